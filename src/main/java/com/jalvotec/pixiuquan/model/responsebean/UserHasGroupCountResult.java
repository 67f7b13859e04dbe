/*
 * Holds the counts of groups the user can still create, one per kind; CreateGroupActivity reads
 * both through getData() into its two remaining-slot labels.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 还能创建的群数量 /group/userHasGroupCount
 * normalCount 普通群剩余，vipCount VIP群剩余
 */
public class UserHasGroupCountResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int normalCount;
        private int vipCount;

        public int getNormalCount() {
            return normalCount;
        }

        public int getVipCount() {
            return vipCount;
        }
    }
}
