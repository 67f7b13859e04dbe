/*
 * Unlike the other responses, code and url sit at the top level rather than under data.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 我的邀请码 /user/getUserInviteInfo，code 邀请码，url 邀请链接
 */
public class InviteCodeResult {
    private String code;
    private String url;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
