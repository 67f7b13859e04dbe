/*
 * Shows a paged feed of nearby posts, found from the device's current location. On the first lazy
 * load it checks the coarse-location permission and asks for a location fix. The fix's
 * coordinates, the page size and the page counter `startId` are posted to the square endpoint, and
 * `setData` either replaces the list or appends to it. `startId` is the page counter: refresh
 * paths reset it to 1, load-more raises it, and `onFinish` lowers it again when a load-more is
 * still pending. EventBus subscribers update or remove rows in place without a reload.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.DynamicNewsListAdapter;
import com.jalvotec.pixiuquan.event.model.ChangeRemarkEventBean;
import com.jalvotec.pixiuquan.event.model.DoubleClickEventBean;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldDynamicEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.DynamicNewsListBean;
import com.jalvotec.pixiuquan.model.responsebean.RecommendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.utils.GDLocationUtil;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc：附近动态
 */
public class NearbyFragment extends LazyFragment {

    @BindView(R.id.fragment_recommend_rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.fragment_recommend_srl_recommend)
    SwipeRefreshLayout srlRecommend;
    private DynamicNewsListAdapter dynamicNewsListAdapter;
    private List<RecommendResult.DataBean> dataBeanList;

    /**
     * Both start at 0.0 and change only in the location callback, so a refresh before the first
     * fix sends 0.0 for both.
     */
    private Double longitude = 0.0, latitude = 0.0;
    /**
     * The 1-based page sent to the server. The value 1 means a fresh load whose result replaces
     * the whole list in `setData`.
     */
    private int startId = 1;

