package com.jalvotec.pixiuquan.event.model;

/**
 * 关注关系变化，会话列表据此刷新
 */
public class AttentionEventBean {
    private int type;

    public AttentionEventBean(int type) {
        this.type = type;
    }
}
