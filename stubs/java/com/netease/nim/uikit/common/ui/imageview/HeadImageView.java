/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.team.model.Team;

/** A round avatar of an account or a team; the default avatar when it has none. */
public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        loadAvatar(UserInfoHelper.getAvatar(account));
    }

    public void loadTeamIconByTeam(Team team) {
        loadAvatar(team == null ? null : team.getIcon());
    }

    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.nim_avatar_default);
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default))
                .into(this);
    }
}
