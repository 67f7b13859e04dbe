/*
 * Shows the recommended feed as a pull-to-refresh list, with an optional image banner as its
 * header. initLazyData asks for the first page and the banner at once. Each feed response goes
 * through setData, which replaces rows, appends rows or ends paging, and then moves startId, the
 * paging cursor that every feed request sends. Pull-to-refresh, the empty view's refresh button
 * and a type-1 double-click event reset startId to 0 before asking again, while load-more reuses
 * the current cursor. EventBus handlers change or remove rows already held by the adapter and
 * redraw them in place.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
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
import com.jalvotec.pixiuquan.model.responsebean.BannerResult;
import com.jalvotec.pixiuquan.model.responsebean.RecommendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AdvertisingActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐
 */
public class RecommendFragment extends LazyFragment {

    Unbinder unbinder;
    @BindView(R.id.fragment_recommend_rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.fragment_recommend_srl_recommend)
    SwipeRefreshLayout srlRecommend;

    private DynamicNewsListAdapter dynamicNewsListAdapter;
    /**
     * Initial backing list for the adapter; setNewData makes the adapter hold a different list, so
     * the handlers below read rows through the adapter's getData instead.
     */
    private List<RecommendResult.DataBean> dataBeanList;
    /**
     * Cursor sent with each feed request: 0 asks for a first page, otherwise it is the hot value
     * of the last row received, e.g. a page ending with hot 57 makes the next request send 57.
     */
    private int startId = 0;
    /**
     * Set when a relation update redraws the last row; the load-more listener then skips one
     * request and clears it.
     */
    private boolean isShow = false;
    private boolean showOfficial = true;
    DialogUtils mDialogUtils;

