/*
 * Shows the all-users part of a name search result for mentions. Each row binds one
 * UserAllAtBean's nickname and head icon into the same tv_nickname and img_head ids that the
 * contact and local search adapters use.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GetUserByListNameResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AiteSearchNetworkAdapter extends BaseQuickAdapter<GetUserByListNameResult.DataBean.UserAllAtBean,BaseViewHolder> {
    public AiteSearchNetworkAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserByListNameResult.DataBean.UserAllAtBean friendBean) {
        helper.setText(R.id.tv_nickname,friendBean.getNickName());
        //头像
        CircleImageView img = helper.getView(R.id.img_head);
        // Uses the plain Glide load helper rather than loadhead.
        GlideUtils.load(mContext,friendBean.getHeadIcon(),img);
    }
}
