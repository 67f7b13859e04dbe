/*
 * Shows a gift shop grid where each cell has a name, a price and a picture, and the chosen gift is
 * marked by a colored background behind its picture. Choice flags live in checkList by layout
 * position and are all false at first. lastPosition takes a checked cell's position when that cell
 * binds.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.QueryGiftShopResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<QueryGiftShopResult.DataBean.GiftShopsBean,BaseViewHolder>{
	public SparseBooleanArray checkList;
	public int lastPosition = -1;
	
	public GiftListAdapter(int layoutResId, @Nullable List<QueryGiftShopResult.DataBean.GiftShopsBean> data) {
		super(layoutResId, data);
		
		checkList = new SparseBooleanArray(data.size());
		for (int i = 0; i < data.size(); i++){
    		checkList.put(i,false);
    	}
	}
	
	@Override
	protected void convert(BaseViewHolder helper, QueryGiftShopResult.DataBean.GiftShopsBean item) {
		helper.setText(R.id.item_gift_tv_name,item.getGiftName())
				.setText(R.id.item_gift_tv_cost,item.getGiftPrice() + "");
		
		ImageView giftPic = helper.getView(R.id.item_gift_iv_pic);
		GlideUtils.loadWhiteBoard(mContext,item.getPic(),giftPic);
		// The background is set in both branches, since a recycled view would otherwise keep the
		// highlight of the cell it showed before.
		if (!checkList.get(helper.getLayoutPosition())) {
			helper.setBackgroundColor(R.id.item_gift_iv_pic,mContext.getResources().getColor(R.color.white));
		}else {
			lastPosition = helper.getLayoutPosition();
			helper.setBackgroundColor(R.id.item_gift_iv_pic,mContext.getResources().getColor(R.color.color_4196FF));
		}
		
	}
}
