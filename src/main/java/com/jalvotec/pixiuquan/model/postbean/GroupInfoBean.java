/*
 * Holds one groupId as a String, unlike the int groupId in CreateGroupBean.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class GroupInfoBean {

    /**
     * groupId : {groupId}
     */

    private String groupId;

    public GroupInfoBean(String groupId) {
        this.groupId = groupId;
    }

}
