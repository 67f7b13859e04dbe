/*
 * Customizes the one-to-one chat screen with an options button that opens ChatManagerActivity for
 * the current session id.
 */
package com.jalvotec.pixiuquan.im.custonization;

import android.content.Context;
import android.view.View;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.activity.ChatManagerActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

/**
 * 单聊界面定制：标题栏右侧按钮打开聊天设置。
 */
public class MyDefaultP2PSessionCustomization extends SessionCustomization {

    public MyDefaultP2PSessionCustomization() {
        OptionsButton settingButton = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                ChatManagerActivity.start(context, sessionId);
            }
        };
        settingButton.iconId = R.drawable.widget_session_options;
        // A fresh list replaces any inherited buttons, so this options button is the only one on
        // the screen.
        buttons = new ArrayList<>();
        buttons.add(settingButton);
    }
}
