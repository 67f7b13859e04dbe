/*
 * Lists friends for picking someone to mention. BaseQuickAdapter calls convert for each row with a
 * friend bean, and convert sets the nickname and loads the head icon.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.FriendResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AiteContactAdapter extends BaseQuickAdapter<FriendResult.DataBean,BaseViewHolder>{

    public AiteContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendResult.DataBean friendBean) {
        helper.setText(R.id.tv_nickname, friendBean.getNickName());
        //头像
        CircleImageView img = helper.getView(R.id.img_head);
        // Uses GlideUtils.load here, not the loadhead helper that the local search adapter uses
        // for the same kind of row.
        GlideUtils.load(mContext, friendBean.getHeadIcon(), img);
    }
}
