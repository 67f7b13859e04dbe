/*
 * Shows each topic string in tv_txt with a leading "#", so "news" appears as "#news".
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

import java.util.List;

public class DynamicTopicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicTopicsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_txt, "#" + item);
    }
}
