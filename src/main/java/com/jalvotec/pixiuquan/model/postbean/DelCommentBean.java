/*
 * Holds a comment deletion request: commentId and an int type, plus an optional replyId.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class DelCommentBean {

    /**
     * commentId : {commentId}
     * type : {type}
     * replyId
     */

    private String commentId;
    private int type;
    private String replyId;

    /**
     * Leaves replyId null; only the three-argument constructor sets it.
     */
    public DelCommentBean(String commentId,int type) {
        this.commentId=commentId;
        this.type=type;

    }

    public DelCommentBean(String commentId,String replyId,int type) {
        this.commentId=commentId;
        this.replyId=replyId;
        this.type=type;

    }
}
