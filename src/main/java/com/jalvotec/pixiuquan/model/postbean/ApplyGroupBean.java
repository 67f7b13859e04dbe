/*
 * Holds a group join request: the group id and a message, both fixed at construction.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class ApplyGroupBean {

    /**
     * groupId : {groupId}
     * message : {message}
     */

    private String groupId;
    private String message;

    public ApplyGroupBean(String groupId, String message) {
        this.groupId = groupId;
        this.message = message;
    }

}
