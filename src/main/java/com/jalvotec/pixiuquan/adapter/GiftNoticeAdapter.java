/*
 * Renders gift notices by splitting the notice text on "&" and choosing fields by how many parts
 * it has, then exposes the delete icon as a child click.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GiftNoticeResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

/**
 * 礼物通知adapter
 */

public class GiftNoticeAdapter extends BaseQuickAdapter<GiftNoticeResult.DataBean, BaseViewHolder> {
	public GiftNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }
	
	@Override
	protected void convert(BaseViewHolder helper, GiftNoticeResult.DataBean item) {
		String[] arr = item.getNoticeContent().split("&");
		
		// With four or more parts, part 0 is the gift name, part 1 the image, part 2 the points
		// gained and part 3 the sender. For example, "name&pic&5&sender" shows sender and 5.
		if (arr.length >= 4) {
			ImageView imgHead = helper.getView(R.id.iv_gift);

			GlideUtils.loadTransform(mContext, arr[1], imgHead);
			
			helper.setText(R.id.tv_gift_name, arr[0])
				  .setText(R.id.tv_sender_name, "赠送人：" + arr[3] + ",礼物积分增加" + arr[2]);
		}
		
		// Three parts mean name, text and image, and two parts mean name and text with no image. A
		// single part sets nothing except the delete click.
		if (arr != null && arr.length == 3) {
			helper.setText(R.id.tv_gift_name, arr[0])
				  .setText(R.id.tv_sender_name, arr[1]);
			
			ImageView giftImg = helper.getView(R.id.iv_gift);
			GlideUtils.loadTransform(mContext, arr[2], giftImg);
		} else if (arr != null && arr.length == 2) {
			helper.setText(R.id.tv_gift_name, arr[0])
				  .setText(R.id.tv_sender_name, arr[1]);
		}
		
		helper.addOnClickListener(R.id.iv_delect);
	}
}
