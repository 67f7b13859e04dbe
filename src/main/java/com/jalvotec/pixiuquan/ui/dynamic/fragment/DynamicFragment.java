/*
 * Runs the dynamic feed screen. It holds a three-page ViewPager tied to a SmartTabLayout, a
 * horizontal strip of topic tags loaded from the server, and header buttons for search, publishing
 * and notifications. initView wires the pager and the tag strip, then starts the topics request.
 * The reply is kept in topicsResult so the search button can pass it on. Notice-status events from
 * EventBus show or hide the dot, and noticeStatus keeps the last value for the notifications
 * screen.
 */
package com.jalvotec.pixiuquan.ui.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.DynamicTopicsAdapter;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.model.responsebean.TopicsResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.dynamic.activity.AddressDynamicActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PublishDynamicActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.SearchDynamicActivity;
import com.jalvotec.pixiuquan.ui.main.notice.MessageNotificationActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicFragment extends LazyFragment {

    Unbinder unbinder;
    @BindView(R.id.fragment_dynamic_tl)
    SmartTabLayout tlTitle;
    @BindView(R.id.fragment_dynamic_iv_dot)
    ImageView ivDot;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.group_top)
    RecyclerView rvTitle;
    @BindView(R.id.group_bottom)
    ViewPager vpContent;
    private TopicsResult topicsResult;
    private DynamicTopicsAdapter topicsAdapter;
    /**
     * Compared with each incoming event so the dot only changes when the status does, and passed
     * to the notifications screen when its button is tapped.
     */
    private String noticeStatus = "0";
    /**
     * Index of the tab last enlarged to 18sp; initView sets it to 0 when it enlarges tab 0.
     */
    private int lastPosition = -1;
    /**
     * Keeps one tab title enlarged at a time. Moving from tab 0 to tab 2 puts tab 0's text back to
     * 16sp, sets lastPosition to 2 and sets tab 2's text to 18sp; the -1 guard skips the restore
     * when no tab has been enlarged yet.
     */
    private SimpleOnPageChangedListener simpleOnPageChangedListener = new SimpleOnPageChangedListener() {

        @Override
        public void onPageSelected(int position) {
            if (lastPosition != -1) {
                TextView textView = tlTitle.getTabAt(lastPosition).findViewById(R.id.tv_txt);
                textView.setTextSize(16);
            }
            lastPosition = position;
            TextView textView = tlTitle.getTabAt(position).findViewById(R.id.tv_txt);
            textView.setTextSize(18);
        }
    };

    @Override
    public int initLayout(@Nullable Bundle bundle) {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        //初始化TabLayout
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("推荐", RecommendFragment.class)
                        .add("关注", AttentionFragment.class)
                        .add("附近", NearbyFragment.class)
                        .create());
        vpContent.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every other page attached from any position, so
        // switching tabs does not recreate the child fragments.
        vpContent.setOffscreenPageLimit(2);
        tlTitle.setViewPager(vpContent);
        tlTitle.setOnPageChangeListener(simpleOnPageChangedListener);
        // Tab 0 is enlarged here directly and lastPosition is set to match, so the listener
        // shrinks it back to 16sp on the first page change.
        TextView textView = tlTitle.getTabAt(0).findViewById(R.id.tv_txt);
        textView.setTextSize(18);
        lastPosition = 0;
        //初始化左右滑动的标签
        rvTitle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The tag strip starts empty and is filled by getTopics once the server answers.
        topicsAdapter = new DynamicTopicsAdapter(R.layout.item_recyclerview_recommend_topic, new ArrayList<String>());
        rvTitle.setAdapter(topicsAdapter);
        getTopics();
    }

    @Override
    public void initListener() {
        // topicsAdapter is created in initView, so this listener depends on initView having run
        // first; a tap opens AddressDynamicActivity with the tapped tag's text.
        topicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String text = String.valueOf(adapter.getData().get(position)); //标签
                AddressDynamicActivity.show(getActivity(), text);
            }
        });
    }

    @Override
    public void initLazyData() {

    }

    /**
     * On success the reply is parsed into topicsResult, but the adapter's list is replaced only
     * when the data is non-null, so a reply without data leaves the current tags on screen.
     */
    private void getTopics() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), "",
                "https://prod.api.app.example/app/square/getTopics", new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String json) {
                topicsResult = new Gson().fromJson(json, TopicsResult.class);
                if (topicsResult.getData() != null) {
                    topicsAdapter.setNewData(topicsResult.getData());
                }
            }

            @Override
            public void onFinish() {
            }
        }));
    }

    @OnClick({R.id.fragment_dynamic_iv_search, R.id.fragment_dynamic_iv_add_dynamic, R.id.fragment_dynamic_iv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_dynamic_iv_search: //搜索
                // Until the topics request succeeds topicsResult is null, so search receives null
                // instead of a tag list.
                SearchDynamicActivity.show(getActivity(), topicsResult == null ? null : topicsResult.getData());
                break;
            case R.id.fragment_dynamic_iv_add_dynamic: //发布动态
                PublishDynamicActivity.show(getActivity());
                break;
            case R.id.fragment_dynamic_iv_notice: //通知
                MessageNotificationActivity.show(getActivity(),0,noticeStatus);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. A status of "0" hides the dot
     * and any other value shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeStatus(NoticeStatusEventBean bean) {
        if (!bean.getNoticeStatus().equals(noticeStatus)) {
            noticeStatus = bean.getNoticeStatus();
            if (noticeStatus.equals("0")) {
                ivDot.setVisibility(View.GONE);
            } else {
                ivDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so that events stop reaching a fragment whose
        // views are gone.
        EventBusUtils.unregister(this);
    }
}
