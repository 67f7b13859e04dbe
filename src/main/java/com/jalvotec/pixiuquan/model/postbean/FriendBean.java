/*
 * Holds a single type, kept as a String.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class FriendBean {

    /**
     * type : {type}
     */

    private String type;

    public FriendBean(String type) {
        this.type = type;
    }
}
