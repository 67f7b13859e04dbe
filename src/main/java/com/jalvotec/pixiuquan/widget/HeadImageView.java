package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's IM avatar view: the IM kit's HeadImageView (loadBuddyAvatar, loadTeamIconByTeam) under
 * the app's package.
 */
public class HeadImageView extends com.netease.nim.uikit.common.ui.imageview.HeadImageView {

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
