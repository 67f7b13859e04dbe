/*
 * Feeds a caller-built list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 动态详情页的评论/点赞分页
 */
public class DynamicFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept by reference, not copied; after changing it, call notifyDataSetChanged on
     * the adapter before the pager will see the change.
     */
    private List<Fragment> fragments;

    public DynamicFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
