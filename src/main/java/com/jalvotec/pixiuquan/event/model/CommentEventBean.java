/*
 * Read-only wrapper around one ReplyCommentResult.DataBean, exposed through getData.
 */
package com.jalvotec.pixiuquan.event.model;

import com.jalvotec.pixiuquan.model.responsebean.ReplyCommentResult;

/**
 * 发表回复 /comment/createCommentReply 的返回，data 是新的回复
 */
public class CommentEventBean {
    private ReplyCommentResult.DataBean data;

    public ReplyCommentResult.DataBean getData() {
        return data;
    }
}
