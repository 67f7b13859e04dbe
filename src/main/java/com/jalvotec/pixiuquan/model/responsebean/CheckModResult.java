/*
 * Response whose data is a String, so compare it with equals.
 */
package com.jalvotec.pixiuquan.model.responsebean;

/**
 * 通知红点 /user/checkModRed，data 为 "0"~"3"
 */
public class CheckModResult {
    private String data;

    public String getData() {
        return data;
    }
}
