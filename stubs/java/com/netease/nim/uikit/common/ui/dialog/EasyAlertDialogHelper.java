/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.jalvotec.pixiuquan.R;

public final class EasyAlertDialogHelper {

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        return createOkCancelDiolag(context, title, message, context.getString(R.string.nim_ok),
                context.getString(R.string.nim_cancel), cancelable, listener);
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       CharSequence ok, CharSequence cancel, boolean cancelable,
                                                       OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, ok, (d, which) -> listener.doOkAction());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> listener.doCancelAction());
        return dialog;
    }
}
