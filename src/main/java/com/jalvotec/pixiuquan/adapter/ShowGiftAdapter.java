/*
 * Lists the gifts a user has received, one row per gift, with its name, its picture and a line
 * showing how many were received.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GiftShowResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

public class ShowGiftAdapter extends BaseQuickAdapter<GiftShowResult.DataBean.UserGiftsBean, BaseViewHolder> {
    public ShowGiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftShowResult.DataBean.UserGiftsBean item) {
        // The count line puts the number between two string resources, for example receive + 3 +
        // number.
        helper.setText(R.id.item_recyclerview_show_gift_tv_name,item.getGiftName())
                .setText(R.id.item_recyclerview_show_gift_tv_cost,mContext.getString(R.string.receive)+item.getGiftCount()+mContext.getString(R.string.number));

        ImageView pic = helper.getView(R.id.item_recyclerview_show_gift_iv_pic);

        GlideUtils.load(mContext,item.getPic(),pic);


    }
}
