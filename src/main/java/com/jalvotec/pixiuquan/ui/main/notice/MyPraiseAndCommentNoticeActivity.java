/*
 * Shows a paged list of praise and comment notices for one module, chosen by the modType extra
 * that show() puts on the launching Intent. initData fetches page 1. Each load-more scroll raises
 * page and fetches again, and setData either replaces or appends rows depending on page. Loading
 * page 1 also posts a checkModRed request whose result is broadcast as a NoticeStatusEventBean.
 * Tapping a row opens a detail or second-level comment screen for that row's module, and the clear
 * button, after confirmation, asks the server to clear the notices and empties the list.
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
import com.jalvotec.pixiuquan.adapter.MyPraiseCommentNoticeAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.model.postbean.ClearNoticeBean;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeByTypeBean;
import com.jalvotec.pixiuquan.model.responsebean.CheckModResult;
import com.jalvotec.pixiuquan.model.responsebean.CommentAndPraiseAndAiteResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.CommentTwoLevelActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretCommentTwoLevelActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPraiseAndCommentNoticeActivity extends BaseActivity {
    @BindView(R.id.rv_attention)
    RecyclerView rvAttention;
    /**
     * Holds the rows shown in rvAttention; setData, the item click handler and the clear flow all
     * read or replace its data.
     */
    private MyPraiseCommentNoticeAdapter noticeAttentionAdapter;
    /**
     * page starts at 1, grows through load-more and steps back when a later page fails. Page 1
     * replaces the list and later pages append to it.
     */
    private int page = 1, pageSize = 10;
    private DialogUtils dialogUtils;
    /**
     * Module selector read from the Intent; 1 gives one title and any other value gives the other.
     */
    private int modType;

    /**
     * Starts this screen; modType must be passed here because initLayout reads it back from the
     * Intent extra of the same name.
     */
    public static void show(Context context, int modType) {
        Intent intent = new Intent(context, MyPraiseAndCommentNoticeActivity.class);
        intent.putExtra("modType", modType);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to 1, which selects the first title in setTitle and is sent
        // as the module in every notice request.
        modType = getIntent().getIntExtra("modType", 1);
        return R.layout.activity_my_praise_comment_notice;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        noticeAttentionAdapter = new MyPraiseCommentNoticeAdapter(R.layout.item_notice_my_praise_comment);
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = view.findViewById(R.id.tv_refresh);
        tvRefresh.setText("暂无通知");
        // The empty view is attached but kept off, so the no-notice message does not show before
        // the first page arrives; setData turns it on once page 1 is loaded.
        noticeAttentionAdapter.setEmptyView(view);
        noticeAttentionAdapter.isUseEmpty(false);
        rvAttention.setLayoutManager(new LinearLayoutManager(this));
        rvAttention.setAdapter(noticeAttentionAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getAttentionData();
    }

    /**
     * Posts a request for the current page and keeps a progress dialog up until onFinish; the body
     * carries modType, a fixed 2, page and pageSize.
     */
    private void getAttentionData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,
                new Gson().toJson(new GetNoticeByTypeBean(modType, 2, page, pageSize)),
                "https://api.notice-service.example/app/user/getNoticeByType", new AbsPostJsonStringCb() {
                    // Stays false unless onSuccess runs to its end, so onFinish can tell a failed
                    // request apart from a good one.
                    private boolean succeeded;

                    @Override
                    public void onSuccess(String response) {
                        CommentAndPraiseAndAiteResult commentAndPraiseAndAiteResult = new Gson()
                                .fromJson(response, CommentAndPraiseAndAiteResult.class);
                        setData(commentAndPraiseAndAiteResult.getData());
                        succeeded = true;
                    }

                    @Override
                    public void onFinish() {
                        dialogUtils.dismissLoadProgress();
                        // A failed later page steps page back so the same page is asked for again.
                        if (!succeeded && page > 1) {
                            page--;
                            noticeAttentionAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * Page 1 replaces the list and enables the empty view, while later pages append only when they
     * have rows. A page shorter than pageSize ends paging: with pageSize 10, a page of 7 rows
     * calls loadMoreEnd(true), while a full page of 10 calls loadMoreComplete so the next scroll
     * asks for page + 1. Null data counts as zero rows and also ends paging.
     */
    private void setData(List<CommentAndPraiseAndAiteResult.DataBean> data) {
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            // Notice status is refreshed only when page 1 loads, not on each load-more.
            checkModRed();
            noticeAttentionAdapter.isUseEmpty(true);
            noticeAttentionAdapter.setNewData(data);
        } else {
            if (size > 0) {
                noticeAttentionAdapter.addData(data);
            }
        }
        if (size < pageSize) {
            noticeAttentionAdapter.loadMoreEnd(true);
        } else {
            noticeAttentionAdapter.loadMoreComplete();
        }
    }

    /**
     * Posts an empty body and forwards the server's data to event bus subscribers as a
     * NoticeStatusEventBean; a failed request has no effect because onFinish does nothing.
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
        noticeAttentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request is sent; getAttentionData's onFinish steps it back if
                // that page fails, so the next scroll asks for the same page again.
                page++;
                getAttentionData();
            }
        }, rvAttention);
        noticeAttentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first non-null of dynamicNews, userComment and userReplycommnet picks the
                // target, checked in that order, and a row with none of them does nothing. The
                // row's own modType, not the screen's field, chooses between the dynamic screens
                // (1) and the secret screens (any other value).
                CommentAndPraiseAndAiteResult.DataBean bean = (CommentAndPraiseAndAiteResult.DataBean) adapter.getData().get(position);
                if (bean.getDynamicNews() != null) {
                    if (bean.getModType() == 1)
                        DynamicDetailActivity.show(MyPraiseAndCommentNoticeActivity.this, bean.getDynamicNews().getMessageId());
                    else
                        SecretDetailActivity.show(MyPraiseAndCommentNoticeActivity.this, bean.getDynamicNews().getMessageId());
                } else if (bean.getUserComment() != null) {
                    CommentAndPraiseAndAiteResult.DataBean.UserCommentBean userComment = bean.getUserComment();
                    if (bean.getModType() == 1)
                        CommentTwoLevelActivity.show(MyPraiseAndCommentNoticeActivity.this, userComment.getMessageId(), userComment.getId());
                    else
                        SecretCommentTwoLevelActivity.show(MyPraiseAndCommentNoticeActivity.this, userComment.getMessageId(), userComment.getId(), -1);
                } else if (bean.getUserReplycommnet() != null) {
                    // Reply notices open the thread through the reply's getCommentId, whereas
                    // comment notices above use the comment's own getId.
                    CommentAndPraiseAndAiteResult.DataBean.UserReplycommnet userReplycommnet = bean.getUserReplycommnet();
                    if (bean.getModType() == 1)
                        CommentTwoLevelActivity.show(MyPraiseAndCommentNoticeActivity.this, userReplycommnet.getMessageId(), userReplycommnet.getCommentId());
                    else
                        SecretCommentTwoLevelActivity.show(MyPraiseAndCommentNoticeActivity.this, userReplycommnet.getMessageId(), userReplycommnet.getCommentId(), -1);
                }
            }
        });
    }

    @Override
    public String setTitle() {
        return modType == 1 ? "秀" : "皮";
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // Final so the dialog listener can read it later; the clear request takes modType
                // and noticeType from the first row only.
                final List<CommentAndPraiseAndAiteResult.DataBean> data = noticeAttentionAdapter.getData();
                // With no rows no dialog opens, so no clear request is sent.
                if (data != null && data.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("清空后不可恢复，请确认。");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
     * Sends the clear request with a progress dialog; on success the adapter gets a new empty
     * list, which shows the empty view once setData has enabled it.
     */
    private void clecrNoticeEvent(ClearNoticeBean clearNoticeBean) {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(clearNoticeBean),
                "https://api.notice-service.example/app/user/clearNoticeEvent", new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String response) {
                        noticeAttentionAdapter.setNewData(new ArrayList<>());
                    }

                    @Override
                    public void onFinish() {
                        dialogUtils.dismissLoadProgress();
                    }
                }));
    }
}
