/*
 * Holds the personal home page response as one data object whose list of posts feeds a list that
 * mixes row types. Each post carries text, topic, time, location, counters and the viewer's agree
 * and disagree state. Only those four agree and disagree fields have setters, so the rest stay
 * fixed once the object is filled. getItemType hands messageType to the list adapter so it can
 * pick a row layout for each post.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 个人主页 /square/getMyHomeInfo
 */
public class MyHomeInfoResult {
    /**
     * No setter or constructor in this class sets it, so it is null until filled by reflection,
     * and getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MyDynamicNewsBean> myDynamicNews;

        public List<MyDynamicNewsBean> getMyDynamicNews() {
            return myDynamicNews;
        }

        /**
         * Implements the adapter library's MultiItemEntity so one list can mix post kinds.
         * BaseMultiItemQuickAdapter calls getItemType on each item to choose the layout registered
         * for that type.
         */
        public static class MyDynamicNewsBean implements MultiItemEntity {
            private String messageContent;
            private String messageTopic;
            private long messageTime;
            private String messageLocation;
            private int messageVisible;
            private int comment;
            private int agree;
            private int agreeStatus;
            private int disagree;
            private int disagreeStatus;
            private String messageId;
            private String userId;
            private String messagePic;
            private String nickName;
            private String messageTitle;
            private int messageType;

            public String getMessageContent() {
                return messageContent;
            }

            public String getMessageTopic() {
                return messageTopic;
            }

            public long getMessageTime() {
                return messageTime;
            }

            public String getMessageLocation() {
                return messageLocation;
            }

            public int getMessageVisible() {
                return messageVisible;
            }

            public int getComment() {
                return comment;
            }

            /**
             * The agree and disagree counts and their status flags are the only mutable fields, so
             * a like or dislike can change a row in place without reloading the list.
             */
            public int getAgree() {
                return agree;
            }

            public void setAgree(int agree) {
                this.agree = agree;
            }

            public int getAgreeStatus() {
                return agreeStatus;
            }

            public void setAgreeStatus(int agreeStatus) {
                this.agreeStatus = agreeStatus;
            }

            public int getDisagree() {
                return disagree;
            }

            public void setDisagree(int disagree) {
                this.disagree = disagree;
            }

            public int getDisagreeStatus() {
                return disagreeStatus;
            }

            public void setDisagreeStatus(int disagreeStatus) {
                this.disagreeStatus = disagreeStatus;
            }

            public String getMessageId() {
                return messageId;
            }

            public String getUserId() {
                return userId;
            }

            public String getMessagePic() {
                return messagePic;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            /**
             * 1、3 动态，2 秘密
             */
            @Override
            public int getItemType() {
                // Returns messageType unchanged, so a post with messageType 2 gets the layout
                // registered for type 2. An unset field reads as 0, which is neither of the
                // documented types.
                return messageType;
            }
        }
    }
}
