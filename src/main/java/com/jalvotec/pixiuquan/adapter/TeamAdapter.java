/*
 * Shows hobby entries as a grid. Each row has the hobby name, its picture, and a check mark that
 * is visible only when the item's status is 1. Selection is read from each bean's status field,
 * not kept in the adapter.
 */
package com.jalvotec.pixiuquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;

public class TeamAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean,BaseViewHolder> {
    public TeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean item) {
        helper.setText(R.id.item_recyclerview_team_tv_name,item.getHobby());
        ImageView imageView = helper.getView(R.id.item_recyclerview_team_iv_head);
        GlideUtils.load(mContext,item.getPic(),imageView);

        View view = helper.getView(R.id.item_recyclerview_team_iv_check);
        // Both branches set visibility because rows are recycled; any status other than 1 hides
        // the mark.
        if(item.getStatus() == 1){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }
}
