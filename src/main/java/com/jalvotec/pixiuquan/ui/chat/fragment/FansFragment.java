/*
 * Shows the user's fans in a name-sorted list, with a letter side bar that scrolls to the first
 * fan whose nickname starts with the touched letter. The layout, adapter class and endpoint are
 * the same as in AttentionFragment. What differs is the adapter tag, the remove labels passed for
 * the row action and the filter string sent in the request. The reply is sorted with the
 * comparator from SelectGroupMemberActivity before it replaces the adapter data, and tapping a
 * row's child view opens that user's personal page.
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

public class FansFragment extends LazyFragment implements SideBar.OnTouchingLetterChangedListener {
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
        // The tag and the remove/confirm-remove labels tell the shared ContactsFriendAdapter which
        // row action this list shows.
        contactsFriendAdapter = new ContactsFriendAdapter(R.layout.item_recyclerview_contacts_friend, new ArrayList<>(), "FansFragment", getString(R.string.remove_list), getString(R.string.true_remove));
        rvFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_no_data, null, false);
        TextView tvRefresh = inflate.findViewById(R.id.tv_refresh);
        tvRefresh.setText("还没有内容，快来填满它");
        ImageView ivRefresh = inflate.findViewById(R.id.iv_refresh);
        ivRefresh.setImageResource(R.mipmap.no_data);
        contactsFriendAdapter.setEmptyView(inflate);
        // Hidden until the first reply, so the list does not show the no-content message while the
        // request is still running.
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
                // The clicked view's ID is not checked, so any clickable child in the row opens
                // the profile.
                FriendResult.DataBean dataBean = (FriendResult.DataBean) adapter.getData().get(position);
                PersonalManagementActivity.show(getActivity(), dataBean.getUserId());
            }
        });
    }

    @Override
    protected void initLazyData() {
        String url = "https://api.app.example/app/relation/friends";
        // Only this filter string differs from the follow list request, which posts to the same
        // endpoint.
        String requestJson = new Gson().toJson(new FriendBean("0&2&0"));
        OkGoUtils.postJsonStringCallback(new OkGoUtils.RequestOption(getActivity(), requestJson, url, new AbsPostJsonStringCb() {
            @Override
            public void onSuccess(String response) {
                FriendResult friendResult = new Gson().fromJson(response, FriendResult.class);
                List<FriendResult.DataBean> data = friendResult.getData();
                // onTouchingLetterChanged jumps to the first row with a matching initial, which is
                // the start of that letter's group only if this sort keeps equal initials
                // together.
                Collections.sort(data, new SelectGroupMemberActivity.MapComparator());
                contactsFriendAdapter.setNewData(data);
                // Turned on only after a successful load, so an empty reply now shows the
                // no-content view.
                contactsFriendAdapter.isUseEmpty(true);
            }

            // Left empty because this screen shows neither a loading dialog nor a refresh spinner.
            @Override
            public void onFinish() {

            }
        }));
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Linear scan that stops at the first hit. Example: with initials C, F, F, M, touching "F"
        // scrolls to index 1; a letter with no match leaves the scroll position as it is.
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
