/*
 * Builds the settings screen for the one-to-one chat with the account passed as the "id" extra. It
 * offers four switches (pin to top, mute, blacklist and a server-side "shield"), plus rows for
 * clearing history and filing a complaint. initView reads the account first and fires two JSON
 * POSTs whose responses later set the shield switch and show the head icon. It then reads local
 * SDK state to preset the other switches and attaches one shared listener to all four. That
 * listener picks its action from the string tag on each button; the blacklist and mute toggles
 * flip back when the SDK call fails.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.model.responsebean.UserRelationBaseResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.HeadImageView;

import java.util.HashMap;
import java.util.Map;

public class ChatManagerActivity extends BaseActivity {

    /**
     * Account of the other user in the P2P session, read from the "id" extra at the start of
     * initView; every SDK call and request in this class keys on it.
     */
    private String account;
    /**
     * Tag values stored on the switch buttons so that onTogChangedListener can tell which switch
     * fired; the four strings must stay distinct.
     */
    private final String KEY_BLACK_LIST = "black_list";
    private final String KEY_MSG_NOTICE = "msg_notice";
    private final String KEY_RECENT_STICKY = "recent_contacts_sticky";
    private final String KEY_SHILED = "shiled";
    /**
     * Shows the contact's avatar once initView calls loadBuddyAvatar with the account.
     */
    @BindView(R.id.activity_chat_manager_hiv_head)
    HeadImageView hivHead;
    /**
     * Made visible only by getAttention when the account appears in the friends response;
     * initListener makes a click open CreateGroupActivity with this account.
     */
    @BindView(R.id.activity_chat_manager_iv_head)
    ImageView ivHead;
    private View layoutNoDisturbing;//消息免打扰
    private View layoutShileDynamic;//屏蔽动态
    private View layoutSetChatBg;//聊天背景
    private View layoutToggleTeam;//是否置顶
    private View layoutRefuse;//拒收消息（黑名单）
    private View layoutComplaint;//投诉
    private View layoutClear;//清空记录

    /**
     * Assigned in initView; the blacklist and mute callbacks reach noticeButton and refuseButton
     * later to undo a failed change.
     */
    private SwitchButton noticeButton;
    private SwitchButton topButton;
    private SwitchButton refuseButton;
    private SwitchButton shiledDynamicButton;

    /**
     * Puts the contact account under the "id" key, which initView reads back as account.
     */
    public static void start(Context context,String id){
        Intent intent = new Intent();
        intent.putExtra("id",id);
        intent.setClass(context,ChatManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView()
    {
        // Must come before the requests and SDK queries below, since they all read account.
        account = getIntent().getStringExtra("id");
        hivHead.loadBuddyAvatar(account);
        // getRelationBase's response handler writes to shiledDynamicButton, which is only assigned
        // further down in this method.
        getAttention();//检查是否关注了该用户
        getRelationBase();//关系状态
        layoutSetChatBg = findViewById(R.id.activity_chat_manager_item_setting_chat_bg);
        ((TextView) layoutSetChatBg.findViewById(R.id.item_title)).setText(getString(R.string.set_up_chat_background));
        layoutSetChatBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        layoutToggleTeam = findViewById(R.id.activity_chat_manager_item_toggle);
        ((TextView) layoutToggleTeam.findViewById(R.id.user_profile_title)).setText(getString(R.string.top_chat));
        // isTop is true only when a local recent-contact record exists and carries tag 1L. The
        // listener adds and removes that same tag.
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
        boolean isTop = (recent != null && CommonUtil.isTagSet(recent, 1L));
        topButton = layoutToggleTeam.findViewById(R.id.user_profile_toggle);
        topButton.setCheck(isTop);
        topButton.setTag(KEY_RECENT_STICKY);
        topButton.setOnChangedListener(onTogChangedListener);

        layoutNoDisturbing = findViewById(R.id.activity_chat_manager_item_no_disturbing);
        ((TextView) layoutNoDisturbing.findViewById(R.id.user_profile_title)).setText(getString(R.string.message_free));
        noticeButton = layoutNoDisturbing.findViewById(R.id.user_profile_toggle);
        noticeButton.setTag(KEY_MSG_NOTICE);
        // The switch means "do not disturb", so it is the inverse of the SDK's need-notify flag.
        // Notify true shows unchecked; notify false shows checked.
        noticeButton.setCheck(!NIMClient.getService(FriendService.class).isNeedMessageNotify(account));
        noticeButton.setOnChangedListener(onTogChangedListener);

        layoutRefuse = findViewById(R.id.activity_chat_manager_item_refuse);
        ((TextView) layoutRefuse.findViewById(R.id.user_profile_title)).setText(getString(R.string.refuse_accept_the_message));
        refuseButton = layoutRefuse.findViewById(R.id.user_profile_toggle);
        refuseButton.setTag(KEY_BLACK_LIST);
        // Checked when the account is already in the SDK's local blacklist.
        refuseButton.setCheck(NIMClient.getService(FriendService.class).isInBlackList(account));
        refuseButton.setOnChangedListener(onTogChangedListener);

        layoutShileDynamic = findViewById(R.id.activity_chat_manager_item_shield_dynamic);
        ((TextView) layoutShileDynamic.findViewById(R.id.user_profile_title)).setText("屏蔽");
        shiledDynamicButton = layoutShileDynamic.findViewById(R.id.user_profile_toggle);
        shiledDynamicButton.setTag(KEY_SHILED);
        // No initial check state is set here; getRelationBase's response sets it from
        // ignoreStatus.
        shiledDynamicButton.setOnChangedListener(onTogChangedListener);

        layoutClear = findViewById(R.id.activity_chat_manager_item_clear_chat);
        ((TextView) layoutClear.findViewById(R.id.item_title)).setText(getString(R.string.clear_chat));
        layoutClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a confirmation dialog, then clears the stored P2P history with account.
                clearGroupChatHistory();
            }
        });

        layoutComplaint = findViewById(R.id.activity_chat_manager_item_complain);
        ((TextView) layoutComplaint.findViewById(R.id.item_title)).setText(getString(R.string.complaint));
        layoutComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplaintActivity.start(ChatManagerActivity.this,account);
            }
        });
    }

    /**
     * Posts {"targetUid": account} and mirrors the returned ignoreStatus onto the shield switch. A
     * value of 0 unchecks it and any other value checks it, so 1 or 2 both give checked.
     */
    private void getRelationBase(){
        final Map<String,String> map = new HashMap<>();
        map.put("targetUid",account);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,
                new Gson().toJson(map),
                "https://api.chat-app.example/app/relation/getRelationBase",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        UserRelationBaseResult result = new Gson().fromJson(s,UserRelationBaseResult.class);
                        if(result.getData().getIgnoreStatus() == 0){
                            shiledDynamicButton.setCheck(false);
                        }else{
                            shiledDynamicButton.setCheck(true);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Posts the FriendBean filter and scans the returned list. The loop stops at the first entry
     * whose userId equals account and makes ivHead visible. With no match, ivHead keeps the
     * visibility set by the layout.
     */
    private void getAttention(){
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,
                new Gson().toJson(new FriendBean("1&0&3")),
                "https://api.chat-app.example/app/relation/friends",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        FriendResult result = new Gson().fromJson(s,FriendResult.class);
                        for(FriendResult.DataBean bean : result.getData()){
                            // The comparison is called on the entry's id, so account itself may be
                            // null here without affecting the call.
                            if(bean.getUserId().equals(account)){
                                ivHead.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    @Override
    public void initListener()
    {
        // Head icon click starts group creation seeded with the current account.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateGroupActivity.start(ChatManagerActivity.this, account);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 设置标题
     */
    @Override
    public String setTitle() {
        // Title text shown by BaseActivity for this screen.
        return getString(R.string.message_manager);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        // Layout that must contain every id looked up in initView and in the view binding class.
        return R.layout.activity_chat_manager;
    }

    /**
     * Bound to the back arrow by ChatManagerActivity_ViewBinding through a debouncing click
     * listener.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 清空聊天记录
     */
    private void clearGroupChatHistory() {
        // Only the OK action deletes anything; cancel simply closes the dialog.
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                getString(R.string.true_to_clear_loacl_history), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        //删除本地聊天记录
                        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
                        // After the stored history is cleared, notifies the message list panel for
                        // the same account so it can drop what it shows.
                        MessageListPanelHelper.getInstance().notifyClearMessages(account);
                    }
                });
        dialog.show();
    }

    /**
     * Shared by all four switches. checkState is the new state the user chose, and the string tag
     * set in initView selects the branch.
     */
    private SwitchButton.OnChangedListener onTogChangedListener = new SwitchButton.OnChangedListener() {

        @Override
        public void OnChanged(View v, final boolean checkState) {
            // The cast relies on every switch carrying a String tag, which initView sets on all
            // four buttons.
            final String tag = (String) v.getTag();
            if (KEY_RECENT_STICKY.equals(tag)) {
                RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
                if (checkState) {
                    // Turning on with no recent record creates an empty one already tagged 1L and
                    // timestamped now. With an existing record, the tag is added and the record is
                    // saved with a change notification.
                    if (recent == null) {
                        recent = NIMClient.getService(MsgService.class).createEmptyRecentContact(account, SessionTypeEnum.P2P, 1L, System.currentTimeMillis(), true);
                    } else {
                        CommonUtil.addTag(recent, 1L);
                        NIMClient.getService(MsgService.class).updateRecentAndNotify(recent);
                    }
                } else {
                    // Turning off with no record does nothing, since there is no tag to remove.
                    if (recent != null) {
                        CommonUtil.removeTag(recent, 1L);
                        NIMClient.getService(MsgService.class).updateRecentAndNotify(recent);
                    }
                }
            } else if (tag.equals(KEY_BLACK_LIST)) {
                if (checkState) {
                    // Adds the account to the blacklist; the result arrives through the callback.
                    NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ToastHelper.showToast(ChatManagerActivity.this, getString(R.string.join_blacklist_successfully));
                        }

                        @Override
                        public void onFailed(int code) {
                            // Code 408 gets the network-unavailable message; any other failure
                            // code is shown as a raw number.
                            if (code == 408) {
                                ToastHelper.showToast(ChatManagerActivity.this, R.string.network_is_not_available);
                            } else {
                                ToastHelper.showToast(ChatManagerActivity.this, "on failed：" + code);
                            }
                            // Restores the switch to the state it had before the tap, so the UI
                            // matches the unchanged blacklist.
                            refuseButton.setCheck(!checkState);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                } else {
                    // Unchecking removes the account from the blacklist, with the same failure
                    // handling as adding.
                    NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ToastHelper.showToast(ChatManagerActivity.this, getString(R.string.remove_blacklist_successfully));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == 408) {
                                ToastHelper.showToast(ChatManagerActivity.this, R.string.network_is_not_available);
                            } else {
                                ToastHelper.showToast(ChatManagerActivity.this, "on failed:" + code);
                            }
                            // A failed removal puts the switch back to checked.
                            refuseButton.setCheck(!checkState);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            } else if (tag.equals(KEY_MSG_NOTICE)) {
                // Mute inverts into the notify flag: checking the switch calls
                // setMessageNotify(account, false), and unchecking passes true.
                NIMClient.getService(FriendService.class).setMessageNotify(account, !checkState).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // The success toast is chosen from checkState, the state the user just
                        // set.
                        if (checkState) {
                            ToastHelper.showToast(ChatManagerActivity.this, getString(R.string.open_message_to_trouble_success));
                        } else {
                            ToastHelper.showToast(ChatManagerActivity.this, getString(R.string.turn_off_the_message_to_trouble_alert_success));
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 408) {
                            ToastHelper.showToast(ChatManagerActivity.this, R.string.network_is_not_available);
                        } else {
                            ToastHelper.showToast(ChatManagerActivity.this, "on failed:" + code);
                        }
                        // On failure, the mute switch returns to its previous state.
                        noticeButton.setCheck(!checkState);
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }else if(tag.equals(KEY_SHILED)){
                // The shield request carries only targetUid, the same body whether the switch was
                // turned on or off. checkState only picks the toast text shown on success.
                Map<String,String> map = new HashMap<>();
                map.put("targetUid",account);
                OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(ChatManagerActivity.this,
                        new Gson().toJson(map),
                        "https://api.chat-app.example/app/relation/ignoreUser",
                        new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String s) {
                                ToastHelper.showToast(ChatManagerActivity.this,checkState ? "屏蔽成功" : "取消屏蔽成功");
                            }

                            @Override
                            public void onFinish() {

                            }
                        })
                );
            }
        }
    };
}
