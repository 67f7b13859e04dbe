/*
 * Request body holding the target user id and the removal type, both fixed at construction.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 删除关系 /relation/delRelation
 * friendId 目标用户id
 * type 2 取消关注，1 移除粉丝
 */
public class DelRelationBean {
    private String friendId;
    private int type;

    public DelRelationBean(String friendId, int type) {
        this.friendId = friendId;
        this.type = type;
    }

    public String getFriendId() {
        return friendId;
    }
}
