/*
 * Holds a comment on a message: content and messageId, plus an optional int commentType that only
 * the three-argument constructor sets.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class CreatMessageCommentBean {
    /**  content : {content}
     * messageId : {messageId}
    * commentType 预留字段 区分动态类型
     */

    private String content;
    private String messageId;
    private int commentType;

    /**
     * commentType stays 0, the int default.
     */
    public CreatMessageCommentBean(String content, String messageId) {
        this.content = content;
        this.messageId = messageId;
    }

    public CreatMessageCommentBean(String content, String messageId,int commentType) {
        this.content = content;
        this.messageId = messageId;
        this.commentType = commentType;
    }
}
