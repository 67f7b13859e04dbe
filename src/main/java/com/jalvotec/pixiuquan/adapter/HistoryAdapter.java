/*
 * Lists history strings, one text per row, and reports taps on each row's delete icon through the
 * adapter's item child click listener.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

public class HistoryAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
	public HistoryAdapter(int layoutResId) {
		super(layoutResId);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, String item) {
		helper.setText(R.id.item_history_tv_content,item)
				.addOnClickListener(R.id.item_history_iv_delect);
	}
}
