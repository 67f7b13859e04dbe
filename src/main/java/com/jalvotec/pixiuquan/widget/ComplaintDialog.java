/*
 * Shows a centred complaint dialog, 4/5 of the display wide, where the user picks a reason and
 * then presses a button. The constructor only stores the layout and the clickable ids. onCreate
 * inflates the layout, records the checked radio button's tag as complaintId, and wires the ids to
 * onClick. The choice outlives the dismiss in onClick, so the listener can still read
 * getComplaintId.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;

/**
 * 投诉弹框：显示被投诉的内容，选择一个投诉原因。Every view whose id is in listenedItem dismisses
 * the dialog, then reports the click to the listener.
 */
public class ComplaintDialog extends Dialog implements View.OnClickListener {

    //自定义dialog布局文件
    private int layoutResID;
    //布局中要设置点击监听事件的控件id
    private int[] listenedItem;
    private Context context;
    private OnCenterItemClickListener listener;
    //选中的投诉原因，未选时为空
    private String complaintId = "";

    public ComplaintDialog(Context context, int layoutResID, int[] listenedItem) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);

        // The Context given to the constructor must be an Activity, or this cast fails; a 1080 px
        // wide display gives an 864 px wide dialog.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 4.0 / 5);
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        // The layout's radio buttons are the reasons; each one's tag is its reason id.
        RadioGroup rgComplaint = findViewById(R.id.rg_complaint);
        rgComplaint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View reason = group.findViewById(checkedId);
                // Clearing the group reports -1, for which findViewById returns null, so
                // complaintId falls back to an empty string; a reason without a tag does the same.
                complaintId = reason == null || reason.getTag() == null ? "" : reason.getTag().toString();
            }
        });

        for (int id : listenedItem) {
            // Each id must name a view in the layout, since the lookup result is used unchecked.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Call after the dialog is shown: the complained-about text, in the layout's tv_content.
     */
    public void setContent(String content) {
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The listener must be set before the first click.
        listener.OnCenterItemClick(this, v);//调用自定义dialog的监听器，参数view是被点击的控件
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ComplaintDialog dialog, View view);
    }
}
