/*
 * Holds the secret post list as a flat list of entries. Each entry has a title, label, content,
 * time, location, picture, author fields and counts. Only agree, disagree and their two status
 * fields have setters, and the comment count and everything else are read-only.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 秘密列表 /square/getSecretNewsList
 */
public class SecretListResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ting and dui are int counts with getters only, and they read as 0 when unset.
         */
        private int ting;
        private int dui;
        /**
         * messageLabel and messageTitle are separate strings next to messageContent, and nothing
         * here derives one from another.
         */
        private String messageLabel;
        private String messageTitle;
        /**
         * Held separately from nickName, as in the secret comment entries.
         */
        private String lastName;
        private long messageTime;
        private String messageContent;
        private String messageLocation;
        private int agree;
        private int comment;
        private int disagree;
        private int agreeStatus;
        private int disagreeStatus;
        private String headIcon;
        private String messageId;
        private String userId;
        /**
         * A raw string whose format this class does not define, so check it for null before
         * parsing.
         */
        private String messagePic;
        private String nickName;

        public int getTing() {
            return ting;
        }

        public int getDui() {
            return dui;
        }

        public String getMessageLabel() {
            return messageLabel;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getLastName() {
            return lastName;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageLocation() {
            return messageLocation;
        }

        public int getAgree() {
            return agree;
        }

        /**
         * A toggle has to update both the count and the status, such as agree going from 5 to 6
         * along with a new agreeStatus, because the two are stored independently.
         */
        public void setAgree(int agree) {
            this.agree = agree;
        }

        public int getComment() {
            return comment;
        }

        public int getDisagree() {
            return disagree;
        }

        public void setDisagree(int disagree) {
            this.disagree = disagree;
        }

        public int getAgreeStatus() {
            return agreeStatus;
        }

        public void setAgreeStatus(int agreeStatus) {
            this.agreeStatus = agreeStatus;
        }

        public int getDisagreeStatus() {
            return disagreeStatus;
        }

        public void setDisagreeStatus(int disagreeStatus) {
            this.disagreeStatus = disagreeStatus;
        }

        public String getHeadIcon() {
            return headIcon;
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
    }
}
