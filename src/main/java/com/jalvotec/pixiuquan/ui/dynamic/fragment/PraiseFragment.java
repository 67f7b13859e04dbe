/*
 * Shows the users who liked one post, and pages through them by `startId`, starting from page 0.
 * `newInstance` puts the post's `messageId` into the arguments and keeps the given
 * NestedScrollView. `initView` registers for EventBus and reads the id, and `initLazyData` loads
 * the first page. Paging is driven by events rather than by the adapter: `PraiseEventBean` and
 * pull-to-refresh reset to page 0, and a type-1 `DynamicMoreDataEventBean` advances one page. No
 * request is sent while the fragment is not visible.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.PraiseAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.DynamicMoreDataEventBean;
import com.jalvotec.pixiuquan.event.model.PraiseEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.PraiseBean;
import com.jalvotec.pixiuquan.model.responsebean.PraiseResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc：动态的点赞列表
 */
@SuppressLint("ValidFragment")
public class PraiseFragment extends LazyFragment {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.swip_layout)
    SwipeRefreshLayout swipLayout;

    private PraiseAdapter praiseAdapter;
    /**
     * Zero-based here: page 0 replaces the list and any higher page appends to it.
     */
    private int startId = 0;
    private String messageId;
    private NestedScrollView nsvContent;

    public PraiseFragment() {
    }

    /**
     * When the system recreates the fragment it calls the no-arg constructor, so `nsvContent` is
     * then null while `messageId` still comes back from the arguments.
     */
    @SuppressLint("ValidFragment")
    public PraiseFragment(NestedScrollView nsvContent) {
        this.nsvContent = nsvContent;
    }


    public static PraiseFragment newInstance(NestedScrollView nsvContent, String messageId) {
        Bundle bundle = new Bundle();
        bundle.putString("messageId", messageId);
        PraiseFragment fragment = new PraiseFragment(nsvContent);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Registration is paired with the unregister call in `onDestroyView`, so events are
        // received only while the view exists.
        EventBusUtils.register(this);
        messageId = getArguments().getString("messageId");
        praiseAdapter = new PraiseAdapter(R.layout.item_recyclerview_praise);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        ((TextView) view.findViewById(R.id.tv_refresh)).setText("据说第一个点赞的人最帅");
        ((ImageView) view.findViewById(R.id.iv_refresh)).setImageResource(R.mipmap.no_data);
        praiseAdapter.setEmptyView(view);
        // The empty view stays off until the first page's result arrives, so "no data" is not
        // shown before loading. `setData` turns it on for page 0.
        praiseAdapter.isUseEmpty(false); //是否启用空布局
        rvData.setAdapter(praiseAdapter);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_praise;
    }

    @Override
    protected void initListener() {
        swipLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startId = 0;
                getPraiseList();
            }
        });
    }

    @Override
    protected void initLazyData() {
        getPraiseList();
    }

    /**
     * 获取点赞数据
     */
    private void getPraiseList() {
        if (!isVisible) {
            return;
        }
        // Records the page this request asked for, so `onFinish` can tell whether `startId` has
        // moved on since the request was sent.
        final int requestedId = startId;
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), new Gson().toJson(
                new PraiseBean(messageId, CommonValue.PAGE_SIZE, startId)),
                "https://prod.api.app.example/app/comment/agreeCrowd", new AbsPostJsonStringCb() {
            private boolean succeeded;

            @Override
            public void onSuccess(String s) {
                succeeded = true;
                PraiseResult praiseResult = new Gson().fromJson(s, PraiseResult.class);
                List<PraiseResult.DataBean> data = praiseResult.getData();
                setData(data);

            }

            @Override
            public void onFinish() {
                // Steps the page back only if this request did not succeed, was not page 0, and
                // `startId` has not changed since. Example: a load-more moves 0 to 1 and then
                // fails, so `startId` returns to 0 and the next event asks for page 1 again. If a
                // refresh set `startId` to 0 in the meantime, it is left as is.
                if (!succeeded && requestedId > 0 && startId == requestedId) {
                    startId--;
                }
                if (swipLayout.isRefreshing()) {
                    swipLayout.setRefreshing(false);
                }
            }
        }));
    }

    /**
     * 刷新界面的数据
     */
    private void setData(List<PraiseResult.DataBean> data) {
        int dataCount = data == null ? 0 : data.size();
        if (startId == 0) {
            praiseAdapter.isUseEmpty(true);
            praiseAdapter.setNewData(data);
        } else {
            if (dataCount > 0) {
                praiseAdapter.addData(data);
            }
        }
        // Fewer than 10 items marks the last page, and `loadMoreEnd(true)` hides the end footer.
        // For example, 7 items ends paging and 10 items completes the load.
        if (dataCount < 10) {
            praiseAdapter.loadMoreEnd(true);
        } else {
            praiseAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * 刷新点赞数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(PraiseEventBean eventBean) {
        // Any `PraiseEventBean` reloads from page 0. The request is still skipped if the fragment
        // is hidden.
        startId = 0;
        getPraiseList();
    }

    /**
     * 加载更多点赞数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMoreData(DynamicMoreDataEventBean eventBean) {
        // Only type-1 events while the fragment is visible advance the page, so a hidden list does
        // not move its counter.
        if (!isVisible || eventBean.getType() != 1) {
            return;
        }
        startId++;
        getPraiseList();
    }
}
