/*
 * Holds a like request: the agree type, the liked item's id and the target user id, all fixed by
 * the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 评论的点赞了
 */
public class AgreeBean {

    /**
     * agreeType : 1
     * id : {id}
     * targetUid : {targetUid}
     */

    private int agreeType;
    private String id;
    private String targetUid;

    public AgreeBean(int agreeType,String id, String targetUid) {
        this.agreeType=agreeType;
        this.id=id;
        this.targetUid=targetUid;
    }
}
