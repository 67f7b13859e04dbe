/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.Cloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/** Names and avatars of IM accounts, as the IM cloud has them. */
public final class UserInfoHelper {

    /** A chat's title: the peer's name (P2P) or the team's name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            return team == null || TextUtils.isEmpty(team.getName()) ? id : team.getName();
        }
        return getUserDisplayName(id);
    }

    /** The account's nick name, or the account itself when it has none. */
    public static String getUserDisplayName(String account) {
        String nick = field(account, "nick");
        return TextUtils.isEmpty(nick) ? account : nick;
    }

    /** The URL of the account's avatar, or null. */
    public static String getAvatar(String account) {
        return field(account, "avatar");
    }

    private static String field(String account, String name) {
        if (account == null) {
            return null;
        }
        JsonObject user = Cloud.block(() -> Cloud.call("/user", "account", account).getAsJsonObject());
        JsonElement value = user == null ? null : user.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
