/*
 * Shows suggested users from the match endpoint as a 3D tag cloud. The user can dismiss one of
 * them, open a user's profile, or use two buttons to reach the match and interest screens.
 * initView starts the first fetch and hooks tag clicks. getMatchUsers refills one shared list,
 * builds the adapter once and afterwards only notifies it. delectUser removes a user after the
 * server accepts the ignore, then either refetches or redraws. The cloud, the dismiss handler and
 * the click handler all index that same list by position.
 */
package com.jalvotec.pixiuquan.ui.match.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.TagCloud3DAdapter;
import com.jalvotec.pixiuquan.manager.common.CommonValue;
import com.jalvotec.pixiuquan.model.responsebean.MatchUserResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.ui.match.activity.MatchUserActivity;
import com.jalvotec.pixiuquan.ui.my.activity.InterestActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MatchFragment extends LazyFragment implements TagCloudView.OnTagClickListener {

    @BindView(R.id.fragment_match_tv_setting)
    TextView tvSetting;
    @BindView(R.id.fragment_match_btn_start_chat)
    Button btnStartChat;
    @BindView(R.id.tcv_soup)
    TagCloudView tcvSoup;

    /**
     * Null until the first successful fetch; created once and reused because it wraps the same
     * list instance that later fetches refill.
     */
    private TagCloud3DAdapter adapter;

    /**
     * Backing list given to the adapter; it is cleared and refilled in place, never replaced, so
     * the adapter always sees current items.
     */
    List<MatchUserResult.DataBean> list = new ArrayList<>();

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_match;
    }

    @Override
    public void initView() {
        getMatchUsers();
        tcvSoup.setOnTagClickListener(this);
    }

    /**
     * Posts with an empty body string; on success the JSON is parsed with Gson and its data
     * replaces the list contents.
     */
    private void getMatchUsers() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(
                getActivity(), "",
                "https://api.app.example/app/match/getMatchTopPageUsers",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String response) {
                        MatchUserResult matchUserResult = new Gson().fromJson(response, MatchUserResult.class);
                        // Clearing before adding means a refetch after dismissals replaces the
                        // cloud's contents rather than appending to them.
                        list.clear();
                        list.addAll(matchUserResult.getData());
                        // Only the first success builds the adapter and attaches the dismiss
                        // listener; later successes just notify it.
                        if (adapter == null) {
                            adapter = new TagCloud3DAdapter(list);
                            tcvSoup.setAdapter(adapter);
                            adapter.setOnItemDelectClickListener(new TagCloud3DAdapter.OnItemDelectClickListener() {
                                @Override
                                public void onItemDelectClick(View view, int position) {
                                    delectUser(position);
                                }
                            });
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }


                }
        ));
    }

    private void delectUser(final int position) {
        Map<String, Object> request = new HashMap<>();
        // The item itself is captured, not the index, so the callback removes this same user even
        // if the list changed before the response arrived.
        final MatchUserResult.DataBean item = list.get(position);
        request.put("targetUid", item.getUserId());
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(
                getActivity(),
                new Gson().toJson(request),
                "https://api.app.example/app/match/ignoreMatchTopPageUser",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String response) {
                        // remove(Object) drops the first equal element; if a refetch has already
                        // refilled the list and the user is no longer in it, nothing is removed.
                        list.remove(item);
                        // Refill the cloud once few users remain
                        if (list.size() <= 15) {
                            getMatchUsers();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }


                }
        ));
    }

    @Override
    public void initLazyData() {

    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap opens one screen.
        RxView.clicks(btnStartChat)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A statistics event is recorded before the match screen opens.
                        CommonValue.statistics(getActivity(), "app.piyixia.push.match");

                        MatchUserActivity.show(getActivity());
                    }
                });
        RxView.clicks(tvSetting)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        InterestActivity.show(getActivity());
                    }
                });
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // The position comes from the cloud and indexes the same list the adapter draws from.
        PersonalManagementActivity.show(getActivity(), list.get(position).getUserId());
    }
}
