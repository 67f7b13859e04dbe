/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.attachment.DynamicAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.SecretDetailResult;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * A chat: the message list over an input and a send button. Arguments: "account" (peer or team
 * id), "type" (SessionTypeEnum), "anchor", "customization", "friend_type" (int) and "isShare"
 * (a SecretDetailResult.DataBean, sent once as a shared-post card when the chat opens).
 */
public class MessageFragment extends Fragment implements ModuleProxy {
    /** Failure code of a send the peer refused (the sender is on the peer's blacklist). */
    public static final int CODE_IN_BLACK_LIST = 7101;
    private static final long TYPING_EVERY_MILLIS = 3000;

    protected View rootView;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected MessageListPanelEx messageListPanel;
    /** Tracks @-mentions picked while typing; this input has no picker, so there is none. */
    protected AitManager aitManager;
    /** The caller's "friend_type": 1 friend or followed, 2 stranger. */
    protected int type;
    private int containerId;
    private long lastTyping;

    public interface AitManager {
        void reset();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        Bundle arguments = getArguments();
        type = arguments.getInt("friend_type");
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        customization = (SessionCustomization) arguments.getSerializable("customization");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        Container panelContainer = new Container(getActivity(), sessionId, sessionType, this, true);
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(panelContainer, rootView, anchor, false, false);
        } else {
            messageListPanel.reload(panelContainer, anchor);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final EditText input = rootView.findViewById(R.id.nim_message_input);
        rootView.findViewById(R.id.nim_message_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty() && sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                input.setText("");
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                sendTyping(s.length() > 0);
            }
        });
        Bundle arguments = getArguments();
        SecretDetailResult.DataBean shared = (SecretDetailResult.DataBean) arguments.getSerializable("isShare");
        if (shared != null) {
            arguments.remove("isShare");
            sendMessage(MessageBuilder.createCustomMessage(sessionId, sessionType, new DynamicAttachment(shared)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).openSession(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).openSession(null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    /** Sends msg, or puts a tip in its place when it may not be sent; the list shows either. */
    @Override
    public boolean sendMessage(IMMessage msg) {
        if (isAllowSendMessage(msg)) {
            final IMMessage message = msg;
            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable exception) {
                    if (code != 200) {
                        sendFailWithBlackList(code, message);
                    }
                }
            });
        } else {
            msg = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            msg.setContent(getString(R.string.nim_cant_send_message));
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(msg, false);
        }
        messageListPanel.onMsgSend(msg);
        return true;
    }

    /** A team chat can be written to only by its members. */
    public boolean isAllowSendMessage(IMMessage message) {
        if (message.getSessionType() != SessionTypeEnum.Team) {
            return true;
        }
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(message.getSessionId());
        return team != null && team.isMyTeam();
    }

    /** Push settings for team members; the stand-in sends no push. */
    public void appendTeamMemberPush(IMMessage message) {
    }

    /** Messages to robots; the stand-in has none, so the message stays as it is. */
    public IMMessage changeToRobotMsg(IMMessage message) {
        return message;
    }

    /** Push settings of the message; the stand-in sends no push. */
    public void appendPushConfig(IMMessage message) {
    }

    /** After a failed send: when the peer refused it, a tip says so under the message. */
    public void sendFailWithBlackList(int code, IMMessage msg) {
        if (code == CODE_IN_BLACK_LIST && isAdded()) {
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getString(R.string.nim_black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
            messageListPanel.onMsgSend(tip);
        }
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    /** Tells the peer of a P2P chat, at most every few seconds, that the user is typing ({"id":1}). */
    private void sendTyping(boolean typing) {
        long now = System.currentTimeMillis();
        if (!typing || sessionType != SessionTypeEnum.P2P || now - lastTyping < TYPING_EVERY_MILLIS
                || NimUIKit.getAccount() == null) {
            return;
        }
        lastTyping = now;
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionId);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent("{\"id\":1}");
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }
}
