/*
 * Holds the tab type code, set once at construction.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 双击底部标签刷新：1 动态，2 秘密
 */
public class DoubleClickEventBean {
    private int type;

    public DoubleClickEventBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
