/*
 * Shows address tips from the AMap search service as a list, with one row per Tip.
 */
package com.jalvotec.pixiuquan.adapter;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;

public class AddressAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip result) {

        // Only the tip's name is shown; the Tip's other fields are not bound.
        helper.setText(R.id.item_recyclerview_address_tv_address,result.getName());
    }
}
