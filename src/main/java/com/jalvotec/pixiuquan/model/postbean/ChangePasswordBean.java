/*
 * Holds a password change request: password, phone number and its sign code. The constructor takes
 * them in field order, password first.
 */
package com.jalvotec.pixiuquan.model.postbean;

/**
 * 项目名称：Pixiuquan
 * 类描述：  通过手机验证码修改密码
 */
public class ChangePasswordBean {

    /**
     * password : {password}
     * phoneNum : {phoneNum}
     * signCode : {signCode}
     */

    private String password;
    private String phoneNum;
    private String signCode;

    public ChangePasswordBean(String password, String phoneNum, String signCode) {
        this.password=password;
        this.phoneNum=phoneNum;
        this.signCode=signCode;
    }
}
