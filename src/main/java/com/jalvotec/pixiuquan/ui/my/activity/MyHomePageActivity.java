/*
 * Lists one user's posts in a RecyclerView, fetching pages of CommonValue.PAGE_SIZE from
 * getMyHomeInfo for the uid passed in the intent. initView builds the adapter with an empty view
 * that stays off until the first page arrives, and initListener relies on that adapter. initData
 * loads page 1, and the adapter's load-more callback raises page and fetches again. setData
 * replaces the list on page 1 and appends on later pages, ending load-more once a page comes back
 * short. A failed later page rolls page back, and tapping a row opens the secret or post detail
 * screen by item type.
 */
package com.jalvotec.pixiuquan.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalvotec.pixiuquan.adapter.MyHomePageAdapter;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.postbean.MyHomeInfoBean;
import com.jalvotec.pixiuquan.model.responsebean.MyHomeInfoResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.network.UrlsManager;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.DynamicDetailActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.SecretDetailActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's home page: their posts and secrets, newest first, a page at a time. A row opens the
 * post's detail screen.
 */
public class MyHomePageActivity extends BaseActivity {

    @BindView(R.id.activity_my_home_page_rv_content)
    RecyclerView rvContent;
    private DialogUtils dialogUtils;
    private MyHomePageAdapter homePageAdapter;
    private String targetUid;
    /**
     * 1-based; raised before each load-more request and lowered again if that request does not
     * succeed.
     */
    private int page = 1;

    /**
     * The uid extra is read in initView; the key must match.
     */
    public static void show(Context context, String targetUid) {
        Intent intent = new Intent(context, MyHomePageActivity.class);
        intent.putExtra("targetUid", targetUid);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_home_page;
    }

    @Override
    public String setTitle() {
        return "个人主页";
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        targetUid = getIntent().getStringExtra("targetUid");
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        homePageAdapter = new MyHomePageAdapter(new ArrayList<MyHomeInfoResult.DataBean.MyDynamicNewsBean>(), this);
        // Inflated with no parent, since the adapter holds it as its empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = view.findViewById(R.id.tv_refresh);
        tvRefresh.setText("暂无动态");
        homePageAdapter.setEmptyView(view);
        // Off until setData handles page 1, so the no-data text does not show while the first
        // request is in flight.
        homePageAdapter.isUseEmpty(false);
        rvContent.setAdapter(homePageAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this,
                new Gson().toJson(new MyHomeInfoBean(page, CommonValue.PAGE_SIZE, targetUid)),
                UrlsManager.getMyHomeInfo, new AbsPostJsonStringCb() {
                    // Set only after onSuccess has parsed and applied the reply, so onFinish can
                    // tell a failed request; if parsing throws first, it stays false.
                    private boolean succeeded;

                    @Override
                    public void onSuccess(String response) {
                        MyHomeInfoResult result = new Gson().fromJson(response, MyHomeInfoResult.class);
                        // A missing data object is treated as an empty page.
                        setData(result.getData() == null ? null : result.getData().getMyDynamicNews());
                        succeeded = true;
                    }

                    @Override
                    public void onFinish() {
                        dialogUtils.dismissLoadProgress();
                        // Only later pages are rolled back; a failed first page leaves page at 1
                        // and the list as it was. Example: a failed request for page 3 sets page
                        // to 2, so the next load-more asks for page 3 again.
                        if (!succeeded && page > 1) {
                            page--;
                            homePageAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    private void setData(List<MyHomeInfoResult.DataBean.MyDynamicNewsBean> data) {
        // Null counts as zero items.
        int size = data == null ? 0 : data.size();
        if (page == 1) {
            homePageAdapter.isUseEmpty(true);
            // Page 1 replaces the whole list, and with zero items the empty view now shows.
            homePageAdapter.setNewData(data);
        } else if (size > 0) {
            homePageAdapter.addData(data);
        }
        // A page shorter than PAGE_SIZE is the last. Example: with a page size of 10, 10 items
        // keep load-more on and 7 end it; after a full final page, one more request returning 0
        // ends it.
        if (size < CommonValue.PAGE_SIZE) {
            homePageAdapter.loadMoreEnd(true);
        } else {
            homePageAdapter.loadMoreComplete();
        }
    }

    @Override
    public void initListener() {
        homePageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; getData's onFinish lowers it again on failure.
                page++;
                getData();
            }
        });
        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyHomeInfoResult.DataBean.MyDynamicNewsBean item = homePageAdapter.getData().get(position);
                // Type 2 is a secret; 1 and 3 are posts, as in the adapter's layouts.
                if (item.getItemType() == 2) {
                    SecretDetailActivity.show(MyHomePageActivity.this, item.getMessageId());
                } else {
                    DynamicDetailActivity.show(MyHomePageActivity.this, item.getMessageId());
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes only this screen.
        finish();
    }
}
