/*
 * Holds the comment list for a secret post. Each entry has the author, text, time, type, counts
 * and the viewer's agree and disagree state, plus an optional nested reply preview. Entries are
 * filled from outside or through the positional constructor, which sets every field except the
 * reply preview. Setters exist for the comment count and for both the agree and disagree counts
 * and states.
 */
package com.jalvotec.pixiuquan.model.responsebean;

import java.util.List;

/**
 * 秘密的评论列表 /comment/getMessageComment
 * commetType 1 普通 2 挺 3 怼
 */
public class SecretCommentListResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String lastName;
        private int agree;
        private int agreeStatus;
        private int comment;
        private long commentTime;
        /**
         * An unset value reads as 0, which is outside the three documented types.
         */
        private int commetType;
        private String content;
        private int disagree;
        private int disagreeStatus;
        private int dui;
        private String fromUid;
        private String headIcon;
        private String id;
        private String messageId;
        private String nickName;
        private int ting;
        /**
         * A nested preview with only a nickname and content. The constructor does not take it, so
         * it is null on objects built in code.
         */
        private ReplycommnetBean replycommnet;

        /**
         * Arguments are positional in field order. Runs of ints of the same type, such as agree,
         * agreeStatus, comment or disagree, disagreeStatus, dui, let a swap compile without error.
         */
        public DataBean(String lastName, int agree, int agreeStatus, int comment, long commentTime, int commetType, String content, int disagree, int disagreeStatus, int dui, String fromUid, String headIcon, String id, String messageId, String nickName, int ting) {
            this.lastName = lastName;
            this.agree = agree;
            this.agreeStatus = agreeStatus;
            this.comment = comment;
            this.commentTime = commentTime;
            this.commetType = commetType;
            this.content = content;
            this.disagree = disagree;
            this.disagreeStatus = disagreeStatus;
            this.dui = dui;
            this.fromUid = fromUid;
            this.headIcon = headIcon;
            this.id = id;
            this.messageId = messageId;
            this.nickName = nickName;
            this.ting = ting;
        }

        public String getLastName() {
            return lastName;
        }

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

        public int getComment() {
            return comment;
        }

        /**
         * comment has a setter here, so a new reply can raise the count in place, for example from
         * 3 to 4.
         */
        public void setComment(int comment) {
            this.comment = comment;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getCommetType() {
            return commetType;
        }

        public String getContent() {
            return content;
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

        public String getFromUid() {
            return fromUid;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getId() {
            return id;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getNickName() {
            return nickName;
        }

        public ReplycommnetBean getReplycommnet() {
            return replycommnet;
        }

        public static class ReplycommnetBean {
            private String nickName;
            private String content;

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
