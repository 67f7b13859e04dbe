/*
 * Lets the user pick a person to mention and hands back their nickname and user id to the caller
 * that started it for a result. On start it fetches the friend list, sorts it with
 * SelectGroupMemberActivity.MapComparator and shows it. Typing only swaps the friend list for the
 * search panel. The server query runs when the keyboard's search action is pressed, and it fills
 * two lists: matching friends and matching users in general. Tapping an entry in any of the three
 * lists puts "name" and "id" into the result and closes the page.
 */
package com.jalvotec.pixiuquan.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.AiteContactAdapter;
import com.jalvotec.pixiuquan.adapter.AiteSearchLocalAdapter;
import com.jalvotec.pixiuquan.adapter.AiteSearchNetworkAdapter;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.postbean.GetUserByLikeNameBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.model.responsebean.GetUserByListNameResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.chat.activity.SelectGroupMemberActivity;
import com.jalvotec.pixiuquan.utils.DialogUtils;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import java.util.Collections;
import java.util.List;

public class AiTeContactActivity extends BaseActivity {
    @BindView(R.id.activity_search_address_et_search)
    EditText etSearch;
    @BindView(R.id.fragment_chat_friend_rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.rl_contact_list)
    RelativeLayout rlContactList;
    @BindView(R.id.activity_aite_contact_rv_local)
    RecyclerView rvLocal;
    @BindView(R.id.activity_aite_contact_rv_newwork)
    RecyclerView rvNewwork;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    // recyclerview的adapter
    private AiteContactAdapter contactsFriendAdapter;
    /**
     * Shows the friend matches (UserFriendsAt) from the search response.
     */
    private AiteSearchLocalAdapter searchLocalAdapter;
    /**
     * Shows the all-user matches (UserAllAt) from the search response.
     */
    private AiteSearchNetworkAdapter searchNetworkAdapter;
    private DialogUtils dialogUtils;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_aite_contact;
    }

    /**
     * The caller gets the pick back in onActivityResult under this requestCode, reading the "name"
     * and "id" extras.
     */
    public static void show(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AiTeContactActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String setTitle() {
        return null;
    }

    /**
     * All three lists share one item layout; only the adapter type and bean type differ.
     */
    @Override
    public void initView() {
        dialogUtils = new DialogUtils(AiTeContactActivity.this);
        contactsFriendAdapter = new AiteContactAdapter(R.layout.item_aite_contact);
        rvFriend.setLayoutManager(new LinearLayoutManager(AiTeContactActivity.this));
        rvFriend.setAdapter(contactsFriendAdapter);

        searchLocalAdapter = new AiteSearchLocalAdapter(R.layout.item_aite_contact);
        rvLocal.setLayoutManager(new LinearLayoutManager(AiTeContactActivity.this));
        rvLocal.setAdapter(searchLocalAdapter);

        searchNetworkAdapter = new AiteSearchNetworkAdapter(R.layout.item_aite_contact);
        rvNewwork.setLayoutManager(new LinearLayoutManager(AiTeContactActivity.this));
        rvNewwork.setAdapter(searchNetworkAdapter);
    }

    /**
     * The friend list loads once, when the page opens. The response must carry a data list,
     * because Collections.sort is called on it before it reaches the adapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(AiTeContactActivity.this, new Gson().toJson(new FriendBean("1&2&3")),
                "https://prod.api.example/app/relation/friends", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                FriendResult friendResult = new Gson().fromJson(response, FriendResult.class);
                List<FriendResult.DataBean> data = friendResult.getData();
                Collections.sort(data, new SelectGroupMemberActivity.MapComparator());
                contactsFriendAdapter.setNewData(data);
            }

            @Override
            public void onFinish() {

            }
        }));

    }

    @Override
    public void initListener() {
        // The launching intent is reused as the result intent, so any extras it arrived with are
        // returned along with "name" and "id".
        contactsFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendResult.DataBean dataBean = (FriendResult.DataBean) adapter.getData().get(position);
                Intent data = getIntent();
                data.putExtra("name", dataBean.getNickName());
                data.putExtra("id", dataBean.getUserId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        searchLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes searchLocalAdapter only holds UserFriendsAtBean items, which
                // getSearchData ensures.
                GetUserByListNameResult.DataBean.UserFriendsAtBean dataBean = (GetUserByListNameResult.DataBean.UserFriendsAtBean) adapter.getData().get(position);
                Intent data = getIntent();
                data.putExtra("name", dataBean.getNickName());
                data.putExtra("id", dataBean.getUserId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        searchNetworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetUserByListNameResult.DataBean.UserAllAtBean dataBean = (GetUserByListNameResult.DataBean.UserAllAtBean) adapter.getData().get(position);
                Intent data = getIntent();
                data.putExtra("name", dataBean.getNickName());
                data.putExtra("id", dataBean.getUserId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Empty text brings back the friend list and hides the search panel, and any text does the
        // reverse. The visibility checks skip redundant set calls on every keystroke.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    rlContactList.setVisibility(View.VISIBLE);
                    nsv.setVisibility(View.GONE);
                } else {
                    if (rlContactList.getVisibility() != View.GONE)
                        rlContactList.setVisibility(View.GONE);
                    if (nsv.getVisibility() != View.VISIBLE)
                        nsv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    getSearchData();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sends the current text as-is, so an empty query is also posted. The loading dialog opened
     * here is dismissed in onFinish rather than onSuccess, so it also closes when the call does
     * not succeed. Both result lists are replaced together from one response.
     */
    private void getSearchData() {
        dialogUtils.showLoadProgress(getString(R.string.loading));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(AiTeContactActivity.this,
                new Gson().toJson(new GetUserByLikeNameBean(etSearch.getText().toString())),
                "https://prod.api.example/app/user/getUserByLikeName", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                GetUserByListNameResult result = new Gson().fromJson(response, GetUserByListNameResult.class);
                searchLocalAdapter.setNewData(result.getData().getUserFriendsAt());
                searchNetworkAdapter.setNewData(result.getData().getUserAllAt());
            }

            @Override
            public void onFinish() {
                dialogUtils.dismissLoadProgress();
            }
        }));
    }

    /**
     * Cancel hides the keyboard before finishing so it does not linger over the previous screen.
     * Clicks on the title container reach the default branch and do nothing.
     */
    @OnClick({R.id.activity_search_dynamic_tv_canle,R.id.activity_search_or_add_ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_search_dynamic_tv_canle:
                KeyboardUtils.hideSoftInput(etSearch);
                finish();
                break;
            default:
                break;
        }
    }
}
