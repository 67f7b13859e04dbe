/*
 * Wraps a single int flag from the relation lookup with the other user, read through
 * getData().getIgnoreStatus().
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 与对方的关系 /relation/getRelationBase
 * ignoreStatus 1 已屏蔽
 */
public class UserRelationBaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ignoreStatus;

        public int getIgnoreStatus() {
            return ignoreStatus;
        }
    }
}
