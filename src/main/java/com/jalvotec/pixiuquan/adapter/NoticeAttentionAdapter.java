/*
 * Binds a follow notice row with its text, a relative time, and the sender's head image. Taps on
 * the head or the name are passed to the host's child click listener.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.NoticeAttentionResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;

public class NoticeAttentionAdapter extends BaseQuickAdapter<NoticeAttentionResult.DataBean, BaseViewHolder> {
    public NoticeAttentionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeAttentionResult.DataBean item) {
        // Relative-time text is worked out when the row is bound and is not refreshed while the
        // row stays on screen.
        helper.setText(R.id.item_notice_attention_tv_name, item.getNoticeContent())
                .setText(R.id.item_notice_attention_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getNoticeTime()))
                .addOnClickListener(R.id.item_notice_attention_iv_head)
                .addOnClickListener(R.id.item_notice_attention_tv_name)
        ;
        ImageView ivPerson = helper.getView(R.id.item_notice_attention_iv_head);
        // loadhead is used for the round head image, while other adapters use load for team and
        // post pictures.
        GlideUtils.loadhead(mContext, item.getHeadIcon(), ivPerson);
    }
}
