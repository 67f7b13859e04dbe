/*
 * Holds one post's detail, wrapped as data. DataBean carries the author's identity fields, the
 * post's content, topic, label, location, picture and time, its coordinates, and the counters and
 * flags about it. Only the agree, disagree, comment and relation values and their statuses have
 * setters, so those are the only fields that can be changed through methods after the object is
 * filled. DataBean and HobbyTeamBean are both Serializable, so a whole post can be stored in an
 * Intent extra.
 */
package com.netease.nim.uikit.business.session.module;

import java.io.Serializable;

/**
 * The app server's post detail (/square/getDynamicNews), for dynamics and secrets alike. Its data
 * travels into a chat as the "isShare" extra when a post is shared.
 */
public class SecretDetailResult {
    /**
     * The only top-level field; with no setter, it is filled only by whatever builds this object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializing a DataBean also serializes its non-transient fields, so every nested type, here
     * HobbyTeamBean, must stay Serializable as well, or writing a post that has a team throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String userId;
        private String messageId;
        private String nickName;
        private String remark;
        /**
         * DynamicAttachment shows this name instead of nickName when messageType is 2.
         */
        private String lastName;
        private String headIcon;
        private String messageContent;
        private String messageTopic;
        private String messageTitle;
        private String messageLabel;
        private String messageLocation;
        private String messagePic;
        private long messageTime;
        private double lon;
        private double lat;
        /**
         * The value that decides between nickName and lastName in DynamicAttachment; it is
         * read-only here.
         */
        private int messageType;
        private int agree;
        private int agreeStatus;
        private int disagree;
        private int disagreeStatus;
        private int comment;
        private int relation;
        private int ignoreStatus;
        private int vip;
        private int dui;
        private int ting;
        /**
         * The one nested object in DataBean, and the reason HobbyTeamBean implements Serializable.
         */
        private HobbyTeamBean hobbyTeamBean;

        public String getUserId() {
            return userId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRemark() {
            return remark;
        }

        public String getLastName() {
            return lastName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageTopic() {
            return messageTopic;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageLabel() {
            return messageLabel;
        }

        public String getMessageLocation() {
            return messageLocation;
        }

        public String getMessagePic() {
            return messagePic;
        }

        public long getMessageTime() {
            return messageTime;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public int getMessageType() {
            return messageType;
        }

        public int getAgree() {
            return agree;
        }

        /**
         * The agree count and agreeStatus can be updated in place, so a screen holding this
         * DataBean can show the new values without fetching the post again.
         */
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

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public int getIgnoreStatus() {
            return ignoreStatus;
        }

        public int getVip() {
            return vip;
        }

        public int getDui() {
            return dui;
        }

        public int getTing() {
            return ting;
        }

        public HobbyTeamBean getHobbyTeamBean() {
            return hobbyTeamBean;
        }

        /** The team the author supports. */
        public static class HobbyTeamBean implements Serializable {
            /**
             * Read-only here, with getters only.
             */
            private String teamName;
            private String teamHead;

            public String getTeamName() {
                return teamName;
            }

            public String getTeamHead() {
                return teamHead;
            }
        }
    }
}
