/*
 * Carries only a nickname, set once by the constructor.
 */
package com.jalvotec.pixiuquan.model.postbean;

public class GetUserByLikeNameBean {

    /**
     * nickName : {nickName}
     */

    private String nickName;

    public GetUserByLikeNameBean(String nickName) {
        this.nickName=nickName;
    }
}
