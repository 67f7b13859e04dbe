/*
 * Holds the list of replies under a comment on a secret post. Compared with ordinary replies it
 * adds a disagree count, a disagree state and a lastName. It drops the target user id, the parent
 * comment and reply ids, the reply count and the vip level. The agree and disagree counts and
 * their two states are the only fields with setters.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 秘密评论的回复列表 /comment/getReplyComment
 */
public class ReplySecretCommentResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An unset value reads as 0, and this class does not define the codes.
         */
        private int replyType;
        private String nickName;
        private String toNickName;
        private String content;
        private long replyTime;
        /**
         * agree and disagree are separate counts, each paired with its own status field below, so
         * changing one pair leaves the other as it was.
         */
        private int agree;
        private int disagree;
        private int agreeStatus;
        private int disagreeStatus;
        /**
         * A string stored separately from nickName, and nothing here combines the two.
         */
        private String lastName;
        private String headIcon;
        private String id;
        private String fromUid;

        public int getReplyType() {
            return replyType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getToNickName() {
            return toNickName;
        }

        public String getContent() {
            return content;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public int getAgree() {
            return agree;
        }

        public void setAgree(int agree) {
            this.agree = agree;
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

        public String getLastName() {
            return lastName;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getId() {
            return id;
        }

        public String getFromUid() {
            return fromUid;
        }
    }
}
