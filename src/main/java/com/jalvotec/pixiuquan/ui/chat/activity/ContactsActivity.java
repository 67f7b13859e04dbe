/*
 * Builds a four-page pager whose adapter creates FriendFragment, AttentionFragment, FansFragment
 * and GroupChatFragment from their classes under localized tab titles. It then hands the pager to
 * the SmartTabLayout so that tabs and swipes stay in step. The tab strip receives the pager only
 * after the adapter is set, since it builds its tabs from that adapter when setViewPager is
 * called. Back finishes the screen, and add opens AddFriendActivity.
 */
package com.jalvotec.pixiuquan.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.base.BaseActivity;
import com.jalvotec.pixiuquan.ui.chat.fragment.AttentionFragment;
import com.jalvotec.pixiuquan.ui.chat.fragment.FansFragment;
import com.jalvotec.pixiuquan.ui.chat.fragment.FriendFragment;
import com.jalvotec.pixiuquan.ui.chat.fragment.GroupChatFragment;

/**
 * Contacts: friends, following, fans and groups, one tab each over a ViewPager, which gives the
 * lazy pages their visibility hint. The title bar's add button opens the user and group search.
 */
public class ContactsActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SmartTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView() {
        // Page order here fixes tab order: friend 0, attention 1, fans 2, group 3.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(getString(R.string.contacts_friend), FriendFragment.class)
                .add(getString(R.string.contacts_attention), AttentionFragment.class)
                .add(getString(R.string.contacts_fans), FansFragment.class)
                .add(getString(R.string.contacts_group), GroupChatFragment.class)
                .create());
        viewpager.setAdapter(adapter);
        // A lazy page loads once per instance, so every page is kept rather than rebuilt empty.
        viewpager.setOffscreenPageLimit(3);
        // Must follow setAdapter, since the strip reads the tab titles from the adapter at this
        // call.
        tablayout.setViewPager(viewpager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public String setTitle() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // This screen stays beneath the search screen in the back stack, so going back
                // returns to the same tab.
                AddFriendActivity.start(this);
                break;
        }
    }
}
