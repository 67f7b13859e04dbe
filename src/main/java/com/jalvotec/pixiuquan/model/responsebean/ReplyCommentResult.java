/*
 * Holds the list of replies under a comment. Each reply names its author and its target, and has
 * the text, the time, an avatar, counts, the viewer's agree state and a vip level. Entries can be
 * filled from outside or through the full constructor. Only agree and agreeStatus can change after
 * that.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 评论的回复列表 /comment/getReplyComment
 * replyType 1 直接回复评论
 */
public class ReplyCommentResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private String nickName;
        private String toNickName;
        /**
         * An unset value reads as 0, a value the class comment does not cover.
         */
        private int replyType;
        private String content;
        private long replyTime;
        private String headIcon;
        private int agree;
        private int agreeStatus;
        private String id;
        private String fromUid;
        private String replyId;
        /**
         * An int count, while commentId is a string id, and the two are not linked in this class.
         */
        private int comment;
        private String commentId;
        private String toUid;
        private int vip;

        /**
         * Arguments are positional, and several neighbours share a type, such as agree,
         * agreeStatus and comment, or nickName and toNickName, so a swap compiles without error.
         * remark is not a parameter and stays null on objects made here.
         */
        public DataBean(int agree, int agreeStatus, int comment, String commentId, String content, String fromUid, String headIcon, String id, String nickName, String toNickName, String replyId, long replyTime, int replyType, String toUid, int vip) {
            this.agree = agree;
            this.agreeStatus = agreeStatus;
            this.comment = comment;
            this.commentId = commentId;
            this.content = content;
            this.fromUid = fromUid;
            this.headIcon = headIcon;
            this.id = id;
            this.nickName = nickName;
            this.toNickName = toNickName;
            this.replyId = replyId;
            this.replyTime = replyTime;
            this.replyType = replyType;
            this.toUid = toUid;
            this.vip = vip;
        }

        public String getRemark() {
            return remark;
        }

        public String getNickName() {
            return nickName;
        }

        public String getToNickName() {
            return toNickName;
        }

        public int getReplyType() {
            return replyType;
        }

        public String getContent() {
            return content;
        }

        public long getReplyTime() {
            return replyTime;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public int getAgree() {
            return agree;
        }

        /**
         * agree and agreeStatus are the only mutable fields, so a like toggle can update the row
         * in place.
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

        public String getId() {
            return id;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getReplyId() {
            return replyId;
        }

        public int getComment() {
            return comment;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getToUid() {
            return toUid;
        }

        public int getVip() {
            return vip;
        }
    }
}
