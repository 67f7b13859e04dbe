/*
 * Renders a ranking of users by likes received. The constructor takes the viewer's user id, and
 * convert compares each row's id with it to highlight the viewer's own row with a blue name and an
 * orange rank. Other rows use a black name and a grey rank.
 */
package com.jalvotec.pixiuquan.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.AgreeListResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AgreeListAdapter extends BaseQuickAdapter<AgreeListResult.DataBean.ProfileBaseListBean,BaseViewHolder> {

    /**
     * Compared as a string with each row's user id, so it must be in the same decimal form that
     * string concatenation produces. A null value never matches, so no row is highlighted.
     */
    private String userId;

    public AgreeListAdapter(int layoutResId,String userId) {
        super(layoutResId);
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreeListResult.DataBean.ProfileBaseListBean result) {
        // A non-empty remark replaces the nickname. The week agree count gets a leading plus, so 5
        // is shown as "+5".
        helper.setText(R.id.item_agree_list_tv_rank,result.getRank()+"")
                .setText(R.id.item_agree_list_tv_name, TextUtils.isEmpty(result.getRemark())?result.getNickName():result.getRemark())
                .setText(R.id.item_agree_list_tv_praise_all_num,"共获得"+result.getAgree()+"个赞")
                .setTextColor(R.id.item_agree_list_tv_name, (result.getUserId()+"").equals(userId) ? mContext.getResources().getColor(R.color.color_4196FF) : mContext.getResources().getColor(R.color.black))
                .setTextColor(R.id.item_agree_list_tv_rank, (result.getUserId()+"").equals(userId) ? Color.parseColor("#FF802C") : mContext.getResources().getColor(R.color.color_929292))
                .setText(R.id.item_agree_list_tv_praise_today, "+" +result.getWeekAgree());

        CircleImageView head = helper.getView(R.id.item_agree_list_civ_head);
        GlideUtils.loadhead(mContext,result.getHeadIcon(),head);
    }
}
