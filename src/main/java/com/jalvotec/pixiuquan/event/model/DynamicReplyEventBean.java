/*
 * Event describing a reply target: the comment's list position, the replied-to user's nickname and
 * id, and the comment id. All are set once in the constructor.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 回复某条评论：position 评论位置，nickName 被回复人，commentId 评论id，targetUid 被回复人id
 */
public class DynamicReplyEventBean {
    private int position;
    private String nickName;
    private String commentId;
    private String targetUid;

    public DynamicReplyEventBean(boolean reply, int position, String nickName, String commentId, String targetUid) {
        this.position = position;
        this.nickName = nickName;
        this.commentId = commentId;
        this.targetUid = targetUid;
    }

    public int getPosition() {
        return position;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getTargetUid() {
        return targetUid;
    }
}
