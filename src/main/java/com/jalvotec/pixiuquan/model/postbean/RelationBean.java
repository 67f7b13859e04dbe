/*
 * Wraps one friend ID, set by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class RelationBean {
    /*"friendId": ""*/
    private  String  friendId;

    public RelationBean(String friendId) {
        this.friendId = friendId;
    }
}
