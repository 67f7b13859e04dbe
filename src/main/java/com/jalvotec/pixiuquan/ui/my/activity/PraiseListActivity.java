/*
 * Shows the praise ranking with a date range, the signed-in user's own row, a top-three podium and
 * the ranked list. onCreate binds views, sets up the adapter with the user's id, then initData
 * posts score and pageSize to the ranking endpoint. On the first response, detected by selfProfile
 * still being null, the callback builds both header views; every response then goes to setData.
 * setData uses score to choose between replacing and appending rows, and the list size to decide
 * whether more pages may follow.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AgreeListAdapter;
import com.jalvotec.pixiuquan.manager.user.LoginInfoManager;
import com.jalvotec.pixiuquan.model.postbean.AgreeRankBean;
import com.jalvotec.pixiuquan.model.responsebean.AgreeListResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import java.util.List;

public class PraiseListActivity extends AppCompatActivity {


    @BindView(R.id.activity_praise_list_rv_list)
    RecyclerView rvList;
    private AgreeListAdapter agreeListAdapter;
    /**
     * Sent as the request's paging value and checked by setData to choose replace (0) or append;
     * nothing in this class changes it from 0.
     */
    private int score = 0;
    private int pageSize = 5;
    /**
     * Doubles as the "headers already built" flag: once set, later responses skip header creation.
     */
    private AgreeListResult.DataBean.SelfProfileBean selfProfile;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PraiseListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        ButterKnife.bind(this);
        // Transparent status bar with light (non-dark) icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar().init();

        initView();
        initData();
    }

    public void initView() {
        // Needs logged-in user info; the user id is handed to the adapter with the row layout.
        String userId = LoginInfoManager.getInstance().getUserInfoBean().getUserId();
        agreeListAdapter = new AgreeListAdapter(R.layout.item_agree_list, userId);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(agreeListAdapter);
    }


    public void initData() {
        // The body is AgreeRankBean(score, pageSize) as JSON, here score 0 and page size 5.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new AgreeRankBean(score, pageSize)), "https://api.example/app/user/getAgreeRank", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                AgreeListResult agreeListResult = new Gson().fromJson(s, AgreeListResult.class);
                if (selfProfile == null) {
                    List<AgreeListResult.DataBean.ProfileBaseListBean> profileBaseList = agreeListResult.getData().getProfileBaseList();
                    // Shown as "start~end" exactly as the server sends the two values.
                    tvTime.setText(agreeListResult.getData().getStartTime()+"~"+ agreeListResult.getData().getEndTime());
                    selfProfile = agreeListResult
                            .getData().getSelfProfile();
                    ViewGroup decor = (ViewGroup) getWindow().getDecorView();
                    // The decor view is passed only for layout params; attachToRoot false keeps
                    // the header out of the window.
                    View headView = getLayoutInflater().inflate(R.layout.item_head_agree_list_self, decor, false);
                    CircleImageView civHead = headView.findViewById(R.id.item_agree_list_civ_head);
                    GlideUtils.loadhead(PraiseListActivity.this, selfProfile.getHeadIcon(), civHead);
                    ((TextView) headView.findViewById(R.id.item_agree_list_tv_rank)).setText(selfProfile.getRank() + "");
                    ((TextView) headView.findViewById(R.id.item_agree_list_tv_name)).setText(selfProfile.getNickName());
                    ((TextView) headView.findViewById(R.id.item_agree_list_tv_praise_all_num)).setText("共获得" + selfProfile.getAgree() + "个赞");
                    ((TextView) headView.findViewById(R.id.item_agree_list_tv_praise_today)).setText("+" + selfProfile.getWeekAgree());
                    // Index 1 here and index 0 for the podium below put the podium before the
                    // user's own row.
                    agreeListAdapter.addHeaderView(headView, 1);

                    View topView = getLayoutInflater().inflate(R.layout.item_head_agree_three_high, decor, false);
                    // A null list and an empty list both match no branch, leaving every podium
                    // slot at its layout defaults.
                    if (profileBaseList == null) {
                        // No list: every slot keeps its layout default.
                    } else if (profileBaseList.size() == 1) {
                        // Each podium name is the remark when non-empty, else the nickname; one
                        // entry fills only the champion slot.
                        AgreeListResult.DataBean.ProfileBaseListBean champion = profileBaseList.get(0);
                        ((TextView) topView.findViewById(R.id.tv_champion_name)).setText(TextUtils.isEmpty(champion.getRemark()) ? champion.getNickName() : champion.getRemark());
                        CircleImageView championView = topView.findViewById(R.id.civ_champion_head);
                        GlideUtils.loadhead(PraiseListActivity.this, champion.getHeadIcon(), championView);
                    } else if (profileBaseList.size() == 2) {
                        // Two entries fill the runner-up (index 1) and champion (index 0) slots;
                        // the third slot keeps its default.
                        AgreeListResult.DataBean.ProfileBaseListBean runnerUp = profileBaseList.get(1);
                        ((TextView) topView.findViewById(R.id.tv_runner_up_name)).setText(TextUtils.isEmpty(runnerUp.getRemark()) ? runnerUp.getNickName() : runnerUp.getRemark());
                        CircleImageView runnerUpView = topView.findViewById(R.id.civ_runner_up_head);
                        GlideUtils.loadhead(PraiseListActivity.this, runnerUp.getHeadIcon(), runnerUpView);
                        AgreeListResult.DataBean.ProfileBaseListBean champion = profileBaseList.get(0);
                        ((TextView) topView.findViewById(R.id.tv_champion_name)).setText(TextUtils.isEmpty(champion.getRemark()) ? champion.getNickName() : champion.getRemark());
                        CircleImageView championView = topView.findViewById(R.id.civ_champion_head);
                        GlideUtils.loadhead(PraiseListActivity.this, champion.getHeadIcon(), championView);

                    } else if (profileBaseList.size() >= 3) {
                        // Three or more entries fill all three slots from indexes 0 to 2; the rest
                        // appear only in the list.
                        AgreeListResult.DataBean.ProfileBaseListBean runnerUp = profileBaseList.get(1);
                        ((TextView) topView.findViewById(R.id.tv_runner_up_name)).setText(TextUtils.isEmpty(runnerUp.getRemark()) ? runnerUp.getNickName() : runnerUp.getRemark());
                        CircleImageView runnerUpView = topView.findViewById(R.id.civ_runner_up_head);
                        GlideUtils.loadhead(PraiseListActivity.this, runnerUp.getHeadIcon(), runnerUpView);
                        AgreeListResult.DataBean.ProfileBaseListBean champion = profileBaseList.get(0);
                        ((TextView) topView.findViewById(R.id.tv_champion_name)).setText(TextUtils.isEmpty(champion.getRemark()) ? champion.getNickName() : champion.getRemark());
                        CircleImageView championView = topView.findViewById(R.id.civ_champion_head);
                        GlideUtils.loadhead(PraiseListActivity.this, champion.getHeadIcon(), championView);

                        AgreeListResult.DataBean.ProfileBaseListBean thirdWinner = profileBaseList.get(2);
                        ((TextView) topView.findViewById(R.id.tv_third_winner_name)).setText(TextUtils.isEmpty(thirdWinner.getRemark()) ? thirdWinner.getNickName() : thirdWinner.getRemark());
                        CircleImageView thirdWinnerView = topView.findViewById(R.id.civ_third_winner_head);
                        GlideUtils.loadhead(PraiseListActivity.this, thirdWinner.getHeadIcon(), thirdWinnerView);
                    }
                    agreeListAdapter.addHeaderView(topView, 0);

                }
                // Runs on every response, the first included, after any headers are in place.
                setData(agreeListResult.getData().getProfileBaseList());

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * A null list counts as size 0. On the first page an empty result shows the adapter's empty
     * view, and otherwise replaces the data. On later pages only a non-empty result is appended.
     * Fewer than 10 rows ends loading (5 rows → loadMoreEnd(true)); 10 or more mark this load
     * complete.
     */
    private void setData(List<AgreeListResult.DataBean.ProfileBaseListBean> profileBaseList) {
        int size = profileBaseList == null ? 0 : profileBaseList.size();
        if (score == 0) {
            if (size == 0) {
                agreeListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                agreeListAdapter.isUseEmpty(true);
            } else {
                agreeListAdapter.setNewData(profileBaseList);
            }
        } else {
            if (size > 0) {
                agreeListAdapter.addData(profileBaseList);
            }
        }
        if (size < 10) {
            agreeListAdapter.loadMoreEnd(true);
        } else {
            agreeListAdapter.loadMoreComplete();
        }
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
