/*
 * Shows the dynamic notice menu, a list of notice categories fetched from the server with
 * pull-to-refresh. The first load comes from initLazyData and later loads come from the swipe
 * gesture; both go through getNotice. Its finish callback stops the spinner and closes the loading
 * dialog. Tapping a row resets its newsStatus flag locally and opens the screen chosen by its
 * noticeId.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.NoticeMenuAdapter;
import com.jalvotec.pixiuquan.model.postbean.GetNoticeMenuBean;
import com.jalvotec.pixiuquan.model.responsebean.GetNoticeMenuResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.main.notice.AttentionNoticeActivity;
import com.jalvotec.pixiuquan.ui.main.notice.CommentAndPraiseAndAiteNoticeActivity;
import com.jalvotec.pixiuquan.ui.main.notice.GiftNoticeActivity;
import com.jalvotec.pixiuquan.ui.main.notice.MyPraiseAndCommentNoticeActivity;
import com.jalvotec.pixiuquan.ui.main.notice.OfficialNoticeActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

public class DynamicNoticeFragment extends LazyFragment {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.fragment_message_notification_dynamic_rv_notice)
    RecyclerView rvNotice;
    private NoticeMenuAdapter noticeMenuAdapter;
    private DialogUtils dialogUtils;

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_message_notification_dynamic;
    }

    @Override
    protected void initView() {
        // dialogUtils and noticeMenuAdapter are created here and used by initListener and
        // getNotice, so this must run before them.
        dialogUtils = new DialogUtils(getActivity());
        noticeMenuAdapter = new NoticeMenuAdapter(R.layout.item_notice_menu);
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvNoData = emptyView.findViewById(R.id.tv_refresh);
        tvNoData.setText("暂无通知");
        noticeMenuAdapter.setEmptyView(emptyView);
        // The no-data view is attached but switched off with isUseEmpty(false), so an empty list
        // shows nothing until it is turned back on.
        noticeMenuAdapter.isUseEmpty(false);
        rvNotice.setAdapter(noticeMenuAdapter);
    }

    @Override
    protected void initListener() {
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNotice();
            }
        });

        noticeMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetNoticeMenuResult.DataBean dataBean = (GetNoticeMenuResult.DataBean) noticeMenuAdapter.getData().get(position);
                // A flag of 1 is reset to 0 on the adapter's own item and only that row is
                // redrawn; nothing here sends the change to the server.
                if (dataBean.getNewsStatus() == 1) {
                    ((GetNoticeMenuResult.DataBean) noticeMenuAdapter.getData().get(position)).setNewsStatus(0);
                    noticeMenuAdapter.notifyItemChanged(position);
                }
                // Ids 3, 4 and 5 open the same screen, with the id as the first argument and 1 as
                // the second. Any id outside 1 to 7 does nothing.
                switch (dataBean.getNoticeId()) {
                    case 1: //官方通知
                        OfficialNoticeActivity.show(getActivity());
                        break;
                    case 2:
                        MyPraiseAndCommentNoticeActivity.show(getActivity(), 1);
                        break;
                    case 3:
                        CommentAndPraiseAndAiteNoticeActivity.show(getActivity(), 3, 1);
                        break;
                    case 4:
                        CommentAndPraiseAndAiteNoticeActivity.show(getActivity(), 4, 1);
                        break;
                    case 5:
                        CommentAndPraiseAndAiteNoticeActivity.show(getActivity(), 5, 1);
                        break;
                    case 6: //我的关注
                        AttentionNoticeActivity.show(getActivity());
                        break;
                    case 7: //我的礼物
                        GiftNoticeActivity.show(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    protected void initLazyData() {
        getNotice();
    }

    //获取通知列表
    private void getNotice() {
        // The loading dialog is shown on every call, including a pull-to-refresh, where it appears
        // alongside the swipe spinner.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), new Gson().toJson(new GetNoticeMenuBean(1)),
                "https://prod.api.app.example/app/user/getNoticeMenu", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json) {
                GetNoticeMenuResult getNoticeMenuResult = new Gson().fromJson(json, GetNoticeMenuResult.class);
                // setNewData replaces the whole list, so a refresh drops any local newsStatus
                // resets in favour of the server's values.
                noticeMenuAdapter.setNewData(getNoticeMenuResult.getData());
            }

            @Override
            public void onFinish() {
                // The spinner is only active when the load came from a swipe. In either case the
                // dialog opened by getNotice is closed here.
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                dialogUtils.dismissLoadProgress();
            }
        }));
    }
}
