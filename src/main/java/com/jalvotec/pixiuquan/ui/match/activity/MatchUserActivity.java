/*
 * Runs a timed search for a chat partner: for up to sixty seconds a countdown ticks each second,
 * updating an elapsed-time label and a progress percentage and sending a match request on every
 * tick. The first response containing a match id stops the search, cancels pending requests and
 * the countdown, shows the partner's avatar with a scale animation, clears earlier local chat
 * history with that partner, and two seconds after the animation ends opens the chat-match screen
 * and closes this one. Leaving by the back area or back key posts a cancel request to the server.
 * Barrage items for the background are loaded once.
 */
package com.jalvotec.pixiuquan.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.bean.BarrageBean;
import com.jalvotec.pixiuquan.model.responsebean.BarrageResult;
import com.jalvotec.pixiuquan.model.responsebean.MatchResult;
import com.jalvotec.pixiuquan.model.responsebean.RegistAndLoginResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.BarrageView;
import com.jalvotec.pixiuquan.widget.CircleImageView;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MatchUserActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_matchuser_tv_timer)
    TextView tvTimer;
    @BindView(R.id.activity_matchuser_tv_match)
    TextView tvMatch;
    @BindView(R.id.activity_matchuser_rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.activity_matchuser_civ_head)
    CircleImageView civHead;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rb_search)
    RippleBackground rbSearch;
    @BindView(R.id.barrageview)
    BarrageView barrageview;
    private RegistAndLoginResult.DataBean userInfoBean;
    private MatchResult matchResult;
    private Timer mMatchTimer;


    /**
     * Search length in seconds; the countdown below is built from it when the field initialises,
     * so changing it later does not change the timer length.
     */
    private int allTime = 60;
    private CountDownTimer mCountDownTimer = new CountDownTimer(allTime * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed whole seconds: e.g. 57000 ms left gives 60 - 57 = 3, shown as 00:03.
            long pastTime = allTime - (millisUntilFinished / 1000);
            StringBuffer stringBuffer = new StringBuffer();
            // With allTime at 60 this branch is reached only at 60 elapsed seconds, which prints
            // 01:00.
            if (pastTime >= 60) {
                long min = pastTime / 60;
                if (min > 9) {
                    stringBuffer.append(min + ":");
                } else {
                    stringBuffer.append("0" + min + ":");
                }
                long second = pastTime % 60;
                if (second > 9) {
                    stringBuffer.append(second);
                } else {
                    stringBuffer.append("0" + second);
                }
            } else if (pastTime > 9) {
                stringBuffer.append("00:" + pastTime);
            } else {
                stringBuffer.append("00:0" + pastTime);
            }
            tvTimer.setText(stringBuffer.toString());
            // For the first nine seconds the label reads 90 minus the elapsed seconds, e.g. 3
            // elapsed gives 87%; after that it keeps its last value.
            if (pastTime < 10){
                tvMatch.setText((100-10)-(pastTime)+"%");
            }
            // Polls once per tick, so up to sixty match requests can be sent; any still in flight
            // are cancelled together when a match arrives.
            getMatchUser();
        }

        @Override
        public void onFinish() {
            rbSearch.stopRippleAnimation();
            // Reached only if no match arrived, since a match cancels the countdown.
            tvTimer.setEnabled(true);
            toolbarTitle.setText("匹配结束");
        }
    };

    public static void show(Context context) {
        context.startActivity(new Intent(context, MatchUserActivity.class));
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_matchuser;
    }

    @Override
    public void initView() {
        rbSearch.startRippleAnimation();
        // Must be read before the countdown starts, because every tick's request uses its token
        // and user id.
        userInfoBean = LoginInfoManager.getInstance().getUserInfoBean();
        mCountDownTimer.start();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://prod.api.matchapp.example/app/match/getBarrage", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String data) {
                List<BarrageBean> list = new ArrayList<>();
                BarrageResult s = new Gson().fromJson(data, BarrageResult.class);
                // Fills 100 barrage items by cycling over entries 0, 1 and 2 of the response, so
                // the data must hold at least three entries.
                for (int i = 0; i < 100; i++) {
                    list.add(new BarrageBean(s.getData().get(i % 3).getPopName(), s.getData().get(i % 3).getPopPic()));
                }
                barrageview.setBarrages(list);

            }

            @Override
            public void onFinish() {

            }
        }));
    }


    @Override
    public void initListener() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling the match timer as well keeps a scheduled task from opening the chat screen
        // after this activity is gone.
        cancelHttpAndTimer();
        if (mMatchTimer != null) {
            mMatchTimer.cancel();
            mMatchTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public String setTitle() {
        return "";
    }

    private void getMatchUser() {
        Map<String, Object> params = new HashMap<>();
        params.put("requireGender", 0);
        params.put("accessToken", userInfoBean.getAccessToken());
        params.put("userId", userInfoBean.getUserId());
        // Tagged with this activity so cancelHttpAndTimer can cancel every outstanding poll at
        // once.
        PostRequest postRequest = OkGo.post("https://prod.api.matchapp.example/app/match/match").upJson(new Gson().toJson(params));
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A match is detected only by the body containing the text matchId; any other
                // successful body leaves the search running.
                if (response.body().contains("matchId")) {
                    rbSearch.stopRippleAnimation();
                    matchResult = new Gson().fromJson(response.body(), MatchResult.class);
                    cancelHttpAndTimer();
                    toolbarTitle.setText("");
                    setUserInfo();
                }
            }
        });
    }

    private void setUserInfo() {

        // The timer is captured by the task and the animation listener; storing it in mMatchTimer
        // lets onDestroy cancel it and lets the listener see whether it was cleared.
        Timer timer = new Timer();
        mMatchTimer = timer;

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread, then cancels the timer so its thread
                // stops.
                MatchChatingActivity.show(MatchUserActivity.this, matchResult.getData());
                finish();
                timer.cancel();
            }
        };
        MatchResult.DataBean.UserBBean userB = matchResult.getData().getUserB();
        GlideUtils.loadhead(this, userB.getHeadIcon(), civHead);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.match_txt_scale_animation);
        animation.setDuration(1000);//动画时间
        civHead.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Schedules only while this timer is still current; after onDestroy the field is
                // null and nothing is launched.
                if (mMatchTimer == timer) {
                    timer.schedule(task, 2000);
                }

            }
        });
        // Stores the partner's user id and clears both the saved P2P history and the shown message
        // list for that user, so the new chat starts empty.
        PreferenceManager.getInstence().putChatData(matchResult.getData().getUserB().getUserId());
        NIMClient.getService(MsgService.class).clearChattingHistory(userB.getUserId(), SessionTypeEnum.P2P);
        MessageListPanelHelper.getInstance().notifyClearMessages(userB.getUserId());

    }

    private void cancelHttpAndTimer() {
        // Cancels every OkGo request tagged with this activity, including the match polls.
        OkGo.getInstance().cancelTag(this);
        mCountDownTimer.cancel();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_back) {
            // Finishes at once without waiting for the cancel request, unlike the back key.
            cancelMatch();
            finish();
        }
    }

    private void cancelMatch() {
        if (rbSearch != null && rbSearch.isRippleAnimationRunning()) {
            rbSearch.stopRippleAnimation();
        }
        // The activity closes from here only when the cancel request succeeds; on failure it stays
        // open.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://prod.api.matchapp.example/app/match/cancelMatch", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String data) {
                finish();
            }

            @Override
            public void onFinish() {

            }
        }));

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone never closes the screen; closing waits for
        // the cancel request's success.
        cancelMatch();
    }
}
