/*
 * Shows one of two centered dialogs, chosen by the constructor used. The four-argument form is an
 * update prompt: it shows the version notes, hides the negative button for a forced update and
 * routes clicks on the listed ids to the listener. The two-argument form is a download-progress
 * dialog with no click handling whose bar and label are driven through setProgress. Both are
 * four-fifths of the screen width and need an Activity context.
 */
package com.jalvotec.pixiuquan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.VersionResult;

public class FindVersionDialog extends Dialog implements View.OnClickListener {

    //自定义dialog布局文件
    private int layoutResID;
    //布局中要设置点击监听事件的控件id
    private int[] listenedItem;
    private Context context;
    private OnCenterItemClickListener listener;
    private VersionResult versionResult;


    private TextView tvProgress;
    private ProgressBar progressBar;


    public FindVersionDialog(Context context, int layoutResID, int[] listenedItem,VersionResult versionResult) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.versionResult = versionResult;
    }
    public FindVersionDialog(Context context, int layoutResID) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.layoutResID = layoutResID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 4.0 / 5);
        getWindow().setAttributes(p);
        // Outside touches start out ignored; only a non-forced update prompt turns
        // cancel-on-outside-touch back on.
        setCanceledOnTouchOutside(false);


        if (versionResult!=null){
            // An isForce value of 1 removes the negative button and keeps outside touches ignored,
            // so the update can't be skipped from this dialog.
            if (versionResult.getData().getIsForce()==1){
                findViewById(R.id.negativeTextView).setVisibility(View.GONE);
            }else {
                setCanceledOnTouchOutside(true);
            }
            TextView tv_content = findViewById(R.id.tv_content);
            tv_content.setText(versionResult.getData().getVersionContent());

        }else {
            // The progress views are bound only in progress mode, so setProgress needs the
            // two-argument constructor and must run after show().
            tvProgress = findViewById(R.id.tv_progress);
            progressBar = findViewById(R.id.pb_progress);
        }

        // listenedItem is null for the progress form, so no view in that layout gets a click
        // handler.
        if (listenedItem!=null){
            //获取按钮的个数，并给它们设置监听器
            for (int id : listenedItem) {
                findViewById(id).setOnClickListener(this);
            }
        }



    }
    /**
     * For example setProgress("50%", 100, 50) shows the label "50%" with the bar half filled.
     */
    public void setProgress(String text, int max, int progress){
        tvProgress.setText(text);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // Dismisses before calling the listener, which must have been set before any click.
        dismiss();
        listener.OnCenterItemClick(this, v);//调用自定义dialog的监听器，参数view是被点击的控件
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(FindVersionDialog dialog, View view);
    }

}
