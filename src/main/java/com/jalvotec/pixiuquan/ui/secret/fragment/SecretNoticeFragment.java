/*
 * Shows a list of notice menu entries in a RecyclerView and opens a detail screen for each tapped
 * entry. initView builds the adapter, its empty view and the loading dialog, and initListener
 * hooks pull-to-refresh and item taps onto those objects, so it needs initView to have run first.
 * getNotice runs on the first lazy load and on every pull-to-refresh. It posts a JSON body,
 * replaces the adapter's data with the parsed result, and in onFinish stops the refresh spinner
 * and closes the dialog it opened.
 */
package com.jalvotec.pixiuquan.ui.secret.fragment;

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
import com.jalvotec.pixiuquan.ui.main.notice.MyPraiseAndCommentNoticeActivity;
import com.jalvotec.pixiuquan.ui.my.activity.GiftShowCaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

public class SecretNoticeFragment extends LazyFragment {
    @BindView(R.id.fragment_message_notification_dynamic_rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    /**
     * Created in initView. getNotice replaces its whole data list on each successful response, and
     * item taps read entries back from that list by position.
     */
    private NoticeMenuAdapter noticeMenuAdapter;
    private DialogUtils dialogUtils;

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_message_notification_dynamic;
    }

    @Override
    protected void initView() {
        dialogUtils = new DialogUtils(getActivity());
        noticeMenuAdapter = new NoticeMenuAdapter(R.layout.item_notice_menu);
        rvNotice.setLayoutManager(new LinearLayoutManager(getActivity()));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = emptyView.findViewById(R.id.tv_refresh);
        tvRefresh.setText("暂无通知");
        noticeMenuAdapter.setEmptyView(emptyView);
        // The placeholder is registered, but isUseEmpty(false) switches it off, so an empty result
        // leaves the list blank instead of showing it.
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
                // The clicked entry is read by position from the adapter's data, which is the list
                // getNotice last set.
                GetNoticeMenuResult.DataBean dataBean= (GetNoticeMenuResult.DataBean)noticeMenuAdapter.getData().get(position);
                // An entry with newsStatus 1 is set to 0 in place and only that row is redrawn
                // before the target screen opens. Entries with any other status are left as they
                // are.
                if(dataBean.getNewsStatus()==1){
                    ((GetNoticeMenuResult.DataBean)noticeMenuAdapter.getData().get(position)).setNewsStatus(0);
                    noticeMenuAdapter.notifyItemChanged(position);
                }
                // Each noticeId maps to one screen, and the shared comment screen also receives
                // the id itself for 3, 4 and 5. An id outside 2 to 7 opens nothing, though the
                // status change above still applies.
                switch (dataBean.getNoticeId()){
                    case 2:
                        MyPraiseAndCommentNoticeActivity.show(getActivity(),2);
                        break;
                    case 3:
                        CommentAndPraiseAndAiteNoticeActivity.show(getActivity(),3,2);
                        break;
                    case 4:
                        CommentAndPraiseAndAiteNoticeActivity.show(getActivity(),4,2);
                        break;
                    case 5:
                        CommentAndPraiseAndAiteNoticeActivity.show(getActivity(),5,2);
                        break;
                    case 6:
                        AttentionNoticeActivity.show(getActivity());
                        break;
                    case 7:
                        GiftShowCaseActivity.show(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    protected void initLazyData() {
        getNotice();

    }

    private void getNotice() {
        // The dialog opened here is dismissed only in onFinish below.
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(getActivity(),
                new Gson().toJson(new GetNoticeMenuBean(2)),
                "https://prod.api.example/app/user/getNoticeMenu", new AbsPostJsonStringCb() {


                    @Override
                    public void onSuccess(String response) {
                        // The whole response is parsed into GetNoticeMenuResult, and its data list
                        // becomes the adapter's new contents, replacing the previous list instead
                        // of appending to it.
                        GetNoticeMenuResult noticeMenuResult = new Gson().fromJson(response, GetNoticeMenuResult.class);
                        noticeMenuAdapter.setNewData(noticeMenuResult.getData());

                    }

                    @Override
                    public void onFinish() {
                        // onFinish serves both the pull-to-refresh path and the first lazy load,
                        // so the spinner is reset only when a pull started it.
                        if(srlRefresh.isRefreshing()){
                            srlRefresh.setRefreshing(false);
                        }
                        dialogUtils.dismissLoadProgress();
                    }
                });
        OkGoUtils.postJsonStringCallback(requestOption);
    }
}
