/*
 * Shows a paged, pull-to-refresh list of posts filtered by topic or by address, sending 2 as the
 * second argument of AddressAndTopicBean where HottestDynamicFragment sends 1. Sticky topic and
 * address events store the filter and fetch, and no request goes out until one has arrived.
 * getDynamicNewsList posts the filter with page number startId. setData decides between replacing
 * and appending, and onFinish resets the refresh spinner, load-more state and progress dialog.
 * Unlike the hottest list, it also accepts remark changes tagged for it, besides follow-relation
 * updates and removal of shielded posts or users.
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
import com.jalvotec.pixiuquan.event.model.AddressEventBean;
import com.jalvotec.pixiuquan.event.model.ChangeRemarkEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldDynamicEventBean;
import com.jalvotec.pixiuquan.event.model.TopicEventBean;
import com.jalvotec.pixiuquan.model.postbean.AddressAndTopicBean;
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

/**
 * @describe 话题最新
 */
public class LatelyDynamicFragment extends LazyFragment {

    /**
     * LatelyDynamicFragment_ViewBinding writes these fields directly, so they cannot be private.
     */
    @BindView(R.id.fragment_recommend_rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.fragment_recommend_srl_recommend)
    SwipeRefreshLayout srlRecommend;
    /**
     * Built in initView and used by initListener and every event handler, so views must be set up
     * before events arrive.
     */
    private DynamicNewsListAdapter dynamicNewsListAdapter;
    /**
     * Passed to the adapter once; later pages live in the adapter's own list, so use getData() to
     * read current rows.
     */
    private List<RecommendResult.DataBean> dataBeanList;
    /**
     * Page number starting at 1: set to 1 on refresh, raised before load-more, and lowered in
     * onFinish if that load-more did not finish.
     */
    private int startId = 1;
    private String topic;
    private String address;
    /**
     * Chooses the query kind: 1 after a topic event, 2 after an address event; whichever event
     * came last wins.
     */
    private int type;

    DialogUtils mDialogUtils;
    @Override
    protected boolean isRegisterEventBus() {
        // Opting in here is what lets the sticky handlers below start the first load.
        return true;
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        // Same layout, and so the same view ids, as the hottest list.
        return R.layout.fragment_recommend;
    }

