/*
 * Carries the authorization code string returned by the WeChat callback.
 */
package com.jalvotec.pixiuquan.event.model;

/**
 * 微信登录授权回来的 code
 */
public class WxCodeEventBean {
    private String wxCode;

    public WxCodeEventBean(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getWxCode() {
        return wxCode;
    }
}
