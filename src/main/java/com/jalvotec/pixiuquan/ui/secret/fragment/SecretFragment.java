/*
 * Hosts two tabbed lists, the recommended and the latest secret news, in a ViewPager linked to a
 * SmartTabLayout, and enlarges the title of the selected tab. It listens on EventBus for notice
 * status events, showing a dot unless the status is "0", and keeps the last status to pass on to
 * the notification screen. Registration happens in initView and is undone in onDestroyView, so
 * events arrive between those two calls. Two header icons open the publish screen and the
 * notification screen.
 */
package com.jalvotec.pixiuquan.ui.secret.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.event.eventbusutils.EventBusUtils;
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.main.notice.MessageNotificationActivity;
import com.jalvotec.pixiuquan.ui.secret.activity.PublishSecretActivity;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretFragment extends LazyFragment {
    @BindView(R.id.fragment_secret_tl)
    SmartTabLayout tlSecret;
    @BindView(R.id.fragment_secret_vp)
    ViewPager vpSecret;
    @BindView(R.id.fragment_secret_iv_dot)
    ImageView ivDot;
    /**
     * Set to 0 by initView, where tab 0 starts at 18. The selected tab title is 18 and the
     * previously selected one returns to 16.
     */
    private int lastPosition = -1;
    /**
     * Last notice status received, null until the first event; passed on when the notice icon is
     * clicked.
     */
    private String noticeStatus;

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_secret;
    }

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroyView.
        EventBusUtils.register(this);
        // Tab 0 is RecommendSecretFragment and tab 1 LatestSecretFragment, the positions
        // onPageSelected works with; with only two pages, the offscreen limit of 1 keeps both list
        // fragments alive across tab switches.
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("推荐", RecommendSecretFragment.class)
                        .add("最新", LatestSecretFragment.class)
                        .create());
        //设置适配器
        vpSecret.setAdapter(fragmentPagerItemAdapter);
        //设置缓存
        vpSecret.setOffscreenPageLimit(1);
        //设置关联
        tlSecret.setViewPager(vpSecret);
        //设置监听获取最后一个位置
        tlSecret.setOnPageChangeListener(simpleOnPageChangedListener);
        ((TextView) tlSecret.getTabAt(0).findViewById(R.id.tv_txt)).setTextSize(18);
        // Tab 0 is enlarged by hand because ViewPager does not call onPageSelected for the initial
        // page; recording it here lets the first switch shrink it back to 16.
        lastPosition = 0;
    }

    @Override
    public void initLazyData() {

    }

    @Override
    public void initListener() {

    }

    private SimpleOnPageChangedListener simpleOnPageChangedListener = new SimpleOnPageChangedListener() {
        @Override
        public void onPageSelected(int position) {
            // The -1 guard covers a selection made before initView has recorded tab 0.
            if (lastPosition != -1) {
                ((TextView) tlSecret.getTabAt(lastPosition).findViewById(R.id.tv_txt)).setTextSize(16);
            }
            lastPosition = position;
            ((TextView) tlSecret.getTabAt(position).findViewById(R.id.tv_txt)).setTextSize(18);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeStatus(NoticeStatusEventBean noticeStatus) {
        // Acts only on a change from the stored value; a non-null first status always differs from
        // the initial null.
        if (!noticeStatus.getNoticeStatus().equals(SecretFragment.this.noticeStatus)) {
            SecretFragment.this.noticeStatus = noticeStatus.getNoticeStatus();
            // Only "0" hides the dot; any other value shows it.
            if (noticeStatus.getNoticeStatus().equals("0")) {
                ivDot.setVisibility(View.GONE);
            } else {
                ivDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.fragment_secret_iv_add_secret, R.id.fragment_secret_iv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_secret_iv_add_secret://隐私
                PublishSecretActivity.show(getActivity());
                break;
            case R.id.fragment_secret_iv_notice://通知
                // Passes the last stored status, which is null if no event has arrived yet.
                MessageNotificationActivity.show(getActivity(), 1,noticeStatus);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
