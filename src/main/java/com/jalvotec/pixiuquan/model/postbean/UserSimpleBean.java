/*
 * Holds hobby, nickname and an optional gender. Gender is a boxed Integer that stays null until
 * setGender is called.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 用户的简单信息
 */

public class UserSimpleBean {
    private String hobby;
    private String nickName;
    private Integer gender;

    public UserSimpleBean(String hobby, String nickName) {
        this.hobby = hobby;
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
