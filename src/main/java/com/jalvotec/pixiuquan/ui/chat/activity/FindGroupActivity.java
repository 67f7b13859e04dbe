/*
 * Shows two pages, discovery and apply, in a pager driven by a SmartTabLayout, and enlarges the
 * title of the selected tab. initView builds the adapter, links the pager and tabs, registers the
 * page listener, and then sizes tab 0 itself. After that, the listener and lastPosition together
 * shrink the old title and enlarge the new one. The back button closes the screen.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.chat.fragment.ApplyGroupFragment;
import com.jalvotec.pixiuquan.ui.chat.fragment.FindGroupFragment;
import com.jalvotec.pixiuquan.widget.NoScrollViewPager;
import com.readystatesoftware.chuck.internal.support.SimpleOnPageChangedListener;

public class FindGroupActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SmartTabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Builds an explicit intent and adds no new-task flag, so the caller should pass an Activity
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FindGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * -1 means no title has been enlarged yet, and the listener then skips the shrink step.
     * initView sets it to 0 after it enlarges the first title.
     */
    private int lastPosition = -1;
    private SimpleOnPageChangedListener simpleOnPageChangedListener = new SimpleOnPageChangedListener() {
        @Override
        public void onPageSelected(int position) {
            //选中的tab标题字号放大，上一个选中的恢复原字号
            if (lastPosition!=-1)
            {
                // Relies on every tab view containing a tv_txt TextView; otherwise findViewById
                // returns null and setTextSize throws. For example, moving from tab 0 to tab 1
                // sets tab 0 to 16sp, tab 1 to 18sp and lastPosition to 1.
                TextView lastTitle = (TextView) tablayout.getTabAt(lastPosition).findViewById(R.id.tv_txt);
                lastTitle.setTextSize(16);
            }
            lastPosition = position;
            TextView selectTitle = (TextView) tablayout.getTabAt(position).findViewById(R.id.tv_txt);
            selectTitle.setTextSize(18);

        }
    };

    @Override
    public void initListener() {
    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_find_group;
    }

    @Override
    public void initView() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(getString(R.string.discovery), FindGroupFragment.class)
                .add(getString(R.string.apply), ApplyGroupFragment.class)
                .create());

        viewpager.setAdapter(adapter);
        // There are only two pages, so any limit of at least one keeps both fragments alive while
        // the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
        tablayout.setViewPager(viewpager);
        // The listener is set on the tab layout rather than the pager, because the tab layout
        // passes on the pager's page events.
        tablayout.setOnPageChangeListener(simpleOnPageChangedListener);

        // The page listener is registered only now, so the initial page gets no selection
        // callback. The first title is therefore enlarged here, and lastPosition is seeded to
        // match it.
        TextView selectTitle = (TextView) tablayout.getTabAt(0).findViewById(R.id.tv_txt);
        selectTitle.setTextSize(18);
        lastPosition = 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * The binding class attaches this to the back view, and it simply closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
