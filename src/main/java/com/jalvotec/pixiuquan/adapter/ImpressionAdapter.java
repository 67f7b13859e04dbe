/*
 * Shows impression tags in one of two modes chosen by flag. The styled mode uses a random color,
 * an outlined background and a count suffix; the plain mode shows only the text.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.UserManagementResult;

import java.util.List;
import java.util.Random;

public class ImpressionAdapter extends BaseQuickAdapter<UserManagementResult.DataBean.ImpressionsListBean, BaseViewHolder> {
	
	private boolean flag;
	private Random random;
	/**
	 * There are ten colors, which matches the bound of random.nextInt(10) below, so every drawn
	 * index is valid.
	 */
	private int[] colors = new int[]{R.color.color_ff3a73, R.color.color_8656ff, R.color.color_ff5676,
			R.color.color_569aff, R.color.color_5fe592, R.color.color_beaa1c, R.color.color_eb5bcb,
			R.color.color_4bbdff, R.color.color_f8bc5d, R.color.color_b961de};
	
	public ImpressionAdapter(int layoutResId, @Nullable List<UserManagementResult.DataBean.ImpressionsListBean> data, boolean flag) {
		super(layoutResId, data);
		
		this.flag = flag;
		random = new Random();
	}
	
	@Override
	protected void convert(BaseViewHolder helper, UserManagementResult.DataBean.ImpressionsListBean item) {
		
		if (flag) {
			// The color is drawn again on each bind, so a tag can change color when it scrolls
			// back into view.
			helper.setTextColor(R.id.cb_impression,mContext.getResources().getColor(colors[random.nextInt(10)]))
					.setBackgroundRes(R.id.cb_impression,R.drawable.shape_e1e1e1_radius_5_line);
			
			// A count of zero shows only the text; a count of 3 shows "text(3)".
			if (item.getCount()==0){
				helper.setText(R.id.cb_impression,item.getImpression());
			}else {
				helper.setText(R.id.cb_impression,item.getImpression() + "(" + item.getCount() + ")");
			}
		}else {
			// Plain mode sets no color or background, so the tag keeps whatever its layout
			// defines.
			helper.setText(R.id.cb_impression,item.getImpression());
		}
	}
}
