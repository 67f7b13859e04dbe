/*
 * Lists recommended secret news in a RecyclerView, loading one page per POST request, with
 * pull-to-refresh, load-more on scroll and tap-to-open detail. startId carries the page number
 * into each request body, and isRefresh tells setData whether the response replaces or extends the
 * list; both are set before getDynamicNewsList is called. onSuccess hands the parsed page to
 * setData, and onFinish closes whichever load indicator is still open. EventBus events can trigger
 * a refresh or remove items by user or by message id.
 */
package com.jalvotec.pixiuquan.ui.secret.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.SecretNewsListAdapter;
import com.jalvotec.pixiuquan.event.model.DoubleClickEventBean;
import com.jalvotec.pixiuquan.event.model.ShieldSecretEventBean;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.DynamicNewsListBean;
import com.jalvotec.pixiuquan.model.responsebean.SecretListResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendSecretFragment extends LazyFragment {
    @BindView(R.id.fragment_recommend_rv_secret)
    RecyclerView rvRecommend;
    @BindView(R.id.fragment_recommend_srl_secret)
    SwipeRefreshLayout srlRecommend;
    private SecretNewsListAdapter dynamicNewsListAdapter;
    /**
     * Page number sent with each request, starting at 1; load-more raises it first, and an empty
     * or failed page lowers it again.
     */
    private int startId = 1;//起始id
    /**
     * Set by pull-to-refresh and double-click, so the following response replaces the list
     * rather than extending it. It is cleared when that request finishes.
     */
    private boolean isRefresh = false;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_recommend_secret;
    }

    @Override
    public void initView() {
        //设置布局管理器
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        dynamicNewsListAdapter = new SecretNewsListAdapter(R.layout.item_recyclerview_recommend_secret, getActivity());
        //修改刷新样式
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvRecommend.getItemAnimator();
        // Turning off change animations makes a rebound row redraw in place rather than
        // cross-fade; the cast relies on the RecyclerView keeping its default animator.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        rvRecommend.setAdapter(dynamicNewsListAdapter);
    }

    @Override
    public void initLazyData() {
        getDynamicNewsList();//获取新鲜事网络请求
    }

    /**
     * The body is serialized from startId right here, whereas isRefresh is read only when the
     * response arrives. The last constructor argument, 1, is the one difference from
     * LatestSecretFragment's request.
     */
    private void getDynamicNewsList() {
        //获得网络请求参数
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(
                getActivity(),
                new Gson().toJson(new DynamicNewsListBean(0.0, 0.0, CommonValue.PAGE_SIZE, startId, 1)),
                "https://api.app.example/app/square/getSecretNewsList",
                new AbsPostJsonStringCb() {

                    @Override
                    public void onSuccess(String s) {
                        // A missing data list comes back as null, which setData handles as size 0.
                        List<SecretListResult.DataBean> data = new Gson().fromJson(s, SecretListResult.class).getData();
                        //设置新数据
                        setData(data);
                    }

                    @Override
                    public void onFinish() {
                        // Cleared here too because a failed request skips setData, and a stale
                        // true would turn the next load-more into a list replacement.
                        isRefresh = false;
                        // Still loading means setData never ended the load-more state, as on
                        // failure. Example: a scroll took startId from 4 to 5 and the request
                        // fails, so it goes back to 4 and loadMoreFail marks the footer failed,
                        // letting the page be asked for again.
                        if (dynamicNewsListAdapter.isLoading()) {
                            startId--;
                            dynamicNewsListAdapter.loadMoreFail();
                        }
                        //关闭刷新进度条
                        if (srlRecommend.isRefreshing()) {
                            srlRecommend.setRefreshing(false);
                        }
                        // Re-enables load-more if an earlier check turned it off for a list
                        // shorter than the screen, then checks again with the current items.
                        if (!dynamicNewsListAdapter.isLoadMoreEnable()) {
                            //设置如果最大效果展示不满一页则不展示加载更多
                            dynamicNewsListAdapter.setEnableLoadMore(true);
                            dynamicNewsListAdapter.disableLoadMoreIfNotFullPage();
                        }
                    }
                });
        //获取志友圈新鲜事列表网络请求
        OkGoUtils.postJsonStringCallback(requestOption);
    }

    @Override
    public void initListener() {
        //设置上拉监听
        dynamicNewsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request because the body reads startId when it is built.
                startId++;
                getDynamicNewsList();//重新请求新数据
            }
        }, rvRecommend);
        //设置进度条监听
        srlRecommend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //如果处于上拉加载中，则拦截刷新
                if (dynamicNewsListAdapter.isLoading()) {
                    return;
                }
                isRefresh = true;
                startId = 1;
                //重新请求刷新数据
                getDynamicNewsList();
            }
        });
        //设置item单击事件
        dynamicNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current list, and that item's message id selects
                // the detail to open.
                SecretListResult.DataBean dataBean = (SecretListResult.DataBean) adapter.getData().get(position);
                //进入新鲜事详情
                SecretDetailActivity.show(getActivity(),dataBean.getMessageId());
            }
        });
    }

    /**
     * 展示数据
     *
     * @param list 数据
     */
    private void setData(List<SecretListResult.DataBean> list) {
        // Refresh replaces the list, including with null or empty data; load-more appends only
        // non-empty pages. An empty load-more page ends the footer; otherwise loadMoreComplete
        // re-arms it.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            dynamicNewsListAdapter.setNewData(list);
        } else {
            //如果数据大于0
            if (size > 0) {
                dynamicNewsListAdapter.addData(list);
            }
        }
        if (size == 0) {
            // Worked example: a refresh that comes back empty sets startId to 0 directly, so the
            // next load-more asks for page 1; an empty page 3 during load-more leaves it at 2.
            startId = isRefresh ? 0 : startId - 1;
        }
        if (size == 0 && !isRefresh) {
            dynamicNewsListAdapter.loadMoreEnd();
        } else {
            dynamicNewsListAdapter.loadMoreComplete();
        }
        isRefresh = false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doubleClickRefreshData(DoubleClickEventBean doubleClickEventBean) {
        if (isVisible) {//在展示的时候刷新
            // Only type 2 events refresh; the reset matches onRefresh but shows no swipe spinner.
            if (doubleClickEventBean.getType() == 2) {
                isRefresh = true;
                startId = 1;
                getDynamicNewsList();//获取志友圈新鲜事列表网络请求
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldData(ShieldSecretEventBean shieldName) {
        // An empty message id means the event targets a user, and every item by that user is
        // removed; otherwise the message id is matched.
        if(TextUtils.isEmpty(shieldName.getMessageId())){
            // Iterating backward lets remove(i) run without shifting the positions still to be
            // visited.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getUserId().equals(shieldName.getUserId())) {
                    dynamicNewsListAdapter.remove(i);
                }
            }
        }else{
            // There is no break here, so every item carrying the message id is removed, not just
            // the first.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getMessageId().equals(shieldName.getMessageId())) {
                    dynamicNewsListAdapter.remove(i);
                }
            }
        }
    }
}