    @Override
    public void initView() {
        dataBeanList = new ArrayList<>();
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator)rvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicNewsListAdapter = new DynamicNewsListAdapter(R.layout.item_recyclerview_recommend, dataBeanList, 1,
                TAG, getActivity());
        // The empty view's refresh icon reloads page 1. It does nothing while a load-more is
        // pending, so `startId` is not reset under an in-flight page request.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        view.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                startId = 1;
                getDynamicNewsList();
            }
        });
        dynamicNewsListAdapter.setEmptyView(view);
        dynamicNewsListAdapter.isUseEmpty(true); //是否启用空布局
        rvRecommend.setAdapter(dynamicNewsListAdapter);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initLazyData() {
        //申请定位权限
        checkPermission();
    }

    //检查定位权限
    private void checkPermission() {
        // Only the coarse permission is checked. Without it a toast is shown and no list request
        // is made.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The feed is requested only after this callback has stored the coordinates, so the
            // first request carries a real position.
            GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation location) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getDynamicNewsList();
                }
            });
        } else {
            Toast.makeText(getActivity(), "请授予与定位权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取附近动态数据
     */
    private void getDynamicNewsList() {
        // The body holds latitude, longitude, `CommonValue.PAGE_SIZE`, `startId` and
        // `CommonValue.NEARBY_FRAGMENT`. `startId` is read when the request is built, so changes
        // made afterwards do not alter this request.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), new Gson().toJson(
                new DynamicNewsListBean(latitude, longitude, CommonValue.PAGE_SIZE, startId, CommonValue.NEARBY_FRAGMENT)),
                "https://prod.api.app.example/app/square/getDynamicNewsList", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String s) {
                RecommendResult recommendResult = new Gson().fromJson(s, RecommendResult.class);
                setData(recommendResult.getData());
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh spinner whether the request ended with data or not.
                if (srlRecommend.isRefreshing()) {
                    srlRecommend.setRefreshing(false);
                }
                // A load-more request that ended without data steps the page back and lets it be retried.
                if (dynamicNewsListAdapter.isLoading() && startId > 1) {
                    startId--;
                    dynamicNewsListAdapter.loadMoreFail();
                }
                // If load-more is switched off, it is switched back on.
                // `disableLoadMoreIfNotFullPage` then turns it off again when the rows do not fill
                // the RecyclerView, so a short first page does not trigger an immediate load-more.
                if (!dynamicNewsListAdapter.isLoadMoreEnable()) {
                    dynamicNewsListAdapter.setEnableLoadMore(true);
                    dynamicNewsListAdapter.disableLoadMoreIfNotFullPage();
                }
            }
        }));
    }

    @Override
    public void initListener() {
        //加载更多
        dynamicNewsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent. If the request ends with
                // load-more still pending, `onFinish` lowers it again.
                startId++;
                getDynamicNewsList();
            }
        }, rvRecommend);
        //下拉刷新
        srlRecommend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored during a load-more, so the shared `startId` is not reset while that page
                // request is in flight.
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                startId = 1;
                getDynamicNewsList();
            }
        });
        //Item的点击事件
        dynamicNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, so rows added or removed since
                // the last load are still resolved at the clicked position.
                RecommendResult.DataBean dataBean = (RecommendResult.DataBean) adapter.getData().get(position);
                DynamicDetailActivity.show(getActivity(), dataBean.getMessageId());
            }
        });


    }

    /**
     * 拿到数据，设置到rv上
     */
    private void setData(List<RecommendResult.DataBean> data) {
        // A null list counts as empty, so both branches below handle null and empty data the same
        // way.
        int dataCount = data == null ? 0 : data.size();
        // On page 1 the result replaces the whole list.
        if (startId == 1) { //刷新
            if (dataCount == 0) {   //没有数据时，显示空视图
                // A new empty list clears any earlier rows, and the empty view with its refresh
                // icon is shown.
                dynamicNewsListAdapter.setNewData(new ArrayList<RecommendResult.DataBean>());
                dynamicNewsListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                dynamicNewsListAdapter.isUseEmpty(true);
            } else {
                dynamicNewsListAdapter.setNewData(data);
            }
        } else {    //加载更多
            if (dataCount > 0) {
                dynamicNewsListAdapter.addData(data);
            }
        }
        // Only a page with no items ends paging. A short page still completes the load, so more
        // pages can be requested. Example: page 3 returns 4 items and calls `loadMoreComplete`.
        // The next scroll asks for page 4, and if that returns 0 items, `loadMoreEnd` stops
        // paging.
        if (dataCount == 0) {
            dynamicNewsListAdapter.loadMoreEnd();
        } else {
            dynamicNewsListAdapter.loadMoreComplete();
        }
    }

    /**
     * 关注/取消关注成功改变集合里的关注状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(RefreshDataEventBean refreshData) {
        int relation;
        List<RecommendResult.DataBean> recycleViewData;
        recycleViewData = dynamicNewsListAdapter.getData();
        // Every row by the same user is updated, not just the first one, because a user can have
        // several posts in the feed. Each changed row is redrawn on its own.
        for (int i = 0; i < recycleViewData.size(); i++) {
            if (recycleViewData.get(i).getUserId().equals(refreshData.getUserId())) {
                relation = refreshData.getRelation();
                recycleViewData.get(i).setRelation(relation);
                dynamicNewsListAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 双击“附近”，刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleClickRefreshData(DoubleClickEventBean eventBean) {
        // Type 1 picks this tab. The event is ignored when the fragment is hidden or a load-more
        // is pending.
        if (isVisible && eventBean.getType() == 1 && !dynamicNewsListAdapter.isLoading()) {
            startId = 1;
            getDynamicNewsList();
        }
    }

    /**
     * 监听编辑备注后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRemark(ChangeRemarkEventBean changeRemarkEventBean) {
        // Only events tagged "NearbyFragment" apply. The new remark is copied onto every row
        // posted by the edited user.
        if (changeRemarkEventBean.getTag().equals("NearbyFragment")) {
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
        if (TextUtils.isEmpty(shieldDynamicEventBean.getMessageId())) {
            // An empty `messageId` removes all of the user's posts. The loop walks backwards so
            // that removing index i does not shift rows not yet checked.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getUserId().equals(shieldDynamicEventBean.getUserId())) {
                    dynamicNewsListAdapter.remove(i);
                }
            }
        } else {
            // With a `messageId`, the search runs from the end and stops after removing the first
            // matching post.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getMessageId().equals(shieldDynamicEventBean.getMessageId())) {
                    dynamicNewsListAdapter.remove(i);
                    return;
                }
            }
        }

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_recommend;
    }
}
