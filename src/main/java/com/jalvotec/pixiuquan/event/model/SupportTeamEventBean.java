/*
 * Keeps the caller's list by reference, so later changes to that list show through getData.
 */
package com.jalvotec.pixiuquan.event.model;

import java.util.List;

/**
 * 支持的战队变化：data 战队id列表
 */
public class SupportTeamEventBean {
    private List<String> data;

    public SupportTeamEventBean(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
