/*
 * Shows a single-choice list of hobby entries. setNewData rebuilds checkList so that only position
 * 0 starts checked. convert colours checked rows blue and records the last checked row it bound in
 * lastPosition. The public checkList and lastPosition fields hold the selection state that outside
 * code can read and change.
 */
package com.jalvotec.pixiuquan.adapter;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.HobbyAllResult;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<HobbyAllResult.DataBean, BaseViewHolder> {

    /**
     * Stays -1 until a checked row is bound; after that it holds the layout position of the
     * checked row bound most recently.
     */
    public int lastPosition = -1;
    public SparseBooleanArray checkList;

    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setNewData(@Nullable List<HobbyAllResult.DataBean> data) {
        // data must not be null, since its size is read here. An empty list gives an empty
        // checkList, with nothing checked.
        checkList = new SparseBooleanArray(data.size());
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                checkList.put(i, true);
            } else {
                checkList.put(i, false);
            }
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HobbyAllResult.DataBean result) {

        helper.setText(R.id.item_recyclerview_select_tv_title,result.getHobby());
        // SparseBooleanArray.get returns false for positions it lacks, so rows beyond the data
        // passed to setNewData show as unchecked.
        if(!checkList.get(helper.getLayoutPosition())){
            helper.setBackgroundRes(R.id.item_recyclerview_select_view_select,R.color.color_F3F3F3)
                    .setTextColor(R.id.item_recyclerview_select_tv_title,mContext.getResources().getColor(R.color.black));
        }else {
            lastPosition = helper.getLayoutPosition();
            helper.setBackgroundRes(R.id.item_recyclerview_select_view_select,R.color.color_4196FF)
                    .setTextColor(R.id.item_recyclerview_select_tv_title,mContext.getResources().getColor(R.color.color_4196FF));
        }
    }
}
