/*
 * Bottom sheet of actions for a post or a profile: sending the post to a recent contact, sharing
 * it to WeChat as text, and passing delete, complain, shield and other buttons to the listener.
 * The constructor stores the flags. onCreate hides the buttons the flags rule out, sets up a
 * horizontal contact list whose tapped row becomes selectContact, and wires every listened id to
 * onClick. Sending goes through a confirm dialog built in confirmShare, which may first send a
 * note and then opens the chat through openChat with the post attached.
 */
package com.jalvotec.pixiuquan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ShareContactAdapter;
import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultTeamSessionCustomization;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.MyTeamMessageActivity;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态/秘密/个人主页的更多操作：分享给最近联系人或微信，投诉、屏蔽、删除交给页面处理。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    //自定义dialog布局文件
    private int layoutResID;
    //布局中要设置点击监听事件的控件id
    private int[] listenedItem;
    private Context context;
    private OnCenterItemClickListener listener;
    //分享的动态，个人主页为空
    private SecretDetailResult.DataBean data;
    //是否自己的动态：自己的可删除，别人的可投诉、屏蔽
    private boolean isOwn;
    //已屏蔽时不再显示屏蔽
    private boolean shieldState;
    //个人主页只有投诉、屏蔽和发送
    private boolean fromPersonal;

    private ShareContactAdapter contactAdapter;
    private List<RecentContact> contacts;
    private RecentContact selectContact;

    public ShareDialog(Context context, int layoutResID, int[] listenedItem, SecretDetailResult.DataBean data,
                       boolean isOwn, boolean shieldState) {
        // The shorter constructor is the post case: fromPersonal is false.
        this(context, layoutResID, listenedItem, data, isOwn, shieldState, false);
    }

    public ShareDialog(Context context, int layoutResID, int[] listenedItem, SecretDetailResult.DataBean data,
                       boolean isOwn, boolean shieldState, boolean fromPersonal) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItem = listenedItem;
        this.data = data;
        this.isOwn = isOwn;
        this.shieldState = shieldState;
        this.fromPersonal = fromPersonal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom gravity with a MATCH_PARENT width lays the dialog along the bottom edge across
        // the whole screen.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(layoutResID);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(true);

        if (fromPersonal) {
            // A profile has no post to share, so the six share-target entries are hidden.
            for (int id : new int[]{R.id.dialog_dynamic_detail_setting_tv_share_group, R.id.dialog_dynamic_detail_setting_tv_share_weibo,
                    R.id.dialog_dynamic_detail_setting_tv_share_wx_friend, R.id.dialog_dynamic_detail_setting_tv_share_wx,
                    R.id.dialog_dynamic_detail_setting_tv_share_qq, R.id.dialog_dynamic_detail_setting_tv_share_zone}) {
                findViewById(id).setVisibility(View.GONE);
            }
        }
        // Delete shows only for one's own post, complain only for someone else's, and shield only
        // for someone else's not yet shielded; for example, isOwn true with fromPersonal false
        // leaves delete as the only one of the three.
        findViewById(R.id.dialog_dynamic_detail_setting_tv_delect).setVisibility(isOwn && !fromPersonal ? View.VISIBLE : View.GONE);
        findViewById(R.id.dialog_dynamic_detail_setting_tv_complain).setVisibility(isOwn ? View.GONE : View.VISIBLE);
        findViewById(R.id.dialog_dynamic_detail_setting_tv_shield).setVisibility(isOwn || shieldState ? View.GONE : View.VISIBLE);

        RecyclerView rvContact = findViewById(R.id.dialog_dynamic_detail_setting_rv_contacts);
        rvContact.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        contactAdapter = new ShareContactAdapter(R.layout.item_recyclerview_share_contact);
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only attached rows are repainted here: the tapped row gets the selected colour
                // and every other row none.
                selectContact = contactAdapter.getData().get(position);
                for (int i = 0; i < rvContact.getChildCount(); i++) {
                    View row = rvContact.getChildAt(i);
                    row.setBackgroundResource(row == view ? R.color.widget_selected_bg : 0);
                }
            }
        });
        rvContact.setAdapter(contactAdapter);
        rvContact.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                // Recycled rows are repainted as they come back on screen, so a selection scrolled
                // out of view keeps its colour. getChildAdapterPosition can return -1, hence the
                // bounds check, and rows are matched to the selected contact by identity.
                int pos = rvContact.getChildAdapterPosition(row);
                List<RecentContact> shown = contactAdapter.getData();
                row.setBackgroundResource(pos >= 0 && pos < shown.size() && shown.get(pos) == selectContact
                        ? R.color.widget_selected_bg : 0);
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });

        for (int id : listenedItem) {
            // Each id must name a view in the layout; ids not handled in onClick go to the
            // listener.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Call after show: the recent contacts a post can be sent to.
     */
    public void setContacts(List<RecentContact> contacts) {
        findViewById(R.id.dialog_dynamic_detail_setting_ll_contacts).setVisibility(View.VISIBLE);
        this.contacts = contacts;
        // A new list drops the old selection, so a stale contact can't be sent.
        selectContact = null;
        contactAdapter.setNewData(contacts);
    }

    /**
     * Call after show: hides the recent-contact row.
     */
    public void setGone() {
        findViewById(R.id.dialog_dynamic_detail_setting_ll_contacts).setVisibility(View.GONE);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_dynamic_detail_setting_btn_send:
                // Without a contact or a post the dialog stays open with a prompt, so the user can
                // still pick a contact.
                if (selectContact == null || data == null) {
                    Toast.makeText(context, "请选择要分享的联系人", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                confirmShare(selectContact);
                return;
            case R.id.dialog_dynamic_detail_setting_tv_share_wx:
                dismiss();
                shareToWx(SendMessageToWX.Req.WXSceneSession);
                return;
            case R.id.dialog_dynamic_detail_setting_tv_share_wx_friend:
                dismiss();
                shareToWx(SendMessageToWX.Req.WXSceneTimeline);
                return;
            case R.id.dialog_dynamic_detail_setting_tv_share_group:
                // 只留群聊，选中后发送
                if (contacts != null) {
                    List<RecentContact> teams = new ArrayList<>();
                    for (RecentContact contact : contacts) {
                        if (contact.getSessionType() == SessionTypeEnum.Team) {
                            teams.add(contact);
                        }
                    }
                    // The selection is cleared and every attached row unpainted, because the
                    // filtered list can put another contact where the selected row was.
                    selectContact = null;
                    contactAdapter.setNewData(teams);
                    RecyclerView rvContact = findViewById(R.id.dialog_dynamic_detail_setting_rv_contacts);
                    for (int i = 0; i < rvContact.getChildCount(); i++) {
                        rvContact.getChildAt(i).setBackgroundResource(0);
                    }
                }
                return;
            case R.id.dialog_dynamic_detail_setting_tv_share_weibo:
            case R.id.dialog_dynamic_detail_setting_tv_share_qq:
            case R.id.dialog_dynamic_detail_setting_tv_share_zone:
                dismiss();
                Toast.makeText(context, "暂不支持该分享方式", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Delete, complain, shield and any other listened id reach the listener after the
                // dismiss; the listener must be set by then.
                dismiss();
                listener.OnCenterItemClick(this, v);//调用自定义dialog的监听器，参数view是被点击的控件
        }
    }

    /**
     * 分享确认：预览动态和接收方，确定后打开会话并发出分享
     */
    private void confirmShare(final RecentContact contact) {
        // The confirm dialog's buttons dismiss it before calling back, so the negative case only
        // needs to return.
        EasyOperateDialog confirmDialog = new EasyOperateDialog(context, R.layout.dialog_share_contact,
                new int[]{R.id.negativeTextView, R.id.positiveTextView});
        confirmDialog.setOnCenterItemClickListener(new EasyOperateDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(EasyOperateDialog dialog, View view) {
                if (view.getId() != R.id.positiveTextView) {
                    return;
                }
                String note = dialog.getMessage();
                if (TextUtils.isEmpty(note)) {
                    openChat(contact);
                    return;
                }
                // 留言先作为文字消息发出，会话打开时已在记录里
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(contact.getContactId(),
                        contact.getSessionType(), note), false).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        openChat(contact);
                    }
                });
            }
        });
        // show must come first, because setContent looks up views that exist only after the
        // dialog's onCreate has run.
        confirmDialog.show();
        confirmDialog.setContent(contact, data);
    }

    private void openChat(RecentContact contact) {
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            // Team sessions open the team chat screen and every other session type opens the
            // one-to-one screen, each given the post.
            MyTeamMessageActivity.start(context, contact.getContactId(), new MyDefaultTeamSessionCustomization(), null, null, data);
        } else {
            MyP2PMessageActivity.start(context, contact.getContactId(), new MyDefaultP2PSessionCustomization(), null, 1, data);
        }
    }

    /**
     * 以文字分享到微信会话或朋友圈
     */
    private void shareToWx(int scene) {
        // wxapi lives on the application object; without WeChat installed the user gets a prompt
        // and nothing is sent.
        if (!MyApplication.getContext().wxapi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // The shared text is the nickname, a colon and the content, or an empty string when there
        // is no post.
        String text = data == null ? "" : data.getNickName() + ": " + data.getMessageContent();
        WXTextObject textObject = new WXTextObject(text);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The WeChat SDK returns the transaction with its response; the timestamp gives each
        // request a different value.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat; WXSceneTimeline posts to the timeline.
        req.scene = scene;
        MyApplication.getContext().wxapi.sendReq(req);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ShareDialog dialog, View view);
    }
}
