/*
 * Shows the user's gift showcase: a three-column grid of received gifts with their total gift
 * score. initView builds the adapter with a no-data view that stays hidden until the gifts request
 * succeeds. initData posts a notice query and the gifts request. When the gifts request succeeds,
 * it fills in the score and the grid and then calls checkModRed, which broadcasts the returned
 * data in a NoticeStatusEventBean. The requests use dialogUtils, which initView creates, so
 * initView must run before initData.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ShowGiftAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.ClearNoticeBean;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeByTypeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.GiftNoticeResult;
import com.jalvotec.pixiuquan.model.responsebean.GiftShowResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

/**
 * 礼物橱窗
 */
public class GiftShowCaseActivity extends BaseActivity {
    @BindView(R.id.activity_gift_show_case_tv_score)
    TextView tvScore;
    @BindView(R.id.activity_gift_show_case_rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.activity_gift_show_case_rv_notice)
    RecyclerView rvNotice;
    private DialogUtils dialogUtils;
    private ShowGiftAdapter showGiftAdapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, GiftShowCaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String json = new Gson().toJson(new GetNoticeByTypeBean(1, 7, 1, CommonValue.PAGE_SIZE));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, json, "https://prod.api.app.example/app/user/getNoticeByType", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                GiftNoticeResult giftNoticeResult = new Gson().fromJson(response, GiftNoticeResult.class);
                giftNoticeResult.getData();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));

        dialogUtils.showLoadProgress(getString(R.string.loading));
        // getUserGifts is posted with an empty JSON body and has no paging arguments.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://prod.api.app.example/app/user/getUserGifts", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                GiftShowResult giftShowResult = new Gson().fromJson(response, GiftShowResult.class);
                GiftShowResult.DataBean dataBean = giftShowResult.getData();
                // The score label is built by concatenation, so a null score shows up as the text
                // "null".
                tvScore.setText("礼物总积分: " + dataBean.getGiftScore());
                showGiftAdapter.setNewData(dataBean.getUserGifts());
                // The empty view is turned on only here, so an empty gift list shows the no-data
                // view after a real response and not while the request is still loading.
                showGiftAdapter.isUseEmpty(true);
                // The notice status is refreshed only after the gifts load successfully.
                checkModRed();
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));

    }

    /**
     * Posts an empty body to checkModRed and broadcasts the parsed data in a NoticeStatusEventBean
     * so that subscribers can update. It shows no loading dialog.
     */
    private void checkModRed() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://prod.api.app.example/app/user/checkModRed", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                CheckModResult checkModResult = new Gson().fromJson(response, CheckModResult.class);
                EventBusUtils.sendEvent(new NoticeStatusEventBean(checkModResult.getData()));
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    private void clecrNoticeEvent(ClearNoticeBean clearNoticeBean, int type) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        String json = new Gson().toJson(clearNoticeBean);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, json, "https://prod.api.app.example/app/user/clearNoticeEvent", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_gift_show_case;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        showGiftAdapter = new ShowGiftAdapter(R.layout.item_recyclerview_show_gift);
        // The three-column grid is set before the adapter is attached.
        rvGift.setLayoutManager(new GridLayoutManager(this, 3));
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        showGiftAdapter.setEmptyView(view);
        // Keeps the no-data view hidden while the first gifts request is in flight.
        showGiftAdapter.isUseEmpty(false);
        rvGift.setAdapter(showGiftAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public String setTitle() {
        return "橱窗";
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
