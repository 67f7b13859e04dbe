package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round avatar view: the IM kit's CircleImageView under the app's package.
 */
public class CircleImageView extends com.netease.nim.uikit.common.ui.imageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
