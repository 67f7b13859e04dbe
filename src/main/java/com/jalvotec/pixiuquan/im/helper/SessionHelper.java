/*
 * Installs the IM avatar-click handler and holds the static flag that handler checks.
 * MyApplication calls init after NimUIKit.init.
 */
package com.jalvotec.pixiuquan.im.helper;

import android.content.Context;

import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话相关的全局开关。
 */
public class SessionHelper {

    /**
     * 聊天界面里点击头像能否打开对方主页：普通聊天打开前置为 true，匿名匹配聊天置为 false。
     */
    public static boolean isClickHeadImg = true;

    /**
     * 点击消息头像：允许时打开发送者的主页。
     */
    public static void init() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // The flag is read on each click, not at init, so a change takes effect at once;
                // while it is false, avatar taps do nothing.
                if (isClickHeadImg) {
                    PersonalManagementActivity.show(context, message.getFromAccount());
                }
            }
        });
    }
}
