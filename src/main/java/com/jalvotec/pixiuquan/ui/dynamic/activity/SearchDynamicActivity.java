/*
 * Drives a search screen for dynamics. An empty box shows hot searches, fetched by getHotSearch,
 * and the topics passed in by the launcher; typing shows the saved history list; the keyboard's
 * search action saves the query and posts it to getSearchResult. The response fills three
 * sections: matching users, related topics and a paged dynamic list. Load-more advances the shared
 * page counter, and a failed page rolls it back. Clicking a hot, topic or history entry only
 * copies it into the box, so the search still needs the search action. Relation changes received
 * over EventBus are patched into the loaded dynamics in place.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.HistoryAdapter;
import com.jalvotec.pixiuquan.adapter.SearchAndTopicAdapter;
import com.jalvotec.pixiuquan.adapter.SearchDynamicListAdapter;
import com.jalvotec.pixiuquan.adapter.SearchDynamicUserAdapter;
import com.jalvotec.pixiuquan.adapter.TopicsAdapter;
import com.jalvotec.pixiuquan.event.model.RefreshDataEventBean;
import com.jalvotec.pixiuquan.manager.user.PreferenceManager;
import com.jalvotec.pixiuquan.model.postbean.GetSearchResult;
import com.jalvotec.pixiuquan.model.responsebean.RecommendResult;
import com.jalvotec.pixiuquan.model.responsebean.SearchResult;
import com.jalvotec.pixiuquan.model.responsebean.TopicsResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDynamicActivity extends BaseActivity {

    @BindView(R.id.activity_search_address_et_search)
    EditText etSearch;
    @BindView(R.id.activity_search_dynamic_rv_search_data)
    RecyclerView rvSearchData;
    @BindView(R.id.activity_search_dynamic_rv_topic_data)
    RecyclerView rvTopicData;
    @BindView(R.id.ll_search_and_topic)
    NestedScrollView llSearchAndTopic;
    @BindView(R.id.activity_search_dynamic_rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.activity_search_dynamic_rv_search_dynamic)
    RecyclerView rvSearchDynamic;
    private SearchAndTopicAdapter searchAdapter;
    private SearchAndTopicAdapter topicAdapter;
    private HistoryAdapter historyAdapter;
    private SearchDynamicListAdapter dynamicNewsListAdapter;
    private DialogUtils dialogUtils;
    /**
     * Saved queries shown in rvHistory, filled once in initData with the newest entry first;
     * deleting an entry removes it both here in the list and in stored history.
     */
    private List<String> historyTopicList = new ArrayList<>();
    private PreferenceManager instence;
    /**
     * 1-based page of the dynamic list last requested. A new search resets it to 1, load-more
     * bumps it, and a failed page decrements it again. getSearchData reads it for the request, and
     * setData reads it to choose between replacing and appending.
     */
    private int page = 1;
    @BindView(R.id.nsv_search_result)
    NestedScrollView nsvSearchResult;
    @BindView(R.id.activity_search_dynamic_rv_search_user)
    RecyclerView rvSearchUser;
    @BindView(R.id.activity_search_dynamic_rv_search_topic)
    RecyclerView rvSearchTopic;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_accurate_name)
    TextView tvAccurateName;
    @BindView(R.id.tv_accurate_id)
    TextView tvAccurateId;
    @BindView(R.id.rl_accurate)
    RelativeLayout rlAccurate;
    private SearchDynamicUserAdapter searchDynamicUserAdapter;
    private TopicsAdapter relatedAdapter;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Puts topicList under the "topicList" extra, which initData shows in the topic grid beneath
     * the empty search box.
     */
    public static void show(Context context, ArrayList<String> topicList) {
        Intent intent = new Intent(context, SearchDynamicActivity.class);
        intent.putStringArrayListExtra("topicList", topicList);
        context.startActivity(intent);
    }


    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_dynamic;
    }

    @Override
    public void initView() {
        dialogUtils = new DialogUtils(this);
        // Opens the keyboard on the search box at once, so the user can type without tapping it
        // first.
        KeyboardUtils.showSoftInput(etSearch);
        rvSearchData.setLayoutManager(new GridLayoutManager(this, 3));
        searchAdapter = new SearchAndTopicAdapter(R.layout.item_recyclerview_text);
        rvSearchData.setAdapter(searchAdapter);
        rvTopicData.setLayoutManager(new GridLayoutManager(this, 3));
        topicAdapter = new SearchAndTopicAdapter(R.layout.item_recyclerview_text);
        rvTopicData.setAdapter(topicAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(R.layout.item_recyclerview_history);
        rvHistory.setAdapter(historyAdapter);
        // History starts hidden; the text watcher shows it only once the box holds text.
        rvHistory.setVisibility(View.GONE);
        searchDynamicUserAdapter = new SearchDynamicUserAdapter(R.layout.item_search_dynamic_about_user);
        rvSearchUser.setLayoutManager(new GridLayoutManager(this, 3));
        rvSearchUser.setAdapter(searchDynamicUserAdapter);
        relatedAdapter = new TopicsAdapter(R.layout.item_recyclerview_text);
        rvSearchTopic.setLayoutManager(new GridLayoutManager(this, 3));
        rvSearchTopic.setAdapter(relatedAdapter);
        rvSearchDynamic.setLayoutManager(new LinearLayoutManager(this));
        rvSearchDynamic.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        dynamicNewsListAdapter = new SearchDynamicListAdapter(R.layout.item_recyclerview_recommend, this);
        rvSearchDynamic.setAdapter(dynamicNewsListAdapter);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArrayList<String> topicList = getIntent().getStringArrayListExtra("topicList");
        topicAdapter.setNewData(topicList);
        // Hot searches load asynchronously, and their loading dialog is closed in that request's
        // onFinish.
        getHotSearch();
        instence = PreferenceManager.getInstence();
        // History is stored as one comma-joined string. The first split element is always dropped
        // and the rest reversed, so a stored ",a,b" becomes ["", "a", "b"], then ["a", "b"], then
        // ["b", "a"], with the latest saved query on top.
        String[] split = instence.getHistoryTopics().split(",");
        historyTopicList.addAll(Arrays.asList(split));
        historyTopicList.remove(0);
        Collections.reverse(historyTopicList);
        historyAdapter.setNewData(historyTopicList);
    }

    private void getHotSearch() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        // Posts an empty body, and the TopicsResult data replaces the hot-search grid; onFinish
        // closes the dialog opened just above whether the request succeeds or fails.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, "", "https://api.example/app/square/getHotSearch", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String result) {
                TopicsResult topicsResult = new Gson().fromJson(result, TopicsResult.class);
                searchAdapter.setNewData(topicsResult.getData());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));

    }

    @Override
    public void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Saves the query to history, hides the history list and keyboard, and
                    // restarts paging at 1 before requesting; the loading dialog opened here is
                    // closed in getSearchData's onFinish.
                    case EditorInfo.IME_ACTION_SEARCH:
                        instence.saveHistoryTopics(etSearch.getText().toString());
                        rvHistory.setVisibility(View.GONE);
                        KeyboardUtils.hideSoftInput(etSearch);
                        dialogUtils.showLoadProgress(getString(R.string.loading));
                        page = 1;
                        getSearchData();
                        return true;
                    default:
                        // Returning false leaves every other editor action to the default
                        // handling.
                        return false;
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including setText from a list click, hides the previous results, so
                // old results never stay under a changed query.
                if (nsvSearchResult.getVisibility() != View.GONE) {
                    nsvSearchResult.setVisibility(View.GONE);
                }
                // An empty box shows hot searches and topics and hides history and the no-data
                // view; a non-empty box swaps the suggestion panel for the history list.
                if (TextUtils.isEmpty(s)) {
                    llSearchAndTopic.setVisibility(View.VISIBLE);
                    rvHistory.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.GONE);
                } else {
                    if (llSearchAndTopic.getVisibility() != View.GONE) {
                        llSearchAndTopic.setVisibility(View.GONE);
                    }
                    if (rvHistory.getVisibility() != View.VISIBLE) {
                        rvHistory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                etSearch.setText(item);
                etSearch.setSelection(etSearch.length());
                KeyboardUtils.showSoftInput(etSearch);
                // Must run after setText. setText fires onTextChanged, which shows the history
                // list because the text is non-empty, and allGone then hides it along with the
                // suggestion panel. The box is left filled, but no search runs.
                allGone();
            }
        });
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                etSearch.setText(item);
                etSearch.setSelection(etSearch.length());
                KeyboardUtils.showSoftInput(etSearch);
                allGone();
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon acts: the entry is removed from stored history and from the
                // list at that position.
                if (view.getId() == R.id.item_history_iv_delect) {
                    String item = (String) adapter.getData().get(position);
                    instence.delectHistoryTopic(item);
                    historyAdapter.remove(position);
                }
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getData().get(position);
                etSearch.setText(item);
                etSearch.setSelection(etSearch.length());
                KeyboardUtils.showSoftInput(etSearch);
                allGone();
            }
        });
        dynamicNewsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResult.DataBean.DynamicNewsBean item = (SearchResult.DataBean.DynamicNewsBean) adapter.getData().get(position);
                // Only the address view reacts, opening AddressDynamicActivity with the item's
                // location name and coordinates.
                if (view.getId() == R.id.item_recommend_tv_address) {
                    AddressDynamicActivity.show(SearchDynamicActivity.this, item.getMessageLocation(), item.getLon(), item.getLat());
                }
            }
        });
        dynamicNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResult.DataBean.DynamicNewsBean item = (SearchResult.DataBean.DynamicNewsBean) adapter.getData().get(position);
                // Round-trips the search item through JSON into RecommendResult.DataBean, so
                // fields carry over by their JSON names; only its messageId is used to open the
                // detail screen.
                String json = new Gson().toJson(item);
                RecommendResult.DataBean dataBean = new Gson().fromJson(json, RecommendResult.DataBean.class);
                DynamicDetailActivity.show(SearchDynamicActivity.this, dataBean.getMessageId());
            }
        });
        dynamicNewsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances page before requesting. If no success arrives, getSearchData's onFinish
                // steps it back and marks load-more as failed.
                page++;
                getSearchData();
            }
        }, rvSearchDynamic);
        searchDynamicUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResult.DataBean.UserBasesBean userBasesBean = searchDynamicUserAdapter.getData().get(position);
                PersonalManagementActivity.show(SearchDynamicActivity.this, userBasesBean.getUserId());
            }
        });
        relatedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String bean = relatedAdapter.getData().get(position);
                // Every "#" is stripped before the topic is passed on, so "#abc#" becomes "abc".
                AddressDynamicActivity.show(SearchDynamicActivity.this, bean.replace("#", ""));
            }
        });
    }

    private void getSearchData() {
        // Requests 10 items of the current page for the current box text; setData compares against
        // the same 10 to decide whether more pages exist.
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(this, new Gson().toJson(new GetSearchResult(page, 10,
                etSearch.getText().toString())), "https://api.example/app/square/getSearchResult", new AbsPostJsonStringCb() {
            // Set only in onSuccess; onFinish runs after both success and failure and reads this
            // flag to tell them apart.
            private boolean succeeded;

            @Override
            public void onSuccess(String result) {
                succeeded = true;
                SearchResult searchResult = new Gson().fromJson(result, SearchResult.class);
                nsvSearchResult.setVisibility(View.VISIBLE);
                // Users and topics are replaced on every response, load-more pages included, and a
                // section whose list is empty is hidden.
                if (searchResult.getData().getUserBases().size() == 0) {
                    if (llUser.getVisibility() != View.GONE) {
                        llUser.setVisibility(View.GONE);
                    }
                } else {
                    if (llUser.getVisibility() != View.VISIBLE) {
                        llUser.setVisibility(View.VISIBLE);
                    }
                    searchDynamicUserAdapter.setNewData(searchResult.getData().getUserBases());
                }
                if (searchResult.getData().getTopics().size() == 0) {
                    llTopic.setVisibility(View.GONE);
                } else {
                    relatedAdapter.setNewData(searchResult.getData().getTopics());
                    llTopic.setVisibility(View.VISIBLE);
                }
                // The dynamics section is hidden only when page 1 is empty; on later pages an
                // empty list still reaches setData so load-more can end.
                if (page == 1 && searchResult.getData().getDynamicNews().size() == 0) {
                    if (llDynamic.getVisibility() != View.GONE) {
                        llDynamic.setVisibility(View.GONE);
                    }
                } else {
                    if (llDynamic.getVisibility() != View.VISIBLE) {
                        llDynamic.setVisibility(View.VISIBLE);
                    }
                    setData(searchResult.getData().getDynamicNews());
                }
                // The no-data view shows only when dynamics, topics and users are all empty. For
                // example, users=2, topics=0, dynamics=0 on page 1 shows the users section, hides
                // dynamics, and keeps the no-data view hidden.
                if (searchResult.getData().getDynamicNews().size() == 0
                        && searchResult.getData().getTopics().size() == 0
                        && searchResult.getData().getUserBases().size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // A failure on page 1 leaves page at 1. A failed later page, for example page 3,
                // returns the counter to 2, so the next load-more retries page 3.
                if (!succeeded && page > 1) {
                    page--;
                    dynamicNewsListAdapter.loadMoreFail();
                }
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    private void setData(List<SearchResult.DataBean.DynamicNewsBean> dynamicData) {
        // A null list counts as 0 items.
        int size = dynamicData == null ? 0 : dynamicData.size();
        if (page == 1) {
            // Page 1 replaces the list, with the adapter's empty view allowed; later pages append
            // only non-empty results.
            dynamicNewsListAdapter.isUseEmpty(true);
            dynamicNewsListAdapter.setNewData(dynamicData);
        } else {
            if (size > 0) {
                dynamicNewsListAdapter.addData(dynamicData);
            }
        }
        // 10 is the page size sent in getSearchData. For example, page 2 returning 4 items appends
        // them and stops load-more, while 10 items re-arm it for page 3.
        if (size < 10) {
            //不足一页时结束加载更多,且不显示没有更多数据布局
            dynamicNewsListAdapter.loadMoreEnd(true);
        } else {
            dynamicNewsListAdapter.loadMoreComplete();
        }
    }

    /**
     * Hides the suggestion panel and history so neither covers the results area after a suggestion
     * is picked.
     */
    private void allGone() {
        llSearchAndTopic.setVisibility(View.GONE);
        rvHistory.setVisibility(View.GONE);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.activity_search_dynamic_tv_canle)
    public void onViewClicked() {
        // The cancel view closes the screen without running a search.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveData(RefreshDataEventBean refreshDataEventBean) {
        // Runs on the main thread. Every loaded dynamic by the event's user gets the new relation
        // and has only its own row redrawn, so one user with three posts updates three rows.
        List<SearchResult.DataBean.DynamicNewsBean> data = dynamicNewsListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getUserId().equals(refreshDataEventBean.getUserId())) {
                data.get(i).setRelation(refreshDataEventBean.getRelation());
                dynamicNewsListAdapter.notifyItemChanged(i);
            }

        }
    }
}
