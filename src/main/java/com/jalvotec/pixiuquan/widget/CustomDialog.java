package com.jalvotec.pixiuquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog that shows the given view as its content, in the given theme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
