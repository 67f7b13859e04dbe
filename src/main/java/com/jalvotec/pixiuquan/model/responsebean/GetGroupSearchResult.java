/*
 * Group search response holding one exact match in chatGroup and a list of related groups in
 * reChatGroup. ReChatGroupBean and ChatGroupBean have the same three fields but are separate
 * types. Code that shows both must therefore handle or copy each type on its own.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 搜索群 /user/getUserGroupSearch (type 2)
 * chatGroup 按id找到的群，reChatGroup 相关的群
 */
public class GetGroupSearchResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReChatGroupBean> reChatGroup;
        /**
         * chatGroup stays null if it was never filled, so check it before reading, even when
         * reChatGroup has entries.
         */
        private ChatGroupBean chatGroup;

        public List<ReChatGroupBean> getReChatGroup() {
            return reChatGroup;
        }

        public ChatGroupBean getChatGroup() {
            return chatGroup;
        }

        public static class ReChatGroupBean {
            private String groupName;
            private String groupPic;
            private String groupId;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupPic() {
                return groupPic;
            }

            public String getGroupId() {
                return groupId;
            }
        }

        public static class ChatGroupBean {
            private String groupName;
            private String groupPic;
            private String groupId;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupPic() {
                return groupPic;
            }

            public String getGroupId() {
                return groupId;
            }
        }
    }
}
