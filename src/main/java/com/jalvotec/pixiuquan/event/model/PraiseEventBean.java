package com.jalvotec.pixiuquan.event.model;

/**
 * 刷新点赞列表
 */
public class PraiseEventBean {
    private boolean refresh;

    public PraiseEventBean(boolean refresh) {
        this.refresh = refresh;
    }
}
