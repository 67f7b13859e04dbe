/*
 * Shows a grid of image addresses in which the literal entry "addImage" stands for an add tile
 * drawn from a local grey placeholder. Real images load through GlideUtils. When the public
 * isShowDel flag is true, each real image gets a delete icon wired as a child click target.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Read on every bind, so after changing it a notify call is needed before rows show or hide
     * their delete icons.
     */
    public Boolean isShowDel = false;

    public PicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_recyclerview_pic);
        if (item.equals("addImage")) {
            Glide.with(mContext).asBitmap().load(R.mipmap.add_pic_bg_grey).apply(GlideUtils.mOptions).into(imageView);
            helper.setVisible(R.id.item_recyclerview_pic_delect, false);
        } else {
            GlideUtils.loadTransform(mContext, item, imageView);
            if (isShowDel) {
                // The row at the last layout position gets no delete icon, even when it holds a
                // real image.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    helper.setVisible(R.id.item_recyclerview_pic_delect, false);
                } else {
                    helper.setVisible(R.id.item_recyclerview_pic_delect, true);
                }
                helper.addOnClickListener(R.id.item_recyclerview_pic_delect);
            }
        }
    }
}
