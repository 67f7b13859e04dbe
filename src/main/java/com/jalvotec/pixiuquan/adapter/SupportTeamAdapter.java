/*
 * Shows each hobby entry as a team tile, with getGame as the name and the picture loaded by
 * GlideUtils.load into a circular image. It uses the plain loader rather than loadhead.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class SupportTeamAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean, BaseViewHolder> {
    public SupportTeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean item) {
        helper.setText(R.id.tv_team_name, item.getGame());
        CircleImageView imageView = helper.getView(R.id.civ_team);
        GlideUtils.load(mContext, item.getPic(), imageView);
    }
}
