/*
 * Response shape for a newly posted comment: the top-level data object maps onto DataBean, whose
 * fields hold counts, status flags, author details and ids. Every field is read-only through a
 * getter.
 */
package com.jalvotec.pixiuquan.event.model;

import com.google.gson.annotations.SerializedName;

/**
 * 发表评论 /comment/createMessageComment 的返回，data 是新的评论
 */
public class DynamicCommentEventBean {
    /**
     * Gson reads the JSON key data into dataX because of this annotation, so renaming the field
     * keeps the mapping.
     */
    @SerializedName("data")
    private DataBean dataX;

    public DataBean getDataX() {
        return dataX;
    }

    /**
     * Filled field by field during deserialization; any key absent from the response leaves its
     * number at 0 or its string null.
     */
    public static class DataBean {
        private int agree;
        private int agreeStatus;
        private int comment;
        private long commentTime;
        private String content;
        private String headIcon;
        private String nickName;
        private String fromUid;
        private String id;
        private String messageId;
        private String lastName;
        private int commetType;
        private int disagree;
        private int disagreeStatus;
        private int dui;
        private int ting;

        public int getAgree() {
            return agree;
        }

        public int getAgreeStatus() {
            return agreeStatus;
        }

        public int getComment() {
            return comment;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public String getContent() {
            return content;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getId() {
            return id;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getLastName() {
            return lastName;
        }

        public int getCommetType() {
            return commetType;
        }

        public int getDisagree() {
            return disagree;
        }

        public int getDisagreeStatus() {
            return disagreeStatus;
        }

        public int getDui() {
            return dui;
        }

        public int getTing() {
            return ting;
        }
    }
}
