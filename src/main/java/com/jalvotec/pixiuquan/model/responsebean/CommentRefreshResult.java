/*
 * Response carrying one refreshed comment. Only the agree and disagree counts and their two status
 * ints have setters, so callers can change these in place on a held instance while every other
 * field stays as filled. comment is an int kept apart from content, which holds the text.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 刷新单条评论 /comment/getCommentRefresh
 */
public class CommentRefreshResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int comment;
        private String fromUid;
        private String nickName;
        private String content;
        private int vip;
        private String headIcon;
        private long commentTime;
        private int agree;
        /**
         * agreeStatus and disagreeStatus are separate ints. Nothing here keeps them exclusive, so
         * a caller that sets one must clear the other itself if both should not be on at once.
         */
        private int agreeStatus;
        private int commetType;
        private String lastName;
        private int disagree;
        private int disagreeStatus;

        public int getComment() {
            return comment;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public int getVip() {
            return vip;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getAgree() {
            return agree;
        }

        /**
         * Setting agree does not touch agreeStatus. For example, taking a count from 4 to 5 needs
         * setAgree(5) and a separate setAgreeStatus call.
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

        public int getCommetType() {
            return commetType;
        }

        public String getLastName() {
            return lastName;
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
    }
}
