/*
 * Binds group search results into RecyclerView rows. BaseQuickAdapter calls convert for each row
 * with one group bean, which sets the group name and loads the group picture through the
 * group-specific Glide helper.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.GetGroupSearchResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class AddFriendSearchGroupAdapter extends BaseQuickAdapter<GetGroupSearchResult.DataBean.ReChatGroupBean,BaseViewHolder> {

    /**
     * Expects a layout with the same nickname and head ids that the user search adapter reads, so
     * one item layout can serve both lists.
     */
    public AddFriendSearchGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGroupSearchResult.DataBean.ReChatGroupBean result) {
        helper.setText(R.id.item_recyclerview_search_tv_nickname,result.getGroupName());
        CircleImageView iv= helper.getView(R.id.item_recyclerview_search_civ_head);

        GlideUtils.loadGroupHead(mContext,result.getGroupPic(),iv);

    }
}
