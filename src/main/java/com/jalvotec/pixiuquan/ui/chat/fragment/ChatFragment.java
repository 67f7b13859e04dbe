package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.chat.activity.ContactsActivity;

/**
 * Chat tab: the recent conversations (SessionFragment) under a title bar whose contact icon opens
 * the contacts screen. MainActivity only shows and hides this tab, so everything loads in initView.
 */
public class ChatFragment extends LazyFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_contact)
    ImageView ivContact;

    @Override
    protected int initLayout(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_chat_fl_content, new SessionFragment())
                .commit();
    }

    @Override
    protected void initListener() {
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsActivity.start(getActivity());
            }
        });
    }

    @Override
    protected void initLazyData() {

    }
}
