/*
 * Shows the pending join requests for one group and lets the user approve or reject them, one row
 * at a time or all at once. Each decision is sent twice. It goes to the NIM team service once per
 * applicant, and to the app server as one JSON post holding the request ids and a status of 1
 * (agree) or -1 (refuse). Rows leave the list only when the server post succeeds. The list comes
 * in through the launch intent, can be reloaded by pull-to-refresh, and is handed back to the
 * caller when the back icon is pressed.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AppovalApplyAdapter;
import com.jalvotec.pixiuquan.model.postbean.GroupApprovalBean;
import com.jalvotec.pixiuquan.model.postbean.GroupInfoBean;
import com.jalvotec.pixiuquan.model.responsebean.ApplyGroupListByGroupResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApprovalGroupActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swip_layout)
    SwipeRefreshLayout swipLayout;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    private AppovalApplyAdapter appovalApplyAdapter;
    /**
     * Shared scratch list of request ids. Every row click or bulk click clears and refills it
     * before passing it to groupApproval, and the approval bean is built from this same list
     * object.
     */
    private List<String> list = new ArrayList<>();

    private DialogUtils dialogUtils;
    /**
     * Holds the launch extra; its data list seeds the adapter in initData.
     */
    private ApplyGroupListByGroupResult dataBean;
    private String groupId;

    /**
     * Launch entry point. Callers should use it because initData reads both extras with no null
     * check, so a missing "data" extra ends in a NullPointerException at getData(). The caller
     * gets its result, with result code 2, from onViewClicked.
     */
    public static void start(Activity activity, ApplyGroupListByGroupResult dataBean, String groupId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("data", dataBean);
        intent.putExtra("groupId", groupId);
        intent.setClass(activity, ApprovalGroupActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_approval_group;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        appovalApplyAdapter = new AppovalApplyAdapter(R.layout.item_appoval_apply);
        rvList.setAdapter(appovalApplyAdapter);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        dataBean = (ApplyGroupListByGroupResult) getIntent().getSerializableExtra("data");
        groupId = getIntent().getStringExtra("groupId");
        appovalApplyAdapter.setNewData(dataBean.getData());
    }

    @Override
    public void initListener() {
        swipLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppovalList();
            }
        });
        appovalApplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose approval is not 0 are already decided, so their buttons do nothing.
                ApplyGroupListByGroupResult.DataBean dataBean = (ApplyGroupListByGroupResult.DataBean) adapter.getData().get(position);
                if (dataBean.getApproval() == 0) {
                    list.clear();
                    // Only this one id is sent, and the position lets groupApproval drop just this
                    // row on success. For example, tapping agree on the third row sends status 1
                    // with that row's id and removes index 2.
                    list.add(dataBean.getId());
                    switch (view.getId()) {
                        case R.id.btn_agree:
                            groupApproval(1, list,position);
                            agreeApply(dataBean.getUserId());
                            break;
                        case R.id.btn_refuse:
                            groupApproval(-1, list,position);
                            refuseApply(dataBean.getUserId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // throttleFirst lets the first click through and drops any others within 500 ms, so a
        // quick double tap does not send the batch twice.
        RxView.clicks(btnAgree)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<ApplyGroupListByGroupResult.DataBean> applyList = appovalApplyAdapter.getData();
                        list.clear();
                        // Each pending applicant is passed in NIM one at a time, while the server
                        // gets a single request with all their ids. For example, rows with
                        // approval 0, 1, 0 produce a two-id list.
                        for (ApplyGroupListByGroupResult.DataBean applyBean : applyList) {
                            if (applyBean.getApproval() == 0) {
                                list.add(applyBean.getId());
                                agreeApply(applyBean.getUserId());
                            }
                        }
                        // With no pending rows nothing is posted, and a short toast tells the
                        // user.
                        if (list.size() > 0) {
                            groupApproval(1, list,-1);
                        }else {
                            Toast.makeText(ApprovalGroupActivity.this, "没有可审批的申请", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        RxView.clicks(btnRefuse)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<ApplyGroupListByGroupResult.DataBean> applyList = appovalApplyAdapter.getData();
                        list.clear();
                        // Same collection as the agree button, but each applicant is rejected in
                        // NIM and the server gets status -1.
                        for (ApplyGroupListByGroupResult.DataBean applyBean : applyList) {
                            if (applyBean.getApproval() == 0) {
                                list.add(applyBean.getId());
                                refuseApply(applyBean.getUserId());
                            }
                        }
                        if (list.size() > 0) {
                            groupApproval(-1, list,-1);
                        }else {
                            Toast.makeText(ApprovalGroupActivity.this, "没有可审批的申请", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The NIM callbacks change no rows, and a failed pass is reported to the user. The rows shown change only through the server reply
     * in groupApproval.
     */
    private void refuseApply(String account) {
        // The rejection reason sent to NIM is the localized refused string.
        NIMClient.getService(TeamService.class).rejectApply(groupId, account, getString(R.string.refused)).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void agreeApply(String account) {
        NIMClient.getService(TeamService.class).passApply(groupId, account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                // Only failures are shown to the user. Success is silent because the list update
                // comes from the server reply in groupApproval.
                Toast.makeText(ApprovalGroupActivity.this, "入群审批失败：" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(ApprovalGroupActivity.this, "入群审批失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Submits the approval result; a position of -1 clears the whole list on success.
     */
    private void groupApproval(int status, List<String> idList, final int position) {
        // The loader stays up until onFinish dismisses it.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        Gson gson = new Gson();
        GroupApprovalBean groupApprovalBean = new GroupApprovalBean(status, idList);
        String json = gson.toJson(groupApprovalBean);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, json, "https://api.app.example/app/group/groupApproval", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(ApprovalGroupActivity.this, getString(R.string.operate_successfully), Toast.LENGTH_SHORT).show();
                List<ApplyGroupListByGroupResult.DataBean> data = appovalApplyAdapter.getData();
                // -1 marks a bulk call, so every row is removed, including rows that were not
                // pending; otherwise only the clicked index goes. The adapter's own list is
                // changed in place, which is why notifyDataSetChanged has to follow.
                if (position == -1) {
                    data.clear();
                } else {
                    data.remove(position);
                }
                appovalApplyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Pull-to-refresh reload: posts the group id and replaces the adapter's rows with the server's
     * list.
     */
    private void getAppovalList() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        Gson gson = new Gson();
        String json = gson.toJson(new GroupInfoBean(groupId));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, json, "https://api.app.example/app/group/applyGroupListByGroup", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                ApplyGroupListByGroupResult applyGroupListByGroupResult = gson.fromJson(s, ApplyGroupListByGroupResult.class);
                List<ApplyGroupListByGroupResult.DataBean> data = applyGroupListByGroupResult.getData();
                appovalApplyAdapter.setNewData(data);

            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
                // onFinish also runs when the reload fails, so the spinner started by the swipe
                // gesture is cleared either way.
                if (swipLayout.isRefreshing()) {
                    swipLayout.setRefreshing(false);
                }
            }
        }));
    }

    @Override
    public String setTitle() {
        return getString(R.string.examine_and_approve);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        Intent intent = new Intent();
        // The cast needs the adapter's list to implement Serializable at runtime; otherwise it
        // throws ClassCastException. The caller receives the current rows under "data" with result
        // code 2.
        intent.putExtra("data", (Serializable) appovalApplyAdapter.getData());
        setResult(2, intent);
        finish();
    }
}
