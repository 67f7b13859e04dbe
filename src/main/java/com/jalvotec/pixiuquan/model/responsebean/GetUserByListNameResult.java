/*
 * Nickname search response split into two lists, friends and everyone. UserFriendsAtBean and
 * UserAllAtBean share the same three fields but are distinct types. A combined list therefore
 * needs a conversion or a separate handling path for each type.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 按昵称搜索用户 /user/getUserByLikeName
 * userFriendsAt 好友，userAllAt 所有人
 */
public class GetUserByListNameResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserFriendsAtBean> userFriendsAt;
        /**
         * Either list may be null if it was never filled, which differs from an empty list, so
         * check before iterating.
         */
        private List<UserAllAtBean> userAllAt;

        public List<UserFriendsAtBean> getUserFriendsAt() {
            return userFriendsAt;
        }

        public List<UserAllAtBean> getUserAllAt() {
            return userAllAt;
        }

        public static class UserFriendsAtBean {
            private String nickName;
            private String headIcon;
            private String userId;

            public String getNickName() {
                return nickName;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getUserId() {
                return userId;
            }
        }

        public static class UserAllAtBean {
            private String nickName;
            private String headIcon;
            private String userId;

            public String getNickName() {
                return nickName;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
