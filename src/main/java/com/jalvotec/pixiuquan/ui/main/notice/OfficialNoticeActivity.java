/*
 * Shows official notices in a paged list, asking for 15 rows at a time from the notice endpoint
 * with a fixed 1 and 1 in the request body. initData loads page 1; the adapter's load-more
 * callback raises page and calls getData again, and setData replaces the list on page 1 or appends
 * later pages. Page 1 also triggers checkModRed, which broadcasts the server's status as a
 * NoticeStatusEventBean. The back button closes the screen.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.OfficeNoticeAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeByTypeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.OfficeResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.List;

public class OfficialNoticeActivity extends BaseActivity {
    @BindView(R.id.activity_official_notice_rv_content)
    RecyclerView rvContent;
    private DialogUtils dialogUtils;
    private OfficeNoticeAdapter officeNoticeAdapter;
    /**
     * page starts at 1 and is rolled back in getData's onFinish when a later page fails.
     */
    private int page = 1, pageSize = 15;

    public static void show(Context context) {
        context.startActivity(new Intent(context, OfficialNoticeActivity.class));
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        officeNoticeAdapter = new OfficeNoticeAdapter(R.layout.item_office_notice);
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = view.findViewById(R.id.tv_refresh);
        tvRefresh.setText("暂无通知");
        officeNoticeAdapter.setEmptyView(view);
        // The empty view stays off until page 1 arrives, so the no-notice message does not show
        // before loading.
        officeNoticeAdapter.isUseEmpty(false);
        rvContent.setAdapter(officeNoticeAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,
                new Gson().toJson(new GetNoticeByTypeBean(1, 1, page, pageSize)),
                "https://api.notice-service.example/app/user/getNoticeByType", new AbsPostJsonStringCb() {
                    // False unless onSuccess finishes; onFinish uses it to roll back a failed
                    // load-more.
                    private boolean succeeded;

                    @Override
                    public void onSuccess(String response) {
                        OfficeResult officeResult = new Gson().fromJson(response, OfficeResult.class);
                        setData(officeResult.getData());
                        succeeded = true;
                    }

                    @Override
                    public void onFinish() {
                        dialogUtils.dismissLoadProgress();
                        // A failed page 1 is not rolled back; only later pages step page back and
                        // mark load-more failed, so a retry asks for the same page.
                        if (!succeeded && page > 1) {
                            page--;
                            officeNoticeAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * With pageSize 15, a full page of 15 rows keeps load-more open through loadMoreComplete,
     * while 4 rows or null data end it with loadMoreEnd(true). Page 1 replaces the list even with
     * null data, which leaves it empty.
     */
    private void setData(List<OfficeResult.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            checkModRed();
            officeNoticeAdapter.isUseEmpty(true);
            officeNoticeAdapter.setNewData(data);
        } else {
            if (size > 0) {
                officeNoticeAdapter.addData(data);
            }
        }
        if (size < pageSize) {
            officeNoticeAdapter.loadMoreEnd(true);
        } else {
            officeNoticeAdapter.loadMoreComplete();
        }
    }

    /**
     * Empty-body request; success posts the result on the event bus and failure changes nothing.
     */
    private void checkModRed() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "",
                "https://api.notice-service.example/app/user/checkModRed", new AbsPostJsonStringCb() {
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

    @Override
    public void initListener() {
        officeNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page rises before getData so the request body carries the next page number.
                page++;
                getData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_official_notice;
    }

    @Override
    public String setTitle() {
        return "官方通知";
    }
}
