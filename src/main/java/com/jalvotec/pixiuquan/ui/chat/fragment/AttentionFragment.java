/*
 * Shows the contacts the user follows in a name-sorted list, with a letter side bar that jumps to
 * the first contact whose nickname starts with the touched letter. initView builds the shared
 * contacts adapter with unfollow labels and a no-content view that stays hidden until the first
 * reply. initLazyData posts a filter string to the relations endpoint, sorts the reply with the
 * comparator from SelectGroupMemberActivity, and replaces the adapter data. Tapping a child view
 * in a row opens that user's personal page.
 */
package com.jalvotec.pixiuquan.ui.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttentionFragment extends LazyFragment implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.school_friend_sidrbar)
    SideBar sidrbar;
    @BindView(R.id.fragment_chat_friend_rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.school_friend_dialog)
    TextView schoolFriendDialog;
    private ContactsFriendAdapter contactsFriendAdapter;

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_chat_friend;
    }

    @Override
    protected void initView() {
        // The tag string and the two labels go to ContactsFriendAdapter, which FansFragment also
        // uses with its own tag and remove labels.
        contactsFriendAdapter = new ContactsFriendAdapter(R.layout.item_recyclerview_contacts_friend, new ArrayList<>(), "AttentionFragment", getString(R.string.unfollow), getString(R.string.true_unfollow));
        rvFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = inflate.findViewById(R.id.tv_refresh);
        tvRefresh.setText("还没有内容，快来填满它");
        ImageView ivRefresh = inflate.findViewById(R.id.iv_refresh);
        ivRefresh.setImageResource(R.mipmap.no_data);
        contactsFriendAdapter.setEmptyView(inflate);
        // Turned off at first so the list, still empty before the reply, does not show the
        // no-content message; it is turned on after data loads.
        contactsFriendAdapter.isUseEmpty(false);
        rvFriend.setAdapter(contactsFriendAdapter);
    }

    @Override
    protected void initListener() {
        sidrbar.setOnTouchingLetterChangedListener(this);
        sidrbar.setTextView(schoolFriendDialog);
        contactsFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No view ID is checked, so every clickable child in a row leads to the profile.
                FriendResult.DataBean dataBean = (FriendResult.DataBean) adapter.getData().get(position);
                PersonalManagementActivity.show(getActivity(), dataBean.getUserId());
            }
        });
    }

    @Override
    protected void initLazyData() {
        String url = "https://api.app.example/app/relation/friends";
        // Same endpoint as FansFragment; only this filter string differs between the two screens.
        String requestJson = new Gson().toJson(new FriendBean("1&0&0"));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), requestJson, url, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                FriendResult friendResult = new Gson().fromJson(response, FriendResult.class);
                List<FriendResult.DataBean> data = friendResult.getData();
                // The letter lookup scrolls to the first row whose initial matches, so it lands at
                // the start of a group only if this sort keeps names with the same initial
                // together.
                Collections.sort(data, new SelectGroupMemberActivity.MapComparator());
                contactsFriendAdapter.setNewData(data);
                // From here on, an empty reply shows the no-content view.
                contactsFriendAdapter.isUseEmpty(true);
            }

            // Nothing to undo here: this screen opens no loading dialog or refresh spinner.
            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Scans the list from the top and stops at the first match. Example: if the pinyin
        // initials are A, B, B, touching "B" scrolls to index 1. If no name matches, the list does
        // not move.
        for (int i = 0; i < contactsFriendAdapter.getData().size(); i++) {
            String selection = contactsFriendAdapter.getData().get(i).getNickName();
            selection = PinYinUtil.getPinYin(selection);
            //将拼音的首字符大写
            selection = selection.substring(0, 1).toUpperCase();
            if (selection.equals(s)) {
                //定位到当前位置
                rvFriend.scrollToPosition(i);
                break;
            }
        }
    }
}
