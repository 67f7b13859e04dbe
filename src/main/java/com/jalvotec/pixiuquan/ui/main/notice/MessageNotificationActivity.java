/*
 * Shows two notice fragments in a swipeable pager with tabs, opening on the tab given by modType.
 * The selected tab's title is enlarged to 18 and the one before it is shrunk back to 16, with
 * lastPosition tracking which tab is large. A red dot on each tab reflects noticeStatus, which is
 * read first from the intent. Later EventBus NoticeStatusEventBean events, such as the one
 * GiftNoticeActivity sends, replace it and redraw the dots.
 */
package com.jalvotec.pixiuquan.ui.main.notice;

import android.content.Context;
import android.content.Intent;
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
import com.jalvotec.pixiuquan.event.model.NoticeStatusEventBean;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.dynamic.fragment.DynamicNoticeFragment;
import com.jalvotec.pixiuquan.ui.secret.fragment.SecretNoticeFragment;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageNotificationActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tl)
    SmartTabLayout tl;
    /**
     * Used directly as the starting pager index, so only 0 and 1 select a real tab.
     */
    private int modType;
    private String noticeStatus;/* 红点类型标识符
0无新通知
1第一个标签（秀）有新通知，2第二个标签（皮）有新通知
3 两个都有新通知*/
    public static void show(Context context,int modType,String noticeStatus) {
        Intent intent = new Intent(context, MessageNotificationActivity.class);
        intent.putExtra("modType",modType);
        intent.putExtra("noticeStatus",noticeStatus);
        context.startActivity(intent);
    }

    /**
     * Opts in to EventBus so the getNoticeStatus subscriber below receives status events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    /**
     * -1 means no tab has been enlarged yet, so the listener has nothing to shrink.
     */
    private int lastPosition=-1;
    private SimpleOnPageChangedListener simpleOnPageChangedListener=new SimpleOnPageChangedListener(){
        @Override
        public void onPageSelected(int position) {
            // For a swipe from tab 0 to tab 1, tab 0 goes back to 16 and tab 1 becomes 18.
            if(lastPosition!=-1){
                TextView tvTxt1 = tl.getTabAt(lastPosition).findViewById(R.id.tv_txt);
                tvTxt1.setTextSize(16);
            }
            lastPosition=position;
            TextView tvTxt2 = tl.getTabAt(position).findViewById(R.id.tv_txt);
            tvTxt2.setTextSize(18);
        }
    };
    @Override
    public void initView() {
        modType = getIntent().getIntExtra("modType", 0);
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("秀", DynamicNoticeFragment.class)
                .add("皮", SecretNoticeFragment.class)
                .create());
        vp.setAdapter(fragmentPagerItemAdapter);
        // Both pages stay alive, so swiping between the two tabs does not recreate either
        // fragment.
        vp.setOffscreenPageLimit(2);
        tl.setViewPager(vp);
        // This runs before the listener is attached, so onPageSelected never reports the first
        // tab.
        vp.setCurrentItem(modType);
        tl.setOnPageChangeListener(simpleOnPageChangedListener);
        // The current tab's title is enlarged by hand and recorded so the listener can shrink it later.
        lastPosition=vp.getCurrentItem();
        TextView tvTxt1 = tl.getTabAt(lastPosition).findViewById(R.id.tv_txt);
        tvTxt1.setTextSize(18);
        noticeStatus = getIntent().getStringExtra("noticeStatus");
        // Relies on noticeStatus having been passed in the intent, since equals is called on it.
        updateRedDot();
    }
    private void updateRedDot(){
        ImageView ivDot1 = tl.getTabAt(0).findViewById(R.id.iv_dot);
        ImageView ivDot2 = tl.getTabAt(1).findViewById(R.id.iv_dot);
        // Any code other than "0" to "3" leaves both dots as they were.
        if(noticeStatus.equals("0")){
           ivDot1.setVisibility(View.GONE);
            ivDot2.setVisibility(View.GONE);
        }else if(noticeStatus.equals("1")){
           ivDot1.setVisibility(View.VISIBLE);
            ivDot2.setVisibility(View.GONE);
        }else if(noticeStatus.equals("2")){
           ivDot1.setVisibility(View.GONE);
            ivDot2.setVisibility(View.VISIBLE);
        }else if(noticeStatus.equals("3")){
           ivDot1.setVisibility(View.VISIBLE);
            ivDot2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Runs on the main thread because it changes tab views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeStatus(NoticeStatusEventBean noticeStatusEventBean){
       // A status equal to the current one is ignored, so repeated broadcasts do not redraw the
       // dots.
       if(noticeStatusEventBean.getNoticeStatus().equals(noticeStatus)){
           return;
       }
       noticeStatus=noticeStatusEventBean.getNoticeStatus();
       updateRedDot();
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_notification;
    }

    @Override
    public String setTitle() {
        return "消息通知";
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