    @Override
    public void initView() {
        mDialogUtils = new DialogUtils(getActivity());
        dataBeanList = new ArrayList<>();
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicNewsListAdapter = new DynamicNewsListAdapter(R.layout.item_recyclerview_recommend,dataBeanList,1,TAG,getActivity());
        View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        noDataView.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button is ignored during a pending load-more, so the two requests do
                // not race over startId.
                if(dynamicNewsListAdapter.isLoading()){
                    return;
                }
                startId = 1;
                getDynamicNewsList();
            }
        });
        dynamicNewsListAdapter.setEmptyView(noDataView);
        // The empty view stays hidden until a first page actually comes back empty.
        dynamicNewsListAdapter.isUseEmpty(false);
        rvRecommend.setAdapter(dynamicNewsListAdapter);
    }

    /**
     * 获取动态
     */
    private void getDynamicNewsList() {
        // Both filters empty means no query is possible, so refresh, retry and load-more do
        // nothing before a filter event.
        if(TextUtils.isEmpty(topic) && TextUtils.isEmpty(address)){
            return;
        }
        // Shown per request and dismissed at the end of onFinish.
        mDialogUtils.showLoadProgress(getString(R.string.loading));
        // Asks for 10 items per page; setData treats any page with fewer than 10 as the last.
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(getActivity()
                ,new Gson().toJson(new AddressAndTopicBean(address,2,startId,10,topic,type))
                , "https://api.sample-square.example/app/square/getDynamicNewsByType", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                RecommendResult recommendResult = new Gson().fromJson(result,RecommendResult.class);
                // A null data list is passed on and counted as 0 items by setData.
                setData(recommendResult.getData());
            }

            @Override
            public void onFinish() {
                // Stops the swipe spinner after each fetch, whatever started it.
                if(srlRecommend.isRefreshing()){
                    srlRecommend.setRefreshing(false);
                }
                // A load-more that got no result leaves the adapter loading; step the page back
                // and mark the load-more as failed so it can be retried.
                if(dynamicNewsListAdapter.isLoading()){
                    startId--;
                    dynamicNewsListAdapter.loadMoreFail();
                }
                // Load-more, if switched off, is switched on again, then switched off once more
                // when the list is too short to fill the screen.
                if(!dynamicNewsListAdapter.isLoadMoreEnable()){
                    dynamicNewsListAdapter.setEnableLoadMore(true);
                    dynamicNewsListAdapter.disableLoadMoreIfNotFullPage();
                }
                mDialogUtils.dismissLoadProgress();
            }
        });
        OkGoUtils.postJsonStringCallback(requestOption);
    }

    /**
     * Intentionally empty; fetches come from the filter events, not from visibility.
     */
    @Override
    public void initLazyData() {

    }

    @Override
    public void initListener() {
        // The page counter moves forward first so the request carries the next page; the listener
        // is bound to rvRecommend's scrolling.
        dynamicNewsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                startId++;
                getDynamicNewsList();
            }
        }, rvRecommend);
        srlRecommend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused during a load-more, so the swipe does nothing and the spinner
                // is cleared in the next onFinish.
                if(dynamicNewsListAdapter.isLoading()){
                    return;
                }
                startId = 1;
                getDynamicNewsList();
            }
        });

        dynamicNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped post by its message id.
                RecommendResult.DataBean dataBean = (RecommendResult.DataBean) adapter.getData().get(position);
                DynamicDetailActivity.show(getActivity(),dataBean.getMessageId());
            }
        });
    }

    /**
     * 设置数据
     * @param data
     */
    private void setData(List<RecommendResult.DataBean> data) {
        // Null data behaves like an empty page.
        int size = data == null ? 0 : data.size();

        // On page 1 the list is replaced; later, non-empty pages are appended. Example: page 3
        // returning 0 items adds nothing and ends load-more, because 0 < 10.
        if (startId == 1) {
            if (size == 0) {
                // A new empty list is passed because data may be null on this branch.
                dynamicNewsListAdapter.setNewData(new ArrayList<RecommendResult.DataBean>());
                dynamicNewsListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                dynamicNewsListAdapter.isUseEmpty(true);
            } else {
                dynamicNewsListAdapter.setNewData(data);
            }
        } else if (size > 0) {
            dynamicNewsListAdapter.addData(data);
        }

        if (size < 10) {
            // true hides the end-of-list footer.
            dynamicNewsListAdapter.loadMoreEnd(true);
        } else {
            dynamicNewsListAdapter.loadMoreComplete();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveData(TopicEventBean eventBean) {
        topic = eventBean.getTopic();
        type = 1;
        getDynamicNewsList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveData(AddressEventBean eventBean) {
        address = eventBean.getAddress();
        type = 2;
        getDynamicNewsList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(RefreshDataEventBean bean){
        List<RecommendResult.DataBean> list = dynamicNewsListAdapter.getData();
        for(int i = 0;i< list.size();i++){
            if(list.get(i).getUserId().equals(bean.getUserId())){
                list.get(i).setRelation(bean.getRelation());
                dynamicNewsListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRemark(ChangeRemarkEventBean eventBean){
        // Only remark changes tagged for this fragment are applied; other tags are ignored.
        if(eventBean.getTag().equals("LatelyDynamicFragment")){
            for(int i = 0;i < dynamicNewsListAdapter.getData().size();i++){
                // Matches by user id, so every post by the renamed user shows the new remark.
                if(eventBean.getId().equals(dynamicNewsListAdapter.getData().get(i).getUserId())){
                    dynamicNewsListAdapter.getData().get(i).setRemark(eventBean.getRemark());
                    dynamicNewsListAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldData(ShieldDynamicEventBean bean){
        // With no messageId every post of the user is removed, otherwise just the single matching
        // post.
        if(TextUtils.isEmpty(bean.getMessageId())){
        List<RecommendResult.DataBean> list = dynamicNewsListAdapter.getData();
        // Iterating backwards keeps indices of unvisited rows valid while remove(i) shrinks the
        // list.
        for(int i = list.size() - 1;i >= 0;i--){
            if(list.get(i).getUserId().equals(bean.getUserId())){
                dynamicNewsListAdapter.remove(i);
            }
        }
        }else{
            List<RecommendResult.DataBean> list = dynamicNewsListAdapter.getData();
            for(int i = list.size() - 1;i >= 0;i--){
                if(list.get(i).getMessageId().equals(bean.getMessageId())){
                    dynamicNewsListAdapter.remove(i);
                    // Only the first matching post is removed, since each message id is treated as
                    // unique.
                    break;
                }
            }
        }
    }
}
