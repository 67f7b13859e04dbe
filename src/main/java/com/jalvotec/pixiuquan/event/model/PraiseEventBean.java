/*
 * Subscribers react to the event class itself; an instance holds no fields.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 刷新点赞列表
 */
public class PraiseEventBean {
    public PraiseEventBean(boolean refresh) {
    }
}
