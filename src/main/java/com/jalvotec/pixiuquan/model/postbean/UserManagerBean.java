/*
 * Wraps one target user ID, set once by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 屏蔽 拉黑等等共同的bean
 */

public class UserManagerBean {
    /*"targetUid": ""*/

    private  String targetUid;

    public UserManagerBean(String targetUid) {
        this.targetUid = targetUid;
    }
}
