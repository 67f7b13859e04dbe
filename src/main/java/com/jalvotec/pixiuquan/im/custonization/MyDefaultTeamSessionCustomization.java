/*
 * Customizes the team chat screen with an options button that opens MyTeamInfoActivity for the
 * current session id.
 */
package com.jalvotec.pixiuquan.im.custonization;

import android.content.Context;
import android.view.View;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.chat.activity.MyTeamInfoActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

/**
 * 群聊界面定制：标题栏右侧按钮打开群资料。
 */
public class MyDefaultTeamSessionCustomization extends SessionCustomization {

    public MyDefaultTeamSessionCustomization() {
        OptionsButton infoButton = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                MyTeamInfoActivity.start(context, sessionId);
            }
        };
        infoButton.iconId = R.drawable.widget_session_options;
        // A fresh list replaces any inherited buttons, so this options button is the only one on
        // the screen.
        buttons = new ArrayList<>();
        buttons.add(infoButton);
    }
}
