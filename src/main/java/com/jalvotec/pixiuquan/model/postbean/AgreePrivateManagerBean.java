/*
 * Carries a like count and the target user id. Both are fixed by the constructor and never read in
 * this class.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 项目名称：Pixiuquan
 * 类描述： 秘密管家点赞牢骚
 */
public class AgreePrivateManagerBean {

    /**
     * count : {count}
     * targetUid : {targetUid}
     */

    private int count;
    private String targetUid;

    public AgreePrivateManagerBean(int count, String targetUid) {
        this.count=count;
        this.targetUid=targetUid;
    }
}
