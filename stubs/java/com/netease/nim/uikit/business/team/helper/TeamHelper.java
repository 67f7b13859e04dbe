/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;

import com.jalvotec.pixiuquan.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public final class TeamHelper {

    /** Tells the user which accounts were not added because they are in too many teams. */
    public static void onMemberTeamNumOverrun(List<String> accounts, Context context) {
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            names.add(UserInfoHelper.getUserDisplayName(account));
        }
        ToastHelper.showToastLong(context, context.getString(R.string.nim_team_num_overrun, TextUtils.join("、", names)));
    }
}
