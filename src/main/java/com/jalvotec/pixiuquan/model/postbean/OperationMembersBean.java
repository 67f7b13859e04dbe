/*
 * Pairs a member count with a group ID; both are fixed at construction, with no accessors.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 管理群的用户bean
 */

public class OperationMembersBean {
    /*"count": 10,
"groupId": ""*/
    private  int  count;
    private  String  groupId;

    public OperationMembersBean(int count, String groupId) {
        this.count = count;
        this.groupId = groupId;
    }
}
