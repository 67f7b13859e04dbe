/*
 * Pairs the list position of the replied comment with the reply text, so the receiver can update
 * that row.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 回复成功：position 评论位置，content 回复内容
 */
public class DynamicReplySuccEventBean {
    private int position;
    private String content;

    public DynamicReplySuccEventBean(int position, String content) {
        this.position = position;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
