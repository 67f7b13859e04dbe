/*
 * Subscribers react to the event class itself; an instance holds no fields.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 关注关系变化，会话列表据此刷新
 */
public class AttentionEventBean {
    public AttentionEventBean(int type) {
    }
}
