/*
 * Shows a one-to-one chat on top of the UI kit's BaseMessageActivity, with a MyMessageFragment
 * built from the launch intent's extras. onCreate sets the title and the online-state subtitle. It
 * then registers up to four observers that refresh these or react to custom notifications, and
 * onDestroy unregisters them through the same method. The isResume flag, set in onResume and
 * cleared in onStop, keeps command toasts from showing while the screen is stopped. Two start
 * overloads launch the chat, and the second also passes an isShare payload to the fragment.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.im.helper.SessionHelper;
import com.jalvotec.pixiuquan.ui.chat.fragment.MyMessageFragment;

import java.util.List;
import java.util.Set;

/**
 * 单聊界面
 */
public class MyP2PMessageActivity extends BaseMessageActivity {

    /**
     * True only between onResume and onStop; showCommandMessage drops notifications while it is
     * false.
     */
    private boolean isResume = false;

    public static void start(Context context, String contactId,
                             SessionCustomization customization, IMMessage anchor,int friend_type) {
        // Sets a static flag in SessionHelper; the other start overload does not touch it.
        SessionHelper.isClickHeadImg = true;
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("type", friend_type);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, MyP2PMessageActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of this activity forward and
        // removes the activities above it, instead of stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sessionId is inherited from BaseMessageActivity, so these calls come after
        // super.onCreate.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the same method with false to remove the observers added in onCreate.
        registerObservers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    private void requestBuddyInfo() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    private void displayOnlineState() {
        // With online state disabled, the subtitle is left untouched.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        //显示在线状态
        setSubTitle(detailContent);
    }

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications for other sessions and for sessions that are not P2P.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (!accounts.contains(sessionId)) {
                return;
            }
            requestBuddyInfo();
        }
    };

    /**
     * Refreshes the title on every friend or blacklist change, without checking whether sessionId
     * is among the accounts.
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
    };

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // Only changes to this chat's account update the subtitle.
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        // The online-state observer is added or removed only while online state is enabled.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * 命令消息接收
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        // Content is parsed as JSON. An id of 1 shows the typing hint, and any other id, including
        // a missing one read as 0, shows the raw content. Any parse error is swallowed, so nothing
        // is shown.
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                // 正在输入
                ToastHelper.showToastLong(this, getString(R.string.typing_in));
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void initToolBar() {
        setToolBar(R.id.toolbar, new NimToolBarOptions());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_message_activity;
    }


    @Override
    protected MyMessageFragment fragment() {
        // Reuses the launch extras as fragment arguments, adding the P2P session type and a
        // friend_type copied from the "type" extra (default 1).
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putInt("friend_type", getIntent().getIntExtra("type",1));
        // Launches from the first start overload carry no isShare extra, so null is stored here.
        arguments.putSerializable("isShare",(SecretDetailResult.DataBean) getIntent().getExtras().get("isShare"));
        MyMessageFragment fragment = new MyMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    /**
     * Same launch as the other overload plus an isShare payload for the fragment, but it leaves
     * SessionHelper.isClickHeadImg unchanged.
     */
    public static void start(Context context, String contactId,
                             SessionCustomization customization, IMMessage anchor,int friend_type,SecretDetailResult.DataBean isShare) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        intent.putExtra("type", friend_type);
        intent.putExtra("isShare",isShare);

        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, MyP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
