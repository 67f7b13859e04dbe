/*
 * Shows a paged list of dynamic-news items of the ATTENTION_FRAGMENT type, loading the first page
 * lazily and further pages as the list scrolls. startId is the page number sent with each request:
 * every refresh path (swipe, the empty-view button, the refresh and double-click events) sets it
 * to 1, and load-more adds one. setData replaces, appends or shows the empty view, and sets flag
 * to allow or block the next load-more; onFinish resets refresh and loading state and steps the
 * page back when a load-more got no result. EventBus handlers on the main thread update or remove
 * list items in place.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.DynamicNewsListAdapter;
import com.jalvotec.pixiuquan.event.model.ChangeRemarkEventBean;
import com.jalvotec.pixiuquan.event.model.DoubleClickEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshCommentEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldDynamicEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.DynamicNewsListBean;
import com.jalvotec.pixiuquan.model.responsebean.RecommendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends LazyFragment {
    @BindView(R.id.fragment_attention_rv_attention)
    RecyclerView rvAttention;
    @BindView(R.id.fragment_attention_srl_attention)
    SwipeRefreshLayout srlAttention;
    DialogUtils mDialogUtils;

    private List<RecommendResult.DataBean> dataBeanList;
    private DynamicNewsListAdapter dynamicNewsListAdapter;

    //当前页码
    private int startId = 1;
    /**
     * True after a page returned items and false after an empty page; it starts false, so
     * load-more requests before the first data arrives are ignored.
     */
    private boolean flag;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        mDialogUtils = new DialogUtils(getActivity());
        dataBeanList = new ArrayList<>();
        rvAttention.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvAttention.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicNewsListAdapter = new DynamicNewsListAdapter(R.layout.item_recyclerview_recommend, dataBeanList, TAG, getActivity());
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        emptyView.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the retry button while a load-more request is still running, so two
                // requests never race on startId.
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                startId = 1;
                mDialogUtils.showLoadProgress(getString(R.string.loading));
                getDynamicNewsList();
            }
        });
        dynamicNewsListAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until setData finds the first page empty and turns it on.
        dynamicNewsListAdapter.isUseEmpty(false);
        rvAttention.setAdapter(dynamicNewsListAdapter);
    }

    @Override
    public void initLazyData() {
        getDynamicNewsList();
    }

    private void getDynamicNewsList() {
        DynamicNewsListBean dynamicNewsListBean = new DynamicNewsListBean(0d, 0d, CommonValue.PAGE_SIZE, startId, CommonValue.ATTENTION_FRAGMENT);
        String json = new Gson().toJson(dynamicNewsListBean);
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), json, "https://prod.api.example/app/square/getDynamicNewsList", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                RecommendResult recommendResult = new Gson().fromJson(s, RecommendResult.class);
                setData(recommendResult.getData());
            }

            @Override
            public void onFinish() {
                if (srlAttention.isRefreshing()) {
                    srlAttention.setRefreshing(false);
                }
                // Switches load-more back on if it is off, so paging works again after any request
                // ends.
                if (!dynamicNewsListAdapter.isLoadMoreEnable()) {
                    dynamicNewsListAdapter.setEnableLoadMore(true);
                }
                // A load-more that got no result leaves the adapter loading; step the page back
                // and mark the load-more as failed so it can be retried.
                if (dynamicNewsListAdapter.isLoading()) {
                    // If loading page 3 fails, startId goes back to 2, and the next load-more adds
                    // one and asks for page 3 again.
                    startId--;
                    dynamicNewsListAdapter.loadMoreFail();
                }
                mDialogUtils.dismissLoadProgress();
            }
        }));
    }

    @Override
    public void initListener() {
        dynamicNewsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging once a page came back empty.
                if (flag) {
                    startId++;
                    getDynamicNewsList();
                }
            }
        }, rvAttention);
        srlAttention.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while load-more is running just stops the spinner, so the page number is
                // not reset under the running request.
                if (dynamicNewsListAdapter.isLoading()) {
                    srlAttention.setRefreshing(false);
                    return;
                }
                startId = 1;
                getDynamicNewsList();
            }
        });

        dynamicNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, which the shield handlers may
                // have shortened, so the position matches what is on screen.
                RecommendResult.DataBean dataBean = (RecommendResult.DataBean) adapter.getData().get(position);
                DynamicDetailActivity.show(getActivity(), dataBean.getMessageId());
            }
        });
    }

    /**
     * Page 1 with no items clears the list and shows the empty view; page 1 with items replaces
     * the list; later pages append only non-empty results. loadMoreComplete or loadMoreEnd ends
     * the loading state here, so onFinish's rollback runs only when onSuccess was never reached.
     */
    private void setData(List<RecommendResult.DataBean> dataBeans) {
        int size = dataBeans == null ? 0 : dataBeans.size();
        if (startId == 1) {
            if (size == 0) {
                dynamicNewsListAdapter.setNewData(new ArrayList<>());
                dynamicNewsListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                dynamicNewsListAdapter.isUseEmpty(true);
            } else {
                dynamicNewsListAdapter.setNewData(dataBeans);
            }
        } else if (size > 0) {
            dynamicNewsListAdapter.addData(dataBeans);
        }

        // An empty page of any number, including page 1, ends paging and sets flag to false.
        if (size == 0) {
            dynamicNewsListAdapter.loadMoreEnd();
            flag = false;
        } else {
            flag = true;
            dynamicNewsListAdapter.loadMoreComplete();
        }
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_attention;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(RefreshDataEventBean dynamicEventBean) {
        // Resets the load-more state and reloads from page 1.
        dynamicNewsListAdapter.loadMoreEnd(false);
        startId = 1;
        getDynamicNewsList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(RefreshCommentEventBean refreshCommentEventBean) {
        // Updates the comment value of the first item with the event's messageId and redraws only
        // that row.
        List<RecommendResult.DataBean> data = dynamicNewsListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            RecommendResult.DataBean dataBean = data.get(i);
            if (dataBean.getMessageId().equals(refreshCommentEventBean.getMessageId())) {
                dataBean.setComment(refreshCommentEventBean.getCommentValue());
                dynamicNewsListAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleClickRefreshData(DoubleClickEventBean eventBean) {
        // Reloads only when the fragment is visible, the event type is 1 and no load-more is
        // running; unlike swipe refresh it shows the loading dialog.
        if (isVisible && eventBean.getType() == 1 && !dynamicNewsListAdapter.isLoading()) {
            startId = 1;
            mDialogUtils.showLoadProgress(getString(R.string.loading));
            getDynamicNewsList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRemark(ChangeRemarkEventBean changeRemarkEventBean) {
        // Acts only on events tagged for this fragment, and updates every item by that user, since
        // one user can post several items.
        if (changeRemarkEventBean.getTag().equals("AttentionFragment")){
            for (int i = 0; i < dynamicNewsListAdapter.getData().size(); i++) {
                if (changeRemarkEventBean.getId().equals(dynamicNewsListAdapter.getData().get(i).getUserId())) {
                    dynamicNewsListAdapter.getData().get(i).setRemark(changeRemarkEventBean.getRemark());
                    dynamicNewsListAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldData(ShieldDynamicEventBean shieldDynamicEventBean) {
        //不屏蔽动态，屏蔽用户
        if (TextUtils.isEmpty(shieldDynamicEventBean.getMessageId())) {
            // Walks backwards so removing an item does not shift the indices still to be checked;
            // this loop removes every item of the user.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getUserId().equals(shieldDynamicEventBean.getUserId())) {
                    dynamicNewsListAdapter.remove(i);
                }
            }
            return;
        }
        // Removes only the last item, in list order, whose messageId matches, then stops.
        for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
            if (dynamicNewsListAdapter.getData().get(i).getMessageId().equals(shieldDynamicEventBean.getMessageId())) {
                dynamicNewsListAdapter.remove(i);
                return;
            }
        }
    }
}
