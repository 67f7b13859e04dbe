/*
 * Holds a like declaration: an int matchId and the target user id, both fixed by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class DeclareLikeBean {

    /**
     * matchId : {matchId}
     * targetUid : {targetUid}
     */

    private int matchId;
    private String targetUid;

    public DeclareLikeBean(int matchId, String targetUid) {
        this.matchId=matchId;
        this.targetUid=targetUid;
    }
}
