/*
 * Lists the users who praised something, showing each one's avatar (loaded through
 * GlideUtils.loadhead), nickname and a relative time, with no click targets.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.PraiseResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class PraiseAdapter extends BaseQuickAdapter<PraiseResult.DataBean, BaseViewHolder> {
    public PraiseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseResult.DataBean item) {
        CircleImageView imageView = helper.getView(R.id.civ_head);
        GlideUtils.loadhead(mContext, item.getHeadIcon(), imageView);
        // createTime arrives as a string of epoch milliseconds. A null or non-numeric value makes
        // Long.parseLong throw during binding.
        helper.setText(R.id.tv_people, item.getNickName())
                .setText(R.id.tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.getCreateTime())));
    }
}
