/*
 * Holds the index of the page whose list should load its next batch.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 动态详情加载更多：0 评论页，1 点赞页
 */
public class DynamicMoreDataEventBean {
    private int type;

    public DynamicMoreDataEventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
