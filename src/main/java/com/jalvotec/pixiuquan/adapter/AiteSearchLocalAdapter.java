/*
 * Shows the friend matches of a name search for mentions. Each row binds one UserFriendsAtBean's
 * nickname and head icon into the tv_nickname and img_head views.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GetUserByListNameResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AiteSearchLocalAdapter extends BaseQuickAdapter<GetUserByListNameResult.DataBean.UserFriendsAtBean,BaseViewHolder> {
    public AiteSearchLocalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserByListNameResult.DataBean.UserFriendsAtBean friendBean) {
        helper.setText(R.id.tv_nickname,friendBean.getNickName())
                ;
        //头像
        CircleImageView img = helper.getView(R.id.img_head);
        // Loads through loadhead, while the network search adapter binds its UserAllAtBean rows
        // with GlideUtils.load.
        GlideUtils.loadhead(mContext,friendBean.getHeadIcon(),img);
    }
}
