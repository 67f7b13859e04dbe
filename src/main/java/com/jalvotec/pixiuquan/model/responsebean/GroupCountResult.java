/*
 * Nearby-group count; data is a plain int, so an absent value reads as 0.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 附近的群数量 /group/getGroupCountByLocation
 */
public class GroupCountResult {
    private int data;

    public int getData() {
        return data;
    }
}
