package com.jalvotec.pixiuquan.im.cache;

/**
 * 云信当前登录账号的缓存，登录成功后写入；app 里没有读取它的地方。
 */
public class DemoCache {

    public static void setAccount(String account) {
    }
}
