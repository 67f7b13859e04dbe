/*
 * Shows each string as plain text in tv_txt, using the layout the caller passes in, with no click
 * targets or extra state.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

public class SearchAndTopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchAndTopicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_txt,item);
    }
}
