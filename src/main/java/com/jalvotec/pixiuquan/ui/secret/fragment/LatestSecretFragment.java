/*
 * Shows a paged list of secret news in a RecyclerView, fetched by POST one page at a time, with
 * pull-to-refresh and load-more on scroll. Two fields carry state from request to response:
 * startId is the page number put into each request, and isRefresh tells setData whether the
 * response replaces or extends the adapter's list. Load-more raises startId before requesting,
 * while pull-to-refresh and a double-click event reset it to 1 and set isRefresh. onSuccess passes
 * the parsed page to setData, then onFinish closes any indicator still open, and EventBus events
 * can remove items by message id or by user id.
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

public class LatestSecretFragment extends LazyFragment {
    @BindView(R.id.fragment_recommend_rv_secret)
    RecyclerView rvRecommend;
    @BindView(R.id.fragment_recommend_srl_secret)
    SwipeRefreshLayout srlRecommend;
    private SecretNewsListAdapter dynamicNewsListAdapter;
    /**
     * Page number of the current request, starting at 1. Example: a scroll raises it from 2 to 3;
     * if page 3 comes back empty or the request fails, it drops back to 2, so a later scroll asks
     * for 3 again.
     */
    private int startId = 1;//起始id
    /**
     * Pull-to-refresh and double-click set this, so that the next response replaces the list
     * instead of being appended. It is cleared when that request finishes.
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
        simpleItemAnimator.setSupportsChangeAnimations(false);
        rvRecommend.setAdapter(dynamicNewsListAdapter);
    }

    @Override
    public void initLazyData() {
        getDynamicNewsList();//获取新鲜事网络请求
    }

    /**
     * The body is built from startId at call time, but isRefresh is read only later in setData, so
     * callers set both before calling. The body differs from RecommendSecretFragment's only in the
     * last constructor argument, 2 here.
     */
    private void getDynamicNewsList() {
        //获得网络请求参数
        OkGoUtils.RequestOption requestOption = new OkGoUtils.RequestOption(
                getActivity(),
                new Gson().toJson(new DynamicNewsListBean(0.0, 0.0, CommonValue.PAGE_SIZE, startId, 2)),
                "https://api.app.example/app/square/getSecretNewsList",
                new AbsPostJsonStringCb() {

                    @Override
                    public void onSuccess(String s) {
                        // getData may be null; setData counts that as an empty page.
                        List<SecretListResult.DataBean> data = new Gson().fromJson(s, SecretListResult.class).getData();
                        //设置新数据
                        setData(data);
                    }

                    @Override
                    public void onFinish() {
                        // Cleared here too because setData does not run when the request fails,
                        // and a leftover true would make the next load-more replace the list
                        // instead of appending.
                        isRefresh = false;
                        // The adapter is still loading only if setData did not end the load-more
                        // state, as on a failed request; the page number is undone and the footer
                        // marked failed, so the same page can be asked for again.
                        if (dynamicNewsListAdapter.isLoading()) {
                            startId--;
                            dynamicNewsListAdapter.loadMoreFail();
                        }
                        //关闭刷新进度条
                        if (srlRecommend.isRefreshing()) {
                            srlRecommend.setRefreshing(false);
                        }
                        // If load-more was turned off because the list did not fill the screen, it
                        // is turned on and checked again against the current list, so a refresh
                        // that now fills the screen brings paging back.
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
                // Raised before the call because getDynamicNewsList reads startId while building
                // the body; setData or onFinish lower it again for an empty or failed page.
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
                SecretListResult.DataBean dataBean = (SecretListResult.DataBean) adapter.getData().get(position);
                //进入新鲜事详情
                SecretDetailActivity.show(getActivity(),dataBean.getMessageId());
            }
        });
    }

    /**
     * On refresh the list is replaced even by a null or empty page; on load-more only a non-empty
     * page is appended. An empty load-more page ends the footer; otherwise loadMoreComplete ends
     * its loading state, so the next scroll can trigger again.
     */
    private void setData(List<SecretListResult.DataBean> list) {
        // A null page counts as size 0, so null and empty responses take the same path below.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            dynamicNewsListAdapter.setNewData(list);
        } else {
            //如果数据大于0
            if (size > 0) {
                dynamicNewsListAdapter.addData(list);
            }
        }
        // Worked example: a refresh sets startId to 1 and an empty page lowers it to 0, so the
        // next load-more asks for page 1 again; an empty page 3 during load-more leaves startId at
        // 2.
        if (size == 0) {
            startId--;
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
            // Only events of type 2 refresh this list; the reset matches onRefresh but does not
            // show the swipe spinner.
            if (doubleClickEventBean.getType() == 2) {
                isRefresh = true;
                startId = 1;
                getDynamicNewsList();//获取志友圈新鲜事列表网络请求
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldData(ShieldSecretEventBean shieldName) {
        // An empty message id means the event names a user, and every item by that user is
        // removed; otherwise items are matched by message id.
        if(TextUtils.isEmpty(shieldName.getMessageId())){
            // Walking from the end keeps each removal from shifting the indexes still to be
            // checked.
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getUserId().equals(shieldName.getUserId())) {
                    dynamicNewsListAdapter.remove(i);
                }
            }
        }else{
            for (int i = dynamicNewsListAdapter.getData().size() - 1; i >= 0; i--) {
                if (dynamicNewsListAdapter.getData().get(i).getMessageId().equals(shieldName.getMessageId())) {
                    dynamicNewsListAdapter.remove(i);
                    // Stops at the first match, so at most one item is removed for a message id.
                    break;
                }
            }
        }
    }
}
