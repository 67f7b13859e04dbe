/*
 * Binds notice menu entries, each with its name and icon, an unread marker shown only when
 * newsStatus is 1, and a relative time built from a millisecond string. Both visibilities are set
 * on every bind, so a recycled row does not keep another entry's marker or time.
 */
package com.jalvotec.pixiuquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GetNoticeMenuResult;
import com.jalvotec.pixiuquan.utils.DynamicTimeUtil;
import com.jalvotec.pixiuquan.utils.GlideUtils;

public class NoticeMenuAdapter extends BaseQuickAdapter<GetNoticeMenuResult.DataBean, BaseViewHolder> {

    public NoticeMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNoticeMenuResult.DataBean item) {
        helper.setText(R.id.item_notice_menu_tv_name, item.getNoticeName());
        ImageView image = helper.getView(R.id.item_notice_menu_iv_head);
        GlideUtils.load(mContext, item.getNoticeIcon(), image);
        ImageView imageView = helper.getView(R.id.item_notice_menu_tv_notice);
        TextView textView = helper.getView(R.id.item_notice_menu_tv_time);
        if (item.getNewsStatus() == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else{
            imageView.setVisibility(View.GONE);
        }
        // An empty or null newsTime hides the time. Any other value must parse as a long of epoch
        // milliseconds, or Long.parseLong throws NumberFormatException.
        if(TextUtils.isEmpty(item.getNewsTime())){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            String time = DynamicTimeUtil.getFriendlyTimeSpanByNow(Long.parseLong(item.getNewsTime()));
            textView.setText(time);
        }

    }
}
