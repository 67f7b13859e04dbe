/*
 * Lists recent chat sessions as share targets. The title comes from UserInfoHelper using the
 * contact id and session type. The icon depends on the session type: a buddy avatar for one-to-one
 * chats, and for team chats a team icon found through the team provider.
 */
package com.jalvotec.pixiuquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.HeadImageView;

public class ShareContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    public ShareContactAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        helper.setText(R.id.item_share_contact_tv_name, UserInfoHelper.getUserTitleName( item.getContactId(),item.getSessionType()));
        HeadImageView headImageView = helper.getView(R.id.item_share_contact_headimg);

        if (item.getSessionType() == SessionTypeEnum.P2P) {
            headImageView.loadBuddyAvatar(item.getContactId());

        } else if (item.getSessionType() == SessionTypeEnum.Team) {
            headImageView.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(item.getContactId()));

        }

    }
}
