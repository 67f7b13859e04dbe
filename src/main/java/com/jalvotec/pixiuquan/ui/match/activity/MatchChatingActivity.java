/*
 * Runs a timed 180-second one-to-one chat between two matched users, with both profiles and their
 * shared interests shown above the message list. The match data arrives as an intent extra and is
 * read in initToolBar. From there it feeds the header views, the session id and the message
 * fragment. A CountDownTimer drives the session: each tick redraws the clock and asks the server
 * for the match relation, and the answer can end the session early or hand it over to a normal
 * chat. Back presses, the like button and one shared MatchDialog decide whether the user leaves,
 * declares interest or sees the rules, while NIM observers registered in onCreate and released in
 * onDestroy keep the title, subtitle and command toasts tied to the partner.
 */
package com.jalvotec.pixiuquan.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.AttentionEventBean;
import com.jalvotec.pixiuquan.im.custonization.MyDefaultP2PSessionCustomization;
import com.jalvotec.pixiuquan.im.helper.SessionHelper;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.DeclareLikeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckMatchResult;
import com.jalvotec.pixiuquan.model.responsebean.MatchResult;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.chat.activity.MyP2PMessageActivity;
import com.jalvotec.pixiuquan.ui.chat.fragment.MyMessageFragment;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PraiseUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.jalvotec.pixiuquan.widget.LinearGradientFontSpan;
import com.jalvotec.pixiuquan.widget.MatchDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MatchChatingActivity extends BaseMessageActivity {

    /**
     * Match payload, assigned only in initToolBar; initData, the status poll, clearHistory and
     * fragment all read it, so it must be set before any of them runs.
     */
    private MatchResult.DataBean dataBean;
    /**
     * Logged-in user, fetched in initView before the timer starts; its token and id go into every
     * status poll.
     */
    private RegistAndLoginResult.DataBean userInfoBean;
    private DialogUtils dialogUtils;
    private Unbinder mUnbinder;

    @BindView(R.id.toolbar_time)
    TextView toolbarTime;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_match_chating_tv_name_a)
    TextView tvNameA;
    @BindView(R.id.activity_match_chating_tv_name_b)
    TextView tvNameB;
    @BindView(R.id.activity_match_chating_tv_praise_a)
    TextView tvPraiseA;
    @BindView(R.id.activity_match_chating_tv_praise_b)
    TextView tvPraiseB;
    @BindView(R.id.activity_match_chating_tv_gift_a)
    TextView tvGiftA;
    @BindView(R.id.activity_match_chating_tv_gift_b)
    TextView tvGiftB;
    @BindView(R.id.tv1)
    TextView tvPiPei;
    @BindView(R.id.activity_match_chating_tv_like)
    TextView tvLike;
    @BindView(R.id.activity_match_chating_tv_game)
    TextView tvGame;
    @BindView(R.id.activity_match_chating_tv_team)
    TextView tvTeam;
    @BindView(R.id.activity_match_chating_tv_match)
    TextView tvMatch;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.activity_match_chating_civ_b)
    CircleImageView civB;
    @BindView(R.id.activity_match_chating_civ_a)
    CircleImageView civA;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * Preference store holding the two "don't show again" flags, "isShowMatchIntroduce" and
     * "isShowMatchQuit".
     */
    private PreferenceManager instence;
    /**
     * One dialog instance reused for every informational type; showMatchIntroduceDialog only
     * changes its type after the first creation.
     */
    private MatchDialog complaintDialog;

    /**
     * Launcher; the extra key "dataBean" must match the key initToolBar reads back with
     * getSerializableExtra.
     */
    public static void show(Context context, MatchResult.DataBean dataBean) {
        Intent intent = new Intent(context, MatchChatingActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected boolean enableSensor() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_match_chating;
    }

    /**
     * Set by the status poll: true when the server reports relation -1, false when it reports that
     * both sides have declared (3).
     */
    private boolean eachOtherAttention = true;


    /**
     * Polls the server once per timer tick for the relation between the two users and reacts to
     * it. Relation -1 and 3 end the session, 1 and 2 only change the toolbar title, and 0 or any
     * other value leaves everything as it is.
     */
    private void checkMatchStatus() {
        HashMap<String, Object> jsonMap = new HashMap<>();//json串需要的参数
        jsonMap.put("matchId", dataBean.getMatchId());
        jsonMap.put("targetUid", dataBean.getUserB().getUserId());
        jsonMap.put("accessToken", userInfoBean.getAccessToken());
        jsonMap.put("userId", userInfoBean.getUserId());

        // The body is the map above serialized by Gson, so the keys must match what the server
        // expects.
        PostRequest postRequest = (PostRequest) OkGo.post("https://api.matchapp.example/app/match/checkMatchResult")
                .upJson(new Gson().toJson(jsonMap));

        // Tagging with the activity lets cancelTag(this) drop every outstanding poll at once, both
        // here and in onDestroy.
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckMatchResult statusResult = new Gson().fromJson(response.body(), CheckMatchResult.class);
                int status = statusResult.getData().getRelation();
                switch (status) {
                    // Match ended by the server: cancel any other in-flight polls so a late
                    // response cannot show a second dialog, wipe the chat, stop the clock and show
                    // the closing dialog of type -1.
                    case -1:
                        OkGo.getInstance().cancelTag(MatchChatingActivity.this);
                        clearHistory();//清空聊天记录
                        eachOtherAttention = true;
                        mCountDownTimer.cancel();
                        showMatchIntroduceDialog(-1);
                        break;
                    case 0:
                        break;
                    case 1://等待对方表态
                        toolbarTitle.setText("等待对方表态");
                        break;
                    case 2://对方已表态
                        toolbarTitle.setText("对方已表态");
                        break;
                    // Both sides declared: stop polling and the clock, then show dialog type 4,
                    // whose button opens the normal chat with the partner.
                    case 3://双方已表态
                        OkGo.getInstance().cancelTag(MatchChatingActivity.this);
                        eachOtherAttention = false;
                        mCountDownTimer.cancel();
                        toolbarTitle.setText("双方已表态");
                        showMatchIntroduceDialog(4);
                        break;
                }
            }
        });
    }

    /**
     * Remaining seconds as set by the last tick; it stays 0 until the first tick fires.
     */
    private long time;

    /**
     * Sets up the gradient label, helpers and current user, then starts the countdown.
     * userInfoBean is assigned before start() because the first tick polls with it.
     */
    public void initView() {
        SessionHelper.isClickHeadImg = false;

        tvPiPei.setText(getRadiusGradientSpan("匹配度", getResources().getColor(R.color.color_F5326F), getResources().getColor(R.color.color_FF7944)));
        instence = PreferenceManager.getInstence();
        dialogUtils = new DialogUtils(this);
        userInfoBean = LoginInfoManager.getInstance().getUserInfoBean();

        //开始计时
        mCountDownTimer.start();

        // The introduction shows until the user confirms it with the checkbox ticked (see type 1
        // in the dialog listener).
        if (!instence.getBoolean("isShowMatchIntroduce")) {
            showMatchIntroduceDialog(1);
        }
    }

    /**
     * Wraps the whole string in one gradient span running from color1 to color2; an empty string
     * gets a zero-length span.
     */
    public static SpannableStringBuilder getRadiusGradientSpan(String str, int color1, int color2) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new LinearGradientFontSpan(color1, color2), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Shows the shared dialog for a given type. Type 1 is the introduction, 2 is an early-quit
     * notice, 4 means both declared, 5 means time ran out, and -1 means the server ended the
     * match.
     */
    private void showMatchIntroduceDialog(int type) {
        if (complaintDialog == null) {
            complaintDialog = new MatchDialog(MatchChatingActivity.this, R.layout.dialog_match, new int[]{R.id.btn_true}, type);
            complaintDialog.setOnCenterItemClickListener(new MatchDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(MatchDialog dialog, View view, int type, boolean isChecked) {
                    // The type passed to the callback is the dialog's current one, so a dialog
                    // reused after setType acts on its latest type rather than the one it was
                    // created with.
                    switch (view.getId()) {
                        case R.id.btn_true:
                            // Only a confirmed introduction with the box ticked saves the flag;
                            // type 2 does nothing here.
                            if (type == 1 && isChecked) {
                                instence.putBoolean("isShowMatchIntroduce", true);
                            } else if (type == 5) {
                                PreferenceManager.getInstence().clearChatData();
                                MatchChatingActivity.this.finish();
                            } else if (type == 4) {
                                MyP2PMessageActivity.start(MatchChatingActivity.this, dataBean.getUserB().getUserId(), new MyDefaultP2PSessionCustomization(), null, 1);
                                MatchChatingActivity.this.finish();
                            } else if (type == -1) {
                                PreferenceManager.getInstence().clearChatData();
                                MatchChatingActivity.this.finish();
                            }
                            break;
                    }
                }
            });
        } else {
            // Reused dialog: only its type changes, and the listener attached at creation stays in
            // place.
            complaintDialog.setType(type);
        }
        complaintDialog.show();
    }

    /**
     * Fills the header from the match data and sets sessionId to the partner's id, which every
     * observer below compares against.
     */
    public void initData() {
        sessionId = dataBean.getUserB().getUserId();

        MatchResult.DataBean.UserABean userA = dataBean.getUserA();
        MatchResult.DataBean.UserBBean userB = dataBean.getUserB();

        List<String> gameMatchList = dataBean.getGameMatchList();
        List<String> teamMatchList = dataBean.getTeamMatchList();

        StringBuffer game = new StringBuffer();
        StringBuffer team = new StringBuffer();
        // The shared-interest block is hidden only when both lists are null; if one is null, its
        // TextView keeps whatever text the layout gives it.
        if (gameMatchList != null || teamMatchList != null) {
            if (gameMatchList != null) {
                // Items are joined with no separator, e.g. ["A","B"] becomes "AB".
                for (String item : gameMatchList) {
                    game.append(item);
                }

                SpannableStringBuilder gameStyle = new SpannableStringBuilder("1、你们都喜欢玩" + game);
                // The prefix "1、你们都喜欢玩" is 8 characters, so 0..8 is drawn black and the joined
                // games after it are drawn blue.
                gameStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gameStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4196FF)), 8, gameStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGame.setText(gameStyle);
            }
            if (teamMatchList != null) {
                for (String item : teamMatchList) {
                    team.append(item);
                }

                SpannableStringBuilder teamStyle = new SpannableStringBuilder("2、TA支持" + team);
                // The prefix "2、TA支持" is 6 characters, so 0..6 is black and the teams are blue.
                teamStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                teamStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4196FF)), 6, teamStyle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTeam.setText(teamStyle);
            }
        } else {
            ll1.setVisibility(View.GONE);
        }

        // The percentage is drawn with the same gradient as the label, e.g. 87 becomes "87%".
        tvMatch.setText(getRadiusGradientSpan(dataBean.getMatchPercent() + "%", getResources().getColor(R.color.color_F5326F), getResources().getColor(R.color.color_FF7944)));

        GlideUtils.loadhead(MatchChatingActivity.this, userA.getHeadIcon(), civA);
        GlideUtils.loadhead(MatchChatingActivity.this, userB.getHeadIcon(), civB);
        tvNameA.setText(userA.getNickName());
        tvNameB.setText(userB.getNickName());
        tvPraiseA.setText(PraiseUtils.getStringData(userA.getAgree()));
        tvPraiseB.setText(PraiseUtils.getStringData(userB.getAgree()));
        tvGiftA.setText(PraiseUtils.getStringData(userA.getGift()));
        tvGiftB.setText(PraiseUtils.getStringData(userB.getGift()));


        // Setting a listener, even an empty one, makes the panel clickable, so it takes taps
        // instead of passing them on.
        llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Back arrow and like button; both the arrow and the system back key go through
     * quitMatchJudge.
     */
    @OnClick({R.id.iv_back, R.id.activity_match_chating_tv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                quitMatchJudge();
                break;
            }
            case R.id.activity_match_chating_tv_like: {
                declareLike();
                break;
            }
        }
    }

    /**
     * time counts down from 180, so time > 165 means fewer than 15 seconds have passed. For
     * example, at time 170 the user only gets dialog type 2 and stays in the room.
     */
    private void quitMatchJudge() {
        if (time > 165) {//匹配开始后15秒内
            showMatchIntroduceDialog(2);
        } else {
            // A user who ticked "don't ask again" in the quit dialog leaves straight away.
            if (instence.getBoolean("isShowMatchQuit")) {
                quitMatchChatRoom();
            } else {
                showQuitDialog();
            }
        }
    }

    private MatchDialog quitDialog;

    /**
     * Quit confirmation, always type 3. The negative view quits and the positive view keeps the
     * user in the room.
     */
    private void showQuitDialog() {
        if (quitDialog == null) {
            quitDialog = new MatchDialog(MatchChatingActivity.this, R.layout.dialog_match_quit, new int[]{R.id.negativeTextView, R.id.positiveTextView}, 3);
            quitDialog.setOnCenterItemClickListener(new MatchDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(MatchDialog dialog, View view, int type, boolean isChecked) {
                    switch (view.getId()) {
                        case R.id.negativeTextView:
                            // Saving the flag makes later quits skip this dialog (see
                            // quitMatchJudge).
                            if (type == 3 && isChecked) {
                                instence.putBoolean("isShowMatchQuit", true);
                            }
                            quitMatchChatRoom();

                            break;
                        // Stay in the room: no action here.
                        case R.id.positiveTextView:

                            break;
                    }
                }
            });
        } else {
            quitDialog.setType(3);
        }
        quitDialog.show();
    }

    /**
     * 清除聊天记录
     */
    private void clearHistory() {
        MessageListPanelHelper.getInstance().notifyClearMessages(dataBean.getUserB().getUserId());
        NIMClient.getService(MsgService.class).clearChattingHistory(dataBean.getUserB().getUserId(), SessionTypeEnum.P2P);
        // Only recent contacts whose id equals the partner's are deleted.
        List<RecentContact> list = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (list != null) {
            for (RecentContact recent : list) {
                if (recent.getContactId().equals(dataBean.getUserB().getUserId())) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                }
            }
        }
        EventBusUtils.sendEvent(new AttentionEventBean(4));
    }

    /**
     * Tells the server the user refuses the match, and only when the request succeeds wipes the
     * chat and closes the screen. A failed request leaves the user in the room.
     */
    private void quitMatchChatRoom() {
        dialogUtils.showLoadProgress("退出...");
        // The request body is an empty string.
        OkGoUtils.postJsonStringCallback(
                new OkGoUtils.RequestOption(MatchChatingActivity.this, "", "https://api.matchapp.example/app/match/refuseMatch",
                        new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String response) {

                                clearHistory();//清空聊天记录
                                PreferenceManager.getInstence().clearChatData();
                                MatchChatingActivity.this.finish();
                            }

                            @Override
                            public void onFinish() {
                                dialogUtils.dismissLoadProgress();
                            }
                        })
        );
    }

    /**
     * Sends the match id and partner id as a like declaration; the result of the match later
     * arrives through the status poll as relation 2 or 3.
     */
    private void declareLike() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(
                new OkGoUtils.RequestOption(MatchChatingActivity.this, new Gson().toJson(new DeclareLikeBean(dataBean.getMatchId(), dataBean.getUserB().getUserId())), "https://api.matchapp.example/app/match/declareLike",
                        new AbsPostJsonStringCb() {
                            @Override
                            public void onSuccess(String response) {
                                // Disabling the button after success blocks repeat declarations;
                                // the white text on the blue shape marks it as done.
                                tvLike.setEnabled(false);
                                tvLike.setTextColor(getResources().getColor(R.color.white));
                                tvLike.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg));
                            }

                            @Override
                            public void onFinish() {
                                dialogUtils.dismissLoadProgress();
                            }
                        })
        );
    }


    /**
     * Undoes what onCreate set up: observers, the timer (so no tick polls after destroy) and
     * pending requests, whose callbacks would otherwise touch released views.
     */
    @Override
    protected void onDestroy() {
        registerObservers(false);
        mCountDownTimer.cancel();
        OkGo.getInstance().cancelTag(this);

        // Unbinder.EMPTY is what ButterKnife returns when there is nothing to unbind, so it is
        // skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;

        super.onDestroy();
    }

    /**
     * Back never closes the screen directly; it goes through the same early-quit and confirmation
     * rules as the back arrow.
     */
    @Override
    public void onBackPressed() {
        quitMatchJudge();//退出判断
    }

    /**
     * Must stay declared above mCountDownTimer, because field initializers run in text order and
     * the timer reads allTime when it is built.
     */
    private int allTime = 180;//总时间为180S

    /**
     * Ticks once per second for 180 seconds. Each tick redraws the clock and polls the match
     * status, and finishing ends the match locally.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(allTime * 1000, 1000) {


        @Override
        public void onTick(long millisUntilFinished) {
            //每次计时器执行时，执行此方法
            time = millisUntilFinished / 1000;
            // Formats remaining seconds as mm:ss. For example, 125 gives minute 2 and second 5,
            // which becomes "02:05", 45 becomes "00:45" and 7 becomes "00:07".
            StringBuffer stringBuffer = new StringBuffer();
            if (time >= 60) {
                long minute = time / 60;
                if (minute > 9) {
                    stringBuffer.append(minute + ":");
                } else {
                    stringBuffer.append("0" + minute + ":");
                }
                long second = time % 60;
                if (second > 9) {
                    stringBuffer.append(second);
                } else {
                    stringBuffer.append("0" + second);
                }
            } else {
                if (time > 9) {
                    stringBuffer.append("00:" + time);
                } else {
                    stringBuffer.append("00:0" + time);
                }
            }
            toolbarTime.setText(stringBuffer.toString());
            // One status request per second for as long as the timer runs; cases -1 and 3 cancel
            // the timer and stop this.
            checkMatchStatus();
        }

        // Time is up: the chat is wiped and dialog type 5 lets the user leave.
        @Override
        public void onFinish() {
            //计时器结束时，执行此方法
            clearHistory();//清空聊天记录
            toolbarTitle.setText("匹配结束");
            showMatchIntroduceDialog(5);
        }

    };


    /**
     * isResume is true between onResume and onStop; showCommandMessage drops notifications outside
     * that window.
     */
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


    /**
     * Builds the message pane for a P2P session with the partner. It reuses the launching intent's
     * extras and adds the session type, account, customization and friend type 1.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        arguments.putString("account", dataBean.getUserB().getUserId());
        arguments.putSerializable("anchor", null);
        arguments.putSerializable("customization", new DefaultP2PSessionCustomization());
        arguments.putInt("friend_type", 1);
        // The fragment also gets both user ids and avatars so it can draw each side of the
        // conversation.
        MyMessageFragment messageFragment = new MyMessageFragment(true, dataBean.getUserA().getUserId(),
                dataBean.getUserB().getUserId(), dataBean.getUserA().getHeadIcon(),
                dataBean.getUserB().getHeadIcon());
        messageFragment.setArguments(arguments);
        messageFragment.setContainerId(R.id.message_content_view);
        return messageFragment;
    }

    /**
     * The only place dataBean is read from the intent.
     */
    @Override
    protected void initToolBar() {
        dataBean = (MatchResult.DataBean) getIntent().getSerializableExtra("dataBean");
    }


    /**
     * The order matters: views are bound before initView touches them, and initData sets sessionId
     * before the title, online state and observers use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        requestBuddyInfo();
        displayOnlineState();
        // Registered after initData so the filters below already compare against the partner's id.
        registerObservers(true);
    }

    private boolean isResume = false;

    /**
     * 命令消息接收观察者
     */

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications from any other session or from non-P2P sessions.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            // Refreshes the title only when the partner is among the changed accounts.
            if (!accounts.contains(sessionId)) {
                return;
            }
            requestBuddyInfo();
        }
    };

    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Every friend-list and blacklist change recomputes the partner's display name for the
            // title.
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

    /**
     * Updates the subtitle only when the partner's online state is among the changes.
     */
    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    private void requestBuddyInfo() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
    }

    private void displayOnlineState() {
        // Online state is shown only when the UI kit has it enabled; otherwise the subtitle is
        // left alone.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * The same method registers and unregisters, so each observer added in onCreate is removed in
     * onDestroy.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeCustomNotification(commandObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        // The online-state listener exists only when the kit enables online state, and the same
        // check guards its removal.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * Shows a toast for a command from the partner. Content with id 1 shows the typing message,
     * and any other id shows the raw content.
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                ToastHelper.showToastLong(MatchChatingActivity.this, getString(R.string.typing_in));
            } else {
                ToastHelper.showToast(MatchChatingActivity.this, "command: " + content);
            }
        } catch (Exception ignored) {

        }
    }


}
