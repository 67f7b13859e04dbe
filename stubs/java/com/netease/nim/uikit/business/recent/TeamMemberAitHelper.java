/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Marks a team's recent contact when an unread message mentions the user (@name). */
public final class TeamMemberAitHelper {
    static final String AITED = "aited";

    public static boolean hasAitExtension(RecentContact recent) {
        Map<String, Object> extension = recent.getExtension();
        return extension != null && Boolean.TRUE.equals(extension.get(AITED));
    }

    /** The mark goes when the session is opened. */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> aitMessages) {
        Map<String, Object> extension = recent.getExtension() == null ? new HashMap<>() : new HashMap<>(recent.getExtension());
        extension.put(AITED, true);
        recent.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecentAndNotify(recent);
    }
}
