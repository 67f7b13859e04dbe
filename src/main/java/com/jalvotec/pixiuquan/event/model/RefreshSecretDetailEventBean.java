/*
 * Describes one change on a secret's detail page: a text label of what changed, the amount, and
 * the affected comment's position. All three are fixed at construction.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 秘密详情刷新：changeContent 赞/踩/赞踩/踩赞/评论，changeValue 变化值，position 评论位置
 */
public class RefreshSecretDetailEventBean {
    private String changeContent;
    private int changeValue;
    private int position;

    public RefreshSecretDetailEventBean(String changeContent, int changeValue, int position) {
        this.changeContent = changeContent;
        this.changeValue = changeValue;
        this.position = position;
    }

    public String getChangeContent() {
        return changeContent;
    }

    public int getChangeValue() {
        return changeValue;
    }

    public int getPosition() {
        return position;
    }
}
