/*
 * Lists friends with avatar, display name and a checkbox. The checked state lives in a
 * SparseBooleanArray keyed by list position, not in the views. Each constructor seeds that array
 * from the initial data: either one fixed state for every row, or true for friends who are
 * managers in a given team member list. convert restores each checkbox from the array and writes
 * user clicks back into it, and getCheckData hands the array to the caller to read which positions
 * are selected.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.HeadImageView;

import java.util.List;

public class SelectGroupAdapter extends BaseQuickAdapter<FriendResult.DataBean, BaseViewHolder> {

    /**
     * Keyed by adapter position, so entries stay matched to friends only while the data list keeps
     * its order.
     */
    private SparseBooleanArray sparseBooleanArray;
    private String groupId;
    private String teamId;

    public SelectGroupAdapter(int layoutResId, @Nullable List<FriendResult.DataBean> data,boolean state) {
        super(layoutResId, data);
        // data must be non-null here, since data.size() is called on it.
        sparseBooleanArray = new SparseBooleanArray(data.size());
        for(int i = 0; i < data.size(); i++){
            sparseBooleanArray.put(i, state);
        }
    }

    /**
     * A friend is marked true only when a member with the same account has type Manager. Friends
     * with no matching member get no entry, and SparseBooleanArray.get returns false for them.
     */
    public SelectGroupAdapter(int layoutResId, @Nullable List<FriendResult.DataBean> data, List<TeamMember> memberList) {
        super(layoutResId, data);
        sparseBooleanArray = new SparseBooleanArray(data.size());
        for(int i = 0; i < data.size(); i++){
            for(int j = 0;j<memberList.size();j++){
                if(memberList.get(j).getAccount().equals( data.get(i).getUserId())){
                    if(memberList.get(j).getType() == TeamMemberType.Manager){
                        sparseBooleanArray.put(i, true);
                    }else{
                        sparseBooleanArray.put(i, false);
                    }
                    // Stops at the first member with a matching account, so later duplicates are
                    // ignored.
                    break;
                }
            }

        }
    }

    public SelectGroupAdapter(int layoutResId, @Nullable List<FriendResult.DataBean> data, boolean state, String gId) {
        super(layoutResId, data);
        this.teamId=gId;
        sparseBooleanArray = new SparseBooleanArray(data.size());
        for(int i = 0; i < data.size(); i++){
            sparseBooleanArray.put(i, state);
        }

    }

    @Override
    protected void convert(final BaseViewHolder helper, final FriendResult.DataBean item) {
        helper.addOnClickListener(R.id.cbSelect);
        HeadImageView imgHead = helper.getView(R.id.img_head);
        final TextView showName = helper.getView(R.id.tv_nickname);
        final CheckBox checkbox = helper.getView(R.id.cbSelect);

        // When there is no head icon URL, the avatar is loaded by user id through HeadImageView
        // instead.
        if(item.getHeadIcon() == null){
            imgHead.loadBuddyAvatar(item.getUserId());
        }else{
            Glide.with(mContext).asBitmap().load(item.getHeadIcon()).apply(GlideUtils.mOptions).into(imgHead);
        }
        // When both names are empty, the display name is taken from UserInfoHelper; otherwise a
        // non-null remark is shown ahead of the nickname.
        if (TextUtils.isEmpty(item.getNickName()) && TextUtils.isEmpty(item.getRemark())) {
            showName.setText(UserInfoHelper.getUserDisplayName(item.getUserId()));

        } else {
            showName.setText(item.getRemark() == null ? item.getNickName() : item.getRemark());

        }

        // Read from the array on every bind, so a recycled CheckBox does not keep another row's
        // check.
        checkbox.setChecked(sparseBooleanArray.get(helper.getLayoutPosition()));
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new value to store for this position.
                sparseBooleanArray.put(helper.getLayoutPosition(),checkbox.isChecked());

            }
        });

    }

    /**
     * Returns the field itself, so the caller reads live selections and any change it makes shows
     * on the next bind.
     */
    public SparseBooleanArray getCheckData(){

        return sparseBooleanArray;
    }
}
