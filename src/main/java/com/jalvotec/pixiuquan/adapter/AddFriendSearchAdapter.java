/*
 * Binds user search results into RecyclerView rows through BaseQuickAdapter. The library calls
 * convert once for each bound row with that row's profile bean, and convert writes the nickname
 * and loads the head icon into the round image view.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GetUserGroupSearchResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AddFriendSearchAdapter extends BaseQuickAdapter<GetUserGroupSearchResult.DataBean.ReUserProfileBean,BaseViewHolder> {

    /**
     * The layout resource must contain the nickname text view and the round head view that convert
     * looks up.
     */
    public AddFriendSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUserGroupSearchResult.DataBean.ReUserProfileBean result) {
        helper.setText(R.id.item_recyclerview_search_tv_nickname,result.getNickName());
        CircleImageView iv= helper.getView(R.id.item_recyclerview_search_civ_head);

        GlideUtils.loadhead(mContext,result.getHeadIcon(),iv);

    }
}
