/*
 * Holds a phone binding request with a phone number, sign code and invite code.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 项目名称：Pixiuquan
 * 类描述： 手机绑定账号
 */
public class BindAccountByPhoneBean {

    /**
     * phoneNum : {phoneNum}
     * signCode : {signCode}
     * inviteCode :
     */

    private String phoneNum;
    private String signCode;
    private String inviteCode;

    /**
     * Takes inviteCode first, not in field order, so callers must pass arguments in this exact
     * order.
     */
    public BindAccountByPhoneBean(String inviteCode, String phoneNum, String signCode) {
        this.phoneNum=phoneNum;
        this.signCode=signCode;
        this.inviteCode=inviteCode;
    }
}
