/*
 * Shows each official notice as its content text and a relative time that DynamicTimeUtil computes
 * from the notice time. Unlike the other notice adapters, it parses nothing and registers no child
 * click targets.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.OfficeResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;

public class OfficeNoticeAdapter extends BaseQuickAdapter<OfficeResult.DataBean, BaseViewHolder> {

    public OfficeNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficeResult.DataBean item) {
        helper.setText(R.id.item_office_notice_tv_content, item.getNoticeContent()).setText(R.id.item_office_notice_tv_time, DynamicTimeUtil.getFriendlyTimeSpanByNow(item.getNoticeTime()));
    }
}
