/*
 * Binds each hobby entry to a row, using its getGame text as the name and loading its picture
 * through GlideUtils.loadhead, the same loader used for the feed's avatars. No click handling or
 * selection state is kept here.
 */
package com.jalvotec.pixiuquan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

public class SelectTeamAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean,BaseViewHolder> {
    public SelectTeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean item) {
        helper.setText(R.id.item_recyclerview_team_tv_name,item.getGame());
        ImageView imageView = helper.getView(R.id.item_recyclerview_team_iv_head);
        GlideUtils.loadhead(mContext,item.getPic(),imageView);
    }
}
