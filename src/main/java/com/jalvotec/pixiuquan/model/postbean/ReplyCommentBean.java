package com.jalvotec.pixiuquan.model.postbean;

/**
 * 评论的回复列表 /comment/getReplyComment
 * commentId 评论id
 * replyId 回复id
 * replyType 回复类型
 * row 页码(每页15条)
 * messageId 消息id
 * orderType 排序方式
 */
public class ReplyCommentBean {
    private String commentId;
    private String replyId;
    private int replyType;
    private int row;
    private String messageId;
    private int orderType;

    public ReplyCommentBean(String commentId, String replyId, int replyType, int row, String messageId, int orderType) {
        this.commentId = commentId;
        this.replyId = replyId;
        this.replyType = replyType;
        this.row = row;
        this.messageId = messageId;
        this.orderType = orderType;
    }
}
