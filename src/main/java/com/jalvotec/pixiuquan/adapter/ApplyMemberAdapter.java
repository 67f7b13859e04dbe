/*
 * Shows the head icons of group applicants, one per row.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.ApplyGroupListByGroupResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class ApplyMemberAdapter extends BaseQuickAdapter<ApplyGroupListByGroupResult.DataBean, BaseViewHolder> {

    public ApplyMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyGroupListByGroupResult.DataBean result) {

        // Only entries with approval 0 get their head icon loaded; for any other value, convert
        // returns without touching the row.
        if (result.getApproval()!=0) {
            return;
        }

        CircleImageView img = helper.getView(R.id.item_apply_head);
        GlideUtils.load(mContext,result.getHeadIcon(),img);

    }

}
