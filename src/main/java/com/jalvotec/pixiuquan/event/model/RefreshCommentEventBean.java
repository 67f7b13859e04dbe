/*
 * Carries a new comment count and the id of the post it belongs to, so receivers can find the
 * right item.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 评论数变化：commentValue 新的评论数，messageId 动态id
 */
public class RefreshCommentEventBean {
    private int commentValue;
    private String messageId;

    public RefreshCommentEventBean(int commentValue, String messageId) {
        this.commentValue = commentValue;
        this.messageId = messageId;
    }

    public int getCommentValue() {
        return commentValue;
    }

    public String getMessageId() {
        return messageId;
    }
}
