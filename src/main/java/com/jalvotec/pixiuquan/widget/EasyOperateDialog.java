/*
 * Shows a centered dialog built from a caller-chosen layout, sized to four-fifths of the screen
 * width, whose listed views each dismiss it and report the click to a single listener. The getters
 * read the layout's message field and "no tip" checkbox, and the setters fill either plain text or
 * a contact-and-post preview. Every accessor looks its view up with findViewById, so they only
 * work once onCreate has set the content view, which happens on show(). A listener must be set
 * before any listed view is clicked, because onClick calls it directly.
 */
package com.jalvotec.pixiuquan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.util.List;

public class EasyOperateDialog extends Dialog implements View.OnClickListener {

    //自定义dialog布局文件
    private int layoutResID;
    //布局中要设置点击监听事件的控件id
    private int[] listenedItem;
    private Context context;
    private OnCenterItemClickListener listener;

    public EasyOperateDialog(Context context, int layoutResID, int[] listenedItem) {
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

        // The context must be an Activity or this cast throws ClassCastException; on a 1080 px
        // wide display the dialog is (int)(1080 * 4.0 / 5) = 864 px wide.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 4.0 / 5);
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        //获取按钮的个数，并给它们设置监听器
        for (int id : listenedItem) {
            // Every id in listenedItem must exist in the layout, otherwise findViewById returns
            // null and this call throws.
            findViewById(id).setOnClickListener(this);
        }

    }

    public String getMessage() {
        // Requires the layout to contain et_message; returns whatever the user typed, which may be
        // an empty string.
        EditText tvContent = findViewById(R.id.et_message);
        String content = tvContent.getText().toString();
        return content;
    }


    /**
     * Fills a preview of a post being shared to a recent contact: the post's sender and text, the
     * contact's display title and avatar, and the post's first image.
     */
    public void setContent(RecentContact recentContact, SecretDetailResult.DataBean dataBean) {

        TextView sender = findViewById(R.id.tv_dynamic_sender);
        sender.setText(dataBean.getNickName());

        TextView dynamic_content = findViewById(R.id.tv_dynamic_content);
        dynamic_content.setText(dataBean.getMessageContent());
        TextView tv_name = findViewById(R.id.tv_name);
        tv_name.setText(UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType()));
        final HeadImageView civ_head = findViewById(R.id.civ_head);
        // Only P2P and Team sessions load an avatar; any other session type leaves civ_head as the
        // layout defines it.
        if (recentContact.getSessionType().equals(SessionTypeEnum.P2P)) {
            civ_head.loadBuddyAvatar(recentContact.getContactId());
        } else if (recentContact.getSessionType().equals(SessionTypeEnum.Team)) {
            civ_head.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(recentContact.getContactId()));
        }
        final ImageView iv_dynamic_pic = findViewById(R.id.iv_dynamic_pic);

        // messagePic is expected to be a JSON array of image URLs, and the literal string "null"
        // is treated the same as an empty value, which hides the image.
        if (!TextUtils.isEmpty(dataBean.getMessagePic()) && !dataBean.getMessagePic().equals("null")) {
            iv_dynamic_pic.setVisibility(View.VISIBLE);

                Gson gson = new Gson();
                List<String> mediaBeans = gson.fromJson(dataBean.getMessagePic(), new TypeToken<List<String>>() {
                }.getType());
                // An empty array such as "[]" hides the image view; otherwise only the first URL
                // is loaded.
                if (mediaBeans.size()>0){
                    GlideUtils.loadhead(context, mediaBeans.get(0), iv_dynamic_pic);
                }else {
                    iv_dynamic_pic.setVisibility(View.GONE);
                }


        } else {
            iv_dynamic_pic.setVisibility(View.GONE);
        }


    }


    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Call after the dialog is shown; fills the layout's tv_content.
     */
    public void setContent(String content) {
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    /**
     * Call after the dialog is shown; the question of a confirm layout, also in its tv_content.
     */
    public void setMessage(String message) {
        setContent(message);
    }

    /**
     * Requires the layout to contain cb_no_tip.
     */
    public boolean getCheck() {
        CheckBox checkBox = findViewById(R.id.cb_no_tip);
        return checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the listener receives this dialog and the clicked
        // view so it can tell the buttons apart by view id.
        dismiss();
        listener.OnCenterItemClick(this, v);//调用自定义dialog的监听器，参数view是被点击的控件
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(EasyOperateDialog dialog, View view);
    }

}
