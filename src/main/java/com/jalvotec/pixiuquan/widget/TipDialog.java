package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Confirm dialog with a message and two buttons: the support AlertDialog under the app's name.
 */
public class TipDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
