/*
 * Shows a centered matching dialog whose title and body depend on an integer type. Type 1 shows
 * the introduction block, type 2 shows the layout's original exit text, type 3 only retitles, 4 is
 * a match success, and 5 and -1 are a match ended. Types 4, 5 and -1 also ignore outside touches.
 * setType can switch the content after the dialog is shown. Each listed view dismisses the dialog
 * and reports the clicked view, the current type and the no-tip checkbox state to the listener.
 */
package com.jalvotec.pixiuquan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;

import java.util.List;

public class MatchDialog extends Dialog implements View.OnClickListener {

    //自定义dialog布局文件
    private int layoutResID;
    //布局中要设置点击监听事件的控件id
    private int[] listenedItem;
    private Context context;
    private OnCenterItemClickListener listener;
    private int type;
    private CheckBox cbNoTip;
    private TextView tvTitle;
    private LinearLayout llIntroduce;
    private TextView tvOut;
    private CharSequence outText;

    public MatchDialog(Context context, int layoutResID, int[] listenedItem, int type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.type = type;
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
        setCanceledOnTouchOutside(true);

        // The checkbox and title are looked up for every type; onClick reads the checkbox, so the
        // layout must contain cb_no_tip.
        cbNoTip = findViewById(R.id.cb_no_tip);
        tvTitle = findViewById(R.id.tv_title);
        // The introduction and text views are looked up only for these types, and setType for
        // types 1, 2, 4, 5 and -1 relies on them having been found.
        if (type==1||type==2||type==4||type==5||type==-1){
            llIntroduce = findViewById(R.id.ll_match_introduce);
            tvOut = findViewById(R.id.tv_out);
            // Keeps the layout's initial tv_out text so that type 2 can restore it after types 4,
            // 5 or -1 have overwritten it.
            outText = tvOut.getText();
        }
        setType(type);

        //获取按钮的个数，并给它们设置监听器
        for (int id : listenedItem) {
            findViewById(id).setOnClickListener(this);
        }



    }

    /**
     * The type is stored even for values none of the branches handle, and onClick passes that
     * stored value to the listener.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1) {//匹配说明
            llIntroduce.setVisibility(View.VISIBLE);
            tvOut.setVisibility(View.GONE);
            tvTitle.setText("匹配说明");
        } else if (type == 2) {//退出
            llIntroduce.setVisibility(View.GONE);
            tvOut.setVisibility(View.VISIBLE);
            tvOut.setText(outText);
            tvTitle.setText("退出");
        } else if (type == 3) {
            tvTitle.setText("退出");
        } else if (type == 4) {//匹配成功
            llIntroduce.setVisibility(View.GONE);
            tvOut.setVisibility(View.VISIBLE);
            tvOut.setText("双方均已点击添加，本次聊天匹配成功，并添加双方为好友。");
            tvTitle.setText("匹配成功");
            setCanceledOnTouchOutside(false);
        } else if (type == 5) {//匹配结束
            llIntroduce.setVisibility(View.GONE);
            tvOut.setVisibility(View.VISIBLE);
            tvOut.setText("由于规定时间内，双方未全部点击喜欢，本次聊天将关闭且所有记录不保存；单方面点击‘喜欢’不会形成关注。");
            tvTitle.setText("匹配结束");
            setCanceledOnTouchOutside(false);

        } else if (type == -1) {//匹配结束（含一方提前离开）
            llIntroduce.setVisibility(View.GONE);
            tvOut.setVisibility(View.VISIBLE);
            tvOut.setText("由于规定时间内，双方未全部点击喜欢或一方提前离开，本次聊天将关闭且所有记录不保存;单方面点击 '喜欢' 不会形成关注。");
            tvTitle.setText("匹配结束");
            setCanceledOnTouchOutside(false);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        dismiss();
        // The listener must be set before any click; the type passed is whatever setType last
        // stored.
        listener.OnCenterItemClick(this, v, type, cbNoTip.isChecked());//调用自定义dialog的监听器，参数view是被点击的控件
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(MatchDialog dialog, View view, int type, boolean isCheck);
    }

}
