/*
 * Shows group members as a head plus a name, and draws add and remove tiles in the same grid,
 * marked by the sentinel head icon values "footAdd" and "footRemove".
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.HeadImageView;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<FriendResult.DataBean,BaseViewHolder> {
	public GroupMemberAdapter(int layoutResId, @Nullable List<FriendResult.DataBean> data) {
		super(layoutResId, data);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, FriendResult.DataBean item) {
		
		// The name falls back from remark to nickname to user id, taking the first one that is not
		// empty.
		if (TextUtils.isEmpty(item.getRemark())) {
			helper.setText(R.id.item_recyclerview_tv_name,TextUtils.isEmpty(item.getNickName()) ? item.getUserId() : item.getNickName());
		}else {
			helper.setText(R.id.item_recyclerview_tv_name,item.getRemark());
		}
		
		HeadImageView headImg = helper.getView(R.id.item_recyclerview_head_civ);
		// An empty head icon loads the avatar by user id through HeadImageView. The two sentinels
		// show the add or remove drawable, and any other value is loaded as an image by
		// GlideUtils.
		if (TextUtils.isEmpty(item.getHeadIcon())) {
			headImg.loadBuddyAvatar(item.getUserId());
		}else{
			if (item.getHeadIcon().equals("footAdd")) {
				headImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.creat_group_add_head));
			}else if (item.getHeadIcon().equals("footRemove")){
				headImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.creat_group_remove_head));
			}else if (!item.getHeadIcon().equals("footAdd") && !item.getHeadIcon().equals("footRemove") ) {
				GlideUtils.loadhead(mContext,item.getHeadIcon(),headImg);
			}
		}
	}
}
