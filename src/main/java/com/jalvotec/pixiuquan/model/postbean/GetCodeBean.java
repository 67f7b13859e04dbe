/*
 * Carries the single phone number for the code request, fixed at construction.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 获取短信验证码 /user/public/sendSmsToUser
 * phoneNum 手机号
 */
public class GetCodeBean {
    private String phoneNum;

    public GetCodeBean(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
