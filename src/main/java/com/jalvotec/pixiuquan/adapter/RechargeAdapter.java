/*
 * Shows recharge products with their name and price, and highlights the rows marked true in
 * checkList with the blue rounded background. Selection is held in the public checkList and
 * lastPosition fields, which callers change and then refresh.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.RechargeResult;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeResult.DataBean.BillingGoodsBean, BaseViewHolder> {

    /**
     * Stays -1 until a checked row is bound. After that it holds the layout position of the most
     * recently bound checked row.
     */
    public int lastPosition = -1;
    public SparseBooleanArray checkList;

    public RechargeAdapter(int layoutResId, @Nullable List<RechargeResult.DataBean.BillingGoodsBean> data) {
        super(layoutResId, data);
        // The list must be non-null here, because its size seeds one false entry per product.
        checkList = new SparseBooleanArray(data.size());
        for (int i = 0; i < data.size(); i++) {
            checkList.put(i, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeResult.DataBean.BillingGoodsBean item) {
        helper.setText(R.id.tv_desc, item.getGoodsName())
                .setText(R.id.tv_price, item.getGoodsAmount() / 100 + "元");
        if (checkList.get(helper.getLayoutPosition()) == false) {
            helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_white_white_radius_5);
        } else {
            lastPosition = helper.getLayoutPosition();
            helper.setBackgroundRes(R.id.ll_content, R.drawable.shape_blue_white_radius_5);
        }
    }
}
