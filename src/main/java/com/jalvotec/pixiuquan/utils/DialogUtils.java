package com.jalvotec.pixiuquan.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.CustomDialog;

/**
 * 加载中弹框：每个页面一个，不能由用户取消。
 */
public class DialogUtils {

    private Context context;
    private CustomDialog loadDialog;
    private TextView tvTip;

    public DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * A second call while showing only changes the text, so one dismiss closes it.
     */
    public void showLoadProgress(String message) {
        if (loadDialog == null) {
            View view = View.inflate(context, R.layout.dialog_waiting, null);
            tvTip = view.findViewById(R.id.tvTip);
            loadDialog = new CustomDialog(context, view, R.style.MyDialog);
            loadDialog.setCancelable(false);
        }
        if (!TextUtils.isEmpty(message)) {
            tvTip.setText(message);
        }
        if (!loadDialog.isShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            loadDialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing or the page is already closing (request callbacks).
     */
    public void dismissLoadProgress() {
        if (loadDialog != null && loadDialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            loadDialog.dismiss();
        }
    }
}
