/*
 * Pairs an id with a message ID, both set only by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 回复评论和刷新评论列表 Bean
 */

public class ReplyCommentRefreshBean {
    private String id;
    private  String  messageId;

    public ReplyCommentRefreshBean(String id, String messageId) {
        this.id = id;
        this.messageId = messageId;
    }
}
