/*
 * Carries the new relation value and the user it applies to; receivers match on userId.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 关注关系变化：relation 新的关系，userId 目标用户
 */
public class RefreshDataEventBean {
    private int relation;
    private String userId;

    public RefreshDataEventBean(int relation, String userId) {
        this.relation = relation;
        this.userId = userId;
    }

    public int getRelation() {
        return relation;
    }

    public String getUserId() {
        return userId;
    }
}
