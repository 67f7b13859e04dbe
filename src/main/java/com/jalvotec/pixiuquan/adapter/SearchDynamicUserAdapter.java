/*
 * Binds a matched user in the search results to a row, showing the nickname and loading the avatar
 * into a circular image view through GlideUtils.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.responsebean.SearchResult;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.jalvotec.pixiuquan.widget.CircleImageView;

public class SearchDynamicUserAdapter extends BaseQuickAdapter<SearchResult.DataBean.UserBasesBean, BaseViewHolder> {

    public SearchDynamicUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Sets no click handling; the row only displays data.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchResult.DataBean.UserBasesBean item) {
        helper.setText(R.id.item_search_dynamic_about_user_tv_name, item.getNickName());
        CircleImageView ivHead = helper.getView(R.id.item_search_dynamic_about_user_civ_head);
        GlideUtils.loadhead(mContext, item.getHeadIcon(), ivHead);
    }

}
