/*
 * Shows each picture URL as an image cell through GlideUtils, with the row's delete icon always
 * hidden, so the list can be viewed but not edited.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.util.List;

public class SecretPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public Boolean isShowDel = false;

    public SecretPicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.item_recyclerview_pic);
        helper.setVisible(R.id.item_recyclerview_pic_delect, false);
        GlideUtils.load(mContext, item, imageView);
    }
}
