/*
 * Shows a paged list of one notice category, with a clear-all action. initView builds the adapter
 * with its empty view turned off, and initData posts one getNoticeByType request whose parsed rows
 * go to setData. On the first page, setData replaces the list and re-checks notice status through
 * checkModRed; on later pages it appends. Tapping a child view in a row opens the sender's
 * profile. The clear icon asks for confirmation and then posts clearNoticeEvent, emptying the
 * adapter on success, while the shared dialogUtils loading dialog covers both requests.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.jalvotec.pixiuquan.adapter.NoticeAttentionAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.model.postbean.ClearNoticeBean;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeByTypeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.NoticeAttentionResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionNoticeActivity extends BaseActivity {


    @BindView(R.id.rv_attention)
    RecyclerView rvAttention;

    /**
     * Created in initView and read by setData, initListener and the clear handlers, so all of
     * those need initView to have run first.
     */
    private NoticeAttentionAdapter noticeAttentionAdapter;
    /**
     * 1-based page number sent with each request; setData treats page 1 as a full reload. Nothing
     * in this class changes it, so every request asks for the first page.
     */
    private int page = 1;
    /**
     * Page length sent to the server, and the threshold setData uses to decide whether more rows
     * may exist.
     */
    private int pageSize = 10;
    /**
     * Loading dialog shared by the list and clear requests; each request shows it before posting
     * and dismisses it in its onFinish callback.
     */
    private DialogUtils dialogUtils;

    /**
     * Static entry point; the screen needs no intent extras.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AttentionNoticeActivity.class));
    }


    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_attention_notice;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        noticeAttentionAdapter = new NoticeAttentionAdapter(R.layout.item_notice_attention);
        // Inflated with no parent so it can be handed to the adapter as its empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvTip = view.findViewById(R.id.tv_refresh);
        tvTip.setText("暂无通知");
        noticeAttentionAdapter.setEmptyView(view);
        // Kept off until the first page arrives, so the no-notice tip does not show while the
        // first request is still loading.
        noticeAttentionAdapter.isUseEmpty(false);

        rvAttention.setLayoutManager(new LinearLayoutManager(this));
        rvAttention.setAdapter(noticeAttentionAdapter);


    }

    @Override
    public String setTitle() {
        return "关注";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getAttentionData();

    }

    /**
     * Posts the fixed values 1 and 6 in the slots the comment screen fills with modType and
     * noticeType, followed by page and pageSize, then passes the parsed data list to setData.
     */
    private void getAttentionData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(
                new GetNoticeByTypeBean(1, 6, page, pageSize)),
                "https://api.service.example/app/user/getNoticeByType", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                NoticeAttentionResult result = new Gson().fromJson(response, NoticeAttentionResult.class);
                setData(result.getData());

            }

            @Override
            public void onFinish() {
                // Kept out of onSuccess so the callback's finishing hook closes the dialog
                // whatever the outcome.
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * A null list counts as size 0. On page 1 it replaces the adapter contents and turns on the
     * empty view, so an empty result shows the tip; later pages are appended only when they have
     * rows. With pageSize 10, a page of 7 rows calls loadMoreEnd(true) to stop further loading,
     * while a page of 10 calls loadMoreComplete so another page may be requested.
     */
    private void setData(List<NoticeAttentionResult.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            // Notice status is re-checked once per full reload, not for appended pages.
            checkModRed();
            noticeAttentionAdapter.isUseEmpty(true);
            noticeAttentionAdapter.setNewData(data);
        } else if (size > 0) {
            noticeAttentionAdapter.addData(data);
        }

        if (size < pageSize) {
            noticeAttentionAdapter.loadMoreEnd(true);
        } else {
            noticeAttentionAdapter.loadMoreComplete();
        }


    }

    /**
     * Posts an empty body and sends the returned data as a NoticeStatusEventBean through
     * EventBusUtils to any subscribers; the status event is sent only from onSuccess.
     */
    private void checkModRed() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "",
                "https://api.service.example/app/user/checkModRed", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                CheckModResult result = new Gson().fromJson(response, CheckModResult.class);
                EventBusUtils.sendEvent(new NoticeStatusEventBean(result.getData()));

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public void initListener() {
        // The position indexes the adapter's own data list, and that row's fromUid decides whose
        // profile opens.
        noticeAttentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalManagementActivity.show(AttentionNoticeActivity.this,
                        noticeAttentionAdapter.getData().get(position).getFromUid());
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                final List<NoticeAttentionResult.DataBean> data = noticeAttentionAdapter.getData();
                // With no rows there is nothing to clear, so no dialog appears.
                if (data != null && data.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("清空后不可恢复，请确认。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The first row's modType and noticeType stand for the whole list, so
                            // the clear request targets that row's category.
                            clecrNoticeEvent(new ClearNoticeBean(data.get(0).getModType(), data.get(0).getNoticeType()));
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
                break;
        }
    }

    /**
     * On success the adapter gets a new empty list. Clearing is only offered once a loaded page
     * has turned the empty view on, so the no-notice tip then appears.
     */
    private void clecrNoticeEvent(ClearNoticeBean bean) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(
                bean), "https://api.service.example/app/user/clearNoticeEvent", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                noticeAttentionAdapter.setNewData(new ArrayList<NoticeAttentionResult.DataBean>());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
