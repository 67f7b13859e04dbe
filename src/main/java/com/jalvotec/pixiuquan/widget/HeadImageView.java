package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.utils.GlideUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * IM avatar: a user's or a team's icon from the IM's user and team info.
 */
public class HeadImageView extends com.netease.nim.uikit.common.ui.imageview.HeadImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String avatar = userInfo != null ? userInfo.getAvatar() : null;
        if (TextUtils.isEmpty(avatar)) {
            setImageResource(R.drawable.nim_avatar_default);
        } else {
            GlideUtils.loadhead(getContext(), avatar, this);
        }
    }

    public void loadTeamIconByTeam(Team team) {
        String icon = team != null ? team.getIcon() : null;
        if (TextUtils.isEmpty(icon)) {
            setImageResource(R.mipmap.default_group_head);
        } else {
            GlideUtils.loadGroupHead(getContext(), icon, this);
        }
    }
}
