/*
 * Lists topic names for the publish screen, each shown with a leading "#" and a colour that marks
 * whether its position is selected. The text view is a child click target. Selection lives in the
 * public sparseBooleanArray, which outside code changes before refreshing rows.
 */
package com.jalvotec.pixiuquan.adapter;

import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

import java.util.List;

/**
 * 发布动态话题列表适配器
 */
public class PublishDynamicTopicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SparseBooleanArray sparseBooleanArray;

    public PublishDynamicTopicsAdapter(int layoutResId) {
        super(layoutResId);
        sparseBooleanArray = new SparseBooleanArray();
    }

    public PublishDynamicTopicsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        sparseBooleanArray = new SparseBooleanArray();
        for (int i = 0; i < data.size(); i++) {
            sparseBooleanArray.put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Keys are layout positions, and a missing key reads as false, so the one-argument
        // constructor starts with nothing selected. Selected rows use color_B961DE; the others use
        // color_929292.
        helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(sparseBooleanArray.get(helper.getLayoutPosition()) ? R.color.color_B961DE : R.color.color_929292));
        helper.setText(R.id.tv_txt, "#" + item).addOnClickListener(R.id.tv_txt);
    }
}
