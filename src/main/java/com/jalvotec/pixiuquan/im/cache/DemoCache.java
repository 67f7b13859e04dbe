/*
 * Static holder, written by MyApplication.initIM when a saved login is restored.
 */
package com.jalvotec.pixiuquan.im.cache;

/**
 * 云信当前登录账号的缓存，登录成功后写入。
 */
public class DemoCache {

    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
