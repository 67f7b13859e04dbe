/*
 * Holds a reply to a comment. commentId and messageId locate the thread. replyId and replyType, 1
 * or 2 per the field notes, tell which reply is answered. targetUid names the user being replied
 * to. commentType is a String here, while CreatMessageCommentBean keeps an int. The single
 * constructor sets every field.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class CreatCommentReplyBean {
    /**
     * 发表评论
     * commentId 评论id
     * content 发表内容
     * messageId 消息id
     * replyId
     * replyType 回复的类型 1.回复评论的消息(支持匿名) 2回复楼中楼消息
     * targetUid 目标用户id
     * commentType  咨询回复时的评论类型
     */
    private String commentId;
    private String content;
    private String messageId;
    private String replyId;
    private int replyType;
    private String targetUid;
    private String commentType;

    public CreatCommentReplyBean(String commentId, String content, String messageId, String replyId, int replyType, String targetUid, String commentType) {
        this.commentId = commentId;
        this.content = content;
        this.messageId = messageId;
        this.replyId = replyId;
        this.replyType = replyType;
        this.targetUid = targetUid;
        this.commentType = commentType;
    }
}