    @Override
    public void initView() {
        mDialogUtils = new DialogUtils(getActivity());
        dataBeanList = new ArrayList<>();
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        dynamicNewsListAdapter = new DynamicNewsListAdapter(R.layout.item_recyclerview_recommend, dataBeanList, TAG, getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        view.findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap during a running load-more is ignored so two requests don't race on
                // startId.
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                startId = 0;
                getDynamicNewsList();
            }
        });
        dynamicNewsListAdapter.setEmptyView(view);
        // The empty view stays off until setData sees an empty first page, so it can't show before
        // the first response arrives.
        dynamicNewsListAdapter.isUseEmpty(false);
        rvRecommend.setAdapter(dynamicNewsListAdapter);

    }


    @Override
    public void initLazyData() {
        // The two requests are independent; the banner header is added whether it arrives before
        // or after the first page.
        getDynamicNewsList();
        getBannerData();
    }


    /**
     * 官方推荐
     */
    private void getOfficial() {
        // Only the first item of the response is used, inserted at data position 0 ahead of the
        // freshly replaced page.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), "", "https://api.app.example/app/square/getOnlineDynamic", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                RecommendResult recommendResult = new Gson().fromJson(response, RecommendResult.class);
                dynamicNewsListAdapter.addData(0, recommendResult.getData().get(0));
            }

            @Override
            public void onFinish() {

            }
        }));
    }


    /**
     * 获取banner
     */
    private void getBannerData() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), "", "https://api.app.example/app/square/getSquareBanners", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                final BannerResult bannerResult = new Gson().fromJson(response, BannerResult.class);
                // A null or empty banner list adds no header at all.
                if (bannerResult.getData()!=null && bannerResult.getData().size() > 0) {
                    final List<String> images = new ArrayList<>();
                    for (BannerResult.DataBean bannerResultDataBean : bannerResult.getData()) {
                        images.add(bannerResultDataBean.getBannerPic());
                    }
                    // The decor view only supplies layout parameters; attachToRoot is false, so
                    // the banner is not added to the window.
                    ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
                    View view = getLayoutInflater().inflate(R.layout.recommend_banner, viewGroup, false);
                    ConvenientBanner convenientBanner = view.findViewById(R.id.banner);
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetWorkImageHolderView();
                        }
                    }, images).setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // images was built from bannerResult.getData() in the same order, so
                            // page position i maps to banner i; a blank link makes the click do
                            // nothing.
                            if (!TextUtils.isEmpty(bannerResult.getData().get(position).getBannerLink())) {
                                AdvertisingActivity.show(getActivity(), bannerResult.getData().get(position).getBannerLink());
                            }
                        }
                    }).setPageIndicator(new int[]{R.mipmap.white_dot, R.mipmap.grey_dot}).setScrollDuration(1000);
                    // One header is added per successful call; pages flip every 2000 ms, each
                    // scroll taking 1000 ms.
                    dynamicNewsListAdapter.addHeaderView(view);
                    convenientBanner.startTurning(2000);
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    private void getDynamicNewsList() {
        // The body carries the page size, the current startId cursor and the recommend-list
        // marker.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), new Gson().toJson(new DynamicNewsListBean(0.0, 0.0, CommonValue.PAGE_SIZE, startId, CommonValue.RECOMMEND_FRAGMENT)), "https://api.app.example/app/square/getDynamicNewsList", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                RecommendResult recommendResult = new Gson().fromJson(response, RecommendResult.class);
                setData(recommendResult.getData());
            }

            // Resets the list UI once the request ends: stops the refresh spinner, turns load-more
            // back on if it was off, then lets the adapter switch it off again when the rows don't
            // fill the screen.
            @Override
            public void onFinish() {
                if (srlRecommend.isRefreshing())
                    srlRecommend.setRefreshing(false);
                if (!dynamicNewsListAdapter.isLoadMoreEnable()) {
                    dynamicNewsListAdapter.setEnableLoadMore(true);
                    dynamicNewsListAdapter.disableLoadMoreIfNotFullPage();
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
                // Skips the one request raised while isShow is set.
                if (!isShow) {
                    getDynamicNewsList();
                }
                // Cleared either way, so at most one request is skipped per flag.
                isShow = false;
            }
        }, rvRecommend);

        srlRecommend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                // From here on a first page replaces the list and fetches the pinned official item
                // again.
                showOfficial = false;
                startId = 0;
                getDynamicNewsList();
            }
        });
        dynamicNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendResult.DataBean dataBean = (RecommendResult.DataBean) adapter.getData().get(position);
                DynamicDetailActivity.show(getActivity(), dataBean.getMessageId());
            }
        });

    }


    private void setData(List<RecommendResult.DataBean> data) {

        // A null list counts as an empty page.
        int size = data == null ? 0 : data.size();
        if (startId == 0) {
            if (size == 0) {
                dynamicNewsListAdapter.setNewData(new ArrayList<RecommendResult.DataBean>());
                // The empty view is shown and isUseEmpty(true) lets the adapter display it now
                // that there are no rows.
                dynamicNewsListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                dynamicNewsListAdapter.isUseEmpty(true);
            } else {
                // showOfficial stays true until the first pull-to-refresh or double-tap reload,
                // so the first load appends to the empty list. After that, a first page replaces
                // everything.
                if (showOfficial) {
                    dynamicNewsListAdapter.addData(data);
                } else {
                    dynamicNewsListAdapter.setNewData(data);
                    // Asked only now, so the new page cannot replace the pinned item.
                    getOfficial();
                }
            }
        } else {
            if (size > 0) {
                dynamicNewsListAdapter.addData(data);
            } else {
                // An empty later page ends paging; loadMoreComplete below would undo that.
                dynamicNewsListAdapter.loadMoreEnd();
                return;
            }
        }
        // This is called on every other response, including an empty first page, so the
        // load-more footer never stays stuck in its loading state.
        dynamicNewsListAdapter.loadMoreComplete();
        if (size > 0) {
            // The cursor takes the hot value of the page's last row, not a count: rows with hot
            // 90, 72, 57 give startId 57.
            startId = data.get(data.size() - 1).getHot();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(RefreshDataEventBean mEvent) {
        // Every row is checked, since one user can own several rows.
        List<RecommendResult.DataBean> data = dynamicNewsListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserId().equals(mEvent.getUserId())) {
                data.get(i).setRelation(mEvent.getRelation());
                // Adapter positions include header views, so with the banner header data row i
                // sits at position i + 1.
                dynamicNewsListAdapter.notifyItemChanged(i + dynamicNewsListAdapter.getHeaderLayoutCount());
                // Marks that the redraw touched the last row, so the load-more listener skips its
                // next call.
                if (i == (data.size() - 1)) {
                    isShow = true;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(RefreshCommentEventBean mEvent) {
        List<RecommendResult.DataBean> data = dynamicNewsListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            RecommendResult.DataBean dataBean = data.get(i);
            // Stops at the first row with this message id.
            if (dataBean.getMessageId().equals(mEvent.getMessageId())) {
                dataBean.setComment(mEvent.getCommentValue());
                dynamicNewsListAdapter.notifyItemChanged(i + dynamicNewsListAdapter.getHeaderLayoutCount());
                return;

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Always true; the @Subscribe handlers here receive events only while the fragment is
        // registered with EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleClickRefreshData(DoubleClickEventBean mEvent) {
        // Acts only while this fragment is visible, for event type 1, and not during a running
        // load.
        if (isVisible) {
            if (mEvent.getType() == 1) {
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                showOfficial = false;
                startId = 0;
                getDynamicNewsList();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRemark(ChangeRemarkEventBean mEvent) {
        // Only events tagged with this fragment's name are applied here.
        if (mEvent.getTag().equals("RecommendFragment")) {
            for (int i = 0; i < dynamicNewsListAdapter.getData().size(); i++) {
                if (mEvent.getId().equals(dynamicNewsListAdapter.getData().get(i).getUserId())) {
                    dynamicNewsListAdapter.getData().get(i).setRemark(mEvent.getRemark());
                    dynamicNewsListAdapter.notifyItemChanged(i + dynamicNewsListAdapter.getHeaderLayoutCount());
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldData(ShieldDynamicEventBean data) {
        // An empty message id means every row of that user is removed; otherwise only rows with
        // that message id are.
        if (TextUtils.isEmpty(data.getMessageId())) {
            // The loop walks backwards so removing row i doesn't shift rows not yet checked.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getUserId().equals(data.getUserId())) {
                    dynamicNewsListAdapter.remove(i);
                }
            }

        } else {
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getMessageId().equals(data.getMessageId())) {
                    dynamicNewsListAdapter.remove(i);
                }

            }
        }
    }

    /**
     * Banner page holder: createView inflates the page and keeps its ImageView, and UpdateUI loads
     * into that same view, so createView must run before UpdateUI on each holder.
     */
    public class NetWorkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_img, null);
            imageView = view.findViewById(R.id.iv_head);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is one banner picture URL from the images list.
            GlideUtils.loadTransform(context, data, imageView);
        }
    }
    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_recommend;
    }
}
