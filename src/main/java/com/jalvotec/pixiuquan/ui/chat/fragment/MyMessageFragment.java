/*
 * Chat message screen that plugs in a custom message list panel and adds bookkeeping after sends.
 * onCreateView reads the session id, session type, anchor, customization and a friend type from
 * the arguments, then builds or reloads the panel, passing the four user strings only when the
 * five-argument constructor set the flag. sendMessage runs the inherited checks and push setup,
 * sends through the message service, and after a successful one-to-one send with friend type 2
 * records the peer in a JSON list kept in preferences and posts an event. Destroying a team
 * session stores the current time under its session id.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.ChatPeopleEvent;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.ui.chat.MyMessageListPanelEx;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends MessageFragment {
    /**
     * Set only through the five-argument constructor; the empty constructor leaves it false and
     * the user strings null, so the panel gets the shorter constructor.
     */
    private boolean isMatchImg = false;
    private String userAid,userBid,userA,userB;

    public MyMessageFragment() {
    }
    @SuppressLint("ValidFragment")
    public MyMessageFragment(boolean isMatchImg, String userAid,String userBid,  String userA,String userB) {
        this.isMatchImg = isMatchImg;
        this.userA = userA;
        this.userB = userB;
        this.userAid = userAid;
        this.userBid = userBid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        // 初始化参数
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        type=arguments.getInt("friend_type");
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        Container container1 = new Container(getActivity(), sessionId, sessionType, this, true);

        // The panel outlives view recreation: the first creation builds it, and later ones reload
        // it with the new container and anchor instead of replacing it.
        if (messageListPanel == null) {
            if(isMatchImg){
                messageListPanel=new MyMessageListPanelEx(container1,rootView,anchor, false,false,isMatchImg,userAid,userBid,userA,userB);
            }else {
                messageListPanel = new MyMessageListPanelEx(container1, rootView, anchor, false, false);
            }

        } else {
            messageListPanel.reload(container1, anchor);
        }

        return rootView;
    }
    @Override
    public boolean sendMessage(IMMessage msg) {
        // A null message is reported as handled and nothing is sent.
        if (msg == null) {
            return true;
        }
        if (isAllowSendMessage(msg)) {
            appendTeamMemberPush(msg);
            // Order matters: team-member push is appended first, then the message may be replaced
            // by its robot form, and the push config is applied to that final object.
            msg = changeToRobotMsg(msg);
            appendPushConfig(msg);
            // send message to server and save to db
            final IMMessage message=msg;

            NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    if (message.getSessionType() == SessionTypeEnum.P2P) {
                        CommonValue.statistics(getActivity(), "app.piyixia.talk.single");
                    }
                    else if (message.getSessionType() == SessionTypeEnum.Team) {
                        CommonValue.statistics(getActivity(), "app.piyixia.talk.group");
                    }
                    // For type 2, the peer's id is added to the "chatPerson" list only once; for
                    // example, stored ["a"] plus session "b" becomes ["a","b"] and a
                    // ChatPeopleEvent goes out, while sending to "a" again changes nothing.
                    if(message.getSessionType() == SessionTypeEnum.P2P&&type==2){
                        //发送陌生人消息成功后，说明是发送第一条消息，则 将此好友添加到已聊天列表

                        String chatPerson = PreferenceManager.getInstence().getString("chatPerson");
                        List<String> mlist= new ArrayList<>();
                        // A missing or empty preference starts from an empty list instead of being
                        // parsed.
                        if(!TextUtils.isEmpty(chatPerson)){
                            mlist=new Gson().fromJson(chatPerson,new TypeToken<List<String>>() {}.getType());
                        }
                        boolean isHaveSendNim = false;
                        for (String string:mlist) {
                            if (string.equals(message.getSessionId())) {
                                isHaveSendNim = true;
                                break;
                            }
                        }
                        if (!isHaveSendNim) {
                            mlist.add(message.getSessionId());
                            String s = new Gson().toJson(mlist);
                            PreferenceManager.getInstence().putString("chatPerson",s );
                            EventBusUtils.sendEvent(new ChatPeopleEvent());

                        }

                    }
                }

                @Override
                public void onFailed(int code) {
                    sendFailWithBlackList(code, message);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            // When sending is not allowed, the message is replaced by a tip marked successful and
            // saved locally only, never sent to the server.
            msg = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            msg.setContent(getString(R.string.cant_send_message));
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(msg, false);
        }

        // Runs on both branches and does not wait for the send callback, so the panel shows either
        // the outgoing message or the tip right away.
        messageListPanel.onMsgSend(msg);
        if (aitManager != null) {
            aitManager.reset();
        }

        return true;
    }




    @Override
    public void onDestroy() {
        // Only team sessions record their close time, keyed by session id.
        if (sessionType == SessionTypeEnum.Team) {
            UserPreferences.putHashMapData(sessionId, TimeUtil.currentTimeMillis());
        }
        super.onDestroy();
    }
}
