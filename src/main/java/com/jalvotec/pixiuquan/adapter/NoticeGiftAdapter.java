/*
 * Binds gift notices into list rows. It unpacks one ampersand-separated content string into names,
 * a points value and two image addresses, and formats the notice time as month-day hour:minute.
 * The user avatar and the name text are registered as child click targets, so the hosting screen's
 * child-click listener receives taps on them.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GiftNoticeResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.text.SimpleDateFormat;

public class NoticeGiftAdapter extends BaseQuickAdapter<GiftNoticeResult.DataBean, BaseViewHolder> {

    public NoticeGiftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftNoticeResult.DataBean item) {
        // The fields are positional: 0 fills the dynamic name, 1 the civ_head image, 2 the text
        // after the gift-points prefix, 3 the name and 4 the user avatar. Content with fewer than
        // five parts throws ArrayIndexOutOfBoundsException during binding.
        String[] strings = item.getNoticeContent().split("&");
        helper
                .setText(R.id.item_notice_comment_tv_time,
                        TimeUtils.millis2String(item.getNoticeTime(), new SimpleDateFormat("MM-dd HH:mm")))
                .setText(R.id.item_notice_comment_tv_name, strings[3])
                .setText(R.id.item_notice_dynamic_tv_name, strings[0])
                .addOnClickListener(R.id.item_notice_comment_iv_user)
                .addOnClickListener(R.id.item_notice_comment_tv_name)
                .setText(R.id.item_notice_comment_tv_dynamic_content,"礼物积分增加"+strings[2])
                .setText(R.id.item_notice_comment_tv_content, "向我赠送了礼物");
        ImageView imageViewTransform = helper.getView(R.id.civ_head);
        GlideUtils.loadTransform(mContext, strings[1], imageViewTransform);
        ImageView imageView = helper.getView(R.id.item_notice_comment_iv_user);
        GlideUtils.loadhead(mContext, strings[4], imageView);
    }
}
