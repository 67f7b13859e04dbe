/*
 * Shows a row of heads, one per string item, and hands each string to the head view's
 * loadBuddyAvatar; no text is bound.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class ManagerMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public ManagerMemberAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		HeadImageView applyHead = helper.getView(R.id.item_apply_head);
		applyHead.loadBuddyAvatar(item);
	}
}
