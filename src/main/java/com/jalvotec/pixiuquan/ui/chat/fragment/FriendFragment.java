/*
 * Shows the user's friend list in a recycler with a letter side bar for jumping through it.
 * initView builds the adapter with an empty list and a placeholder view that stays hidden.
 * initLazyData posts a JSON request, sorts the returned friends with SelectGroupMemberActivity's
 * comparator, swaps them into the adapter, and only then lets the placeholder show. Tapping a
 * child view opens that friend's management page, and touching a side-bar letter scrolls to the
 * first friend whose nickname pinyin starts with that letter.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.adapter.ContactsFriendAdapter;
import com.jalvotec.pixiuquan.model.postbean.FriendBean;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.network.AbsPostJsonStringCb;
import com.jalvotec.pixiuquan.ui.base.LazyFragment;
import com.jalvotec.pixiuquan.ui.chat.activity.SelectGroupMemberActivity;
import com.jalvotec.pixiuquan.ui.dynamic.activity.PersonalManagementActivity;
import com.jalvotec.pixiuquan.utils.OkGoUtils;
import com.jalvotec.pixiuquan.utils.PinYinUtil;
import com.jalvotec.pixiuquan.widget.SideBar;
import com.jalvotec.pixiuquan.widget.SwipeRecyclerview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendFragment extends LazyFragment implements SideBar.OnTouchingLetterChangedListener{

    @BindView(R.id.fragment_chat_friend_rv_friend)
    SwipeRecyclerview rvFriend;
    @BindView(R.id.school_friend_dialog)
    TextView schoolFriendDialog;
    @BindView(R.id.school_friend_sidrbar)
    SideBar sidrbar;
    private ContactsFriendAdapter contactsFriendAdapter;

    @Override
    protected void initView() {
        // Starts from an empty list so the recycler can be attached before any data arrives.
        contactsFriendAdapter = new ContactsFriendAdapter(R.layout.item_recyclerview_contacts_friend, new ArrayList<>(),
                "FriendFragment", getString(R.string.delete_each_other),getString(R.string.true_delete));
        rvFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        TextView tv_refresh = view.findViewById(R.id.tv_refresh);
        tv_refresh.setText("还没有内容，快来填满它");
        ImageView iv_refresh = view.findViewById(R.id.iv_refresh);
        iv_refresh.setImageResource(R.mipmap.no_data);
        contactsFriendAdapter.setEmptyView(view);
        // Keeps the placeholder hidden until the first successful response, so the list does not
        // show "no data" while it is still loading.
        contactsFriendAdapter.isUseEmpty(false);
        rvFriend.setAdapter(contactsFriendAdapter);

    }

    @Override
    protected void initListener() {
        sidrbar.setOnTouchingLetterChangedListener(this);
        // The side bar shows the currently touched letter in this text view.
        sidrbar.setTextView(schoolFriendDialog);
        contactsFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds FriendResult.DataBean items, so the clicked position maps
                // straight to a friend and its user id.
                FriendResult.DataBean friendBean = (FriendResult.DataBean) adapter.getData().get(position);
                PersonalManagementActivity.show(getActivity(),friendBean.getUserId());
            }
        });
    }

    @Override
    protected void initLazyData() {
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(),
                new Gson().toJson(new FriendBean("0&0&3")),
                "https://prod.api.service.example/app/relation/friends",
                new AbsPostJsonStringCb() {
                    @Override
                    public void onSuccess(String s) {
                        List<FriendResult.DataBean> data = new Gson().fromJson(s, FriendResult.class).getData();
                        // Sorting happens before setNewData, and onTouchingLetterChanged scans the
                        // adapter in this sorted order, so its first match is the first friend for
                        // that letter.
                        Collections.sort(data,new SelectGroupMemberActivity.MapComparator());
                        contactsFriendAdapter.setNewData(data);
                        // Enabled only after data is set, so an empty response now shows the
                        // placeholder.
                        contactsFriendAdapter.isUseEmpty(true);
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Linear scan from the top that compares only the uppercased first pinyin character; for
        // example letter "B" with names whose pinyin starts A, B, B stops at index 1, and no
        // scroll happens if nothing matches.
        for (int i = 0; i < contactsFriendAdapter.getData().size(); i++) {
            String pinYin = PinYinUtil.getPinYin(contactsFriendAdapter.getData().get(i).getNickName());
            String substring = pinYin.substring(0, 1);
            if(substring.toUpperCase().equals(letter)){
                rvFriend.scrollToPosition(i);
                break;
            }
        }

    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_chat_friend;
    }
}
