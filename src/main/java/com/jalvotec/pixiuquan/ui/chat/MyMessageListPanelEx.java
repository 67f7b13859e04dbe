/*
 * Replaces the chat message list's item click handling so that tapping a message opens a detail
 * screen for the content it links to. Both constructors pass their arguments to the base panel and
 * keep the container's activity, which the listener later uses to start screens. initListView lets
 * the base class build the list first and then installs the listener on its adapter.
 */
package com.jalvotec.pixiuquan.ui.chat;

import android.app.Activity;
import android.view.View;

import com.netease.nim.uikit.business.session.attachment.DynamicAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;

/**
 * 消息收发模块列表（已重写）
 * <p/>
 */
public class MyMessageListPanelEx extends MessageListPanelEx {


    /**
     * Taken from the container at construction and used as the launch context for both detail
     * screens.
     */
    private Activity activity;

    public MyMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean isChatHistory, boolean isMyHistory) {
        super(container, rootView, anchor, isChatHistory, isMyHistory);
        this.activity = container.activity;
    }

    public MyMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean isChatHistory, boolean isMyHistory, boolean is_new, String title, String name, String project, String position) {
        super(container, rootView, anchor, isChatHistory, isMyHistory, is_new, title, name, project, position);
        this.activity = container.activity;
    }

    @Override
    public void initListView(IMMessage anchor) {
        super.initListView(anchor);
        // Set after the base initialization so that this listener is the one installed last on the
        // adapter.
        adapter.setEventListener(new MyMsgItemEventListener());
    }

    public class MyMsgItemEventListener extends MsgItemEventListener {
        @Override
        public void onViewHolderClick(final View viewHolder, View v, IMMessage message) {
            DynamicAttachment attachment = (DynamicAttachment) message.getAttachment();
            // Message type 1 opens the dynamic detail screen with the attachment's link, and any
            // other type opens the secret detail screen with the same link.
            if (attachment.getMessageType() == 1) {
                DynamicDetailActivity.show(activity, attachment.getLinkUrl());
            } else {
                SecretDetailActivity.show(activity, attachment.getLinkUrl());
            }
        }
    }


}
