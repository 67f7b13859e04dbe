package com.jalvotec.pixiuquan.im.helper;

/**
 * 会话相关的全局开关。
 */
public class SessionHelper {

    /**
     * 聊天界面里点击头像能否打开对方主页：普通聊天打开前置为 true，匿名匹配聊天置为 false。
     */
    public static boolean isClickHeadImg = true;
}
