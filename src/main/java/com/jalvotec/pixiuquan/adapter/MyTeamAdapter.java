/*
 * Binds a hobby or team row with its name and picture, and shows a check mark when the item's
 * status is 1.
 */
package com.jalvotec.pixiuquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

public class MyTeamAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean, BaseViewHolder> {
    public MyTeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean item) {
        helper.setText(R.id.item_recyclerview_team_tv_name, item.getHobby());
        ImageView teamHead = helper.getView(R.id.item_recyclerview_team_iv_head);
        GlideUtils.load(mContext, item.getPic(), teamHead);
        View iv_check = helper.getView(R.id.item_recyclerview_team_iv_check);

        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // check mark.
        if (item.getStatus() == 1) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }


    }
}
