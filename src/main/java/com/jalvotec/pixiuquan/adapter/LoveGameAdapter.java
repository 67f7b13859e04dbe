/*
 * Lists games as tags whose look shows their status: status 1 gets the 42b6ff shape and white
 * text, and any other value gets the e1e1e1 shape and black text.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;

/**
 * 喜爱游戏适配器
 */

public class LoveGameAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean, BaseViewHolder> {

	public LoveGameAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean item) {

		helper.setText(R.id.tv_game, item.getHobby());
		helper.setBackgroundRes(R.id.tv_game, item.getStatus() == 1 ? R.drawable.shape_42b6ff_radius_5 : R.drawable.shape_e1e1e1_radius_5);
		helper.setTextColor(R.id.tv_game, item.getStatus() == 1 ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.black));
	}
}
