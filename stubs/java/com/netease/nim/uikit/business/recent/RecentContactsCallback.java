/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The text the row shows for a custom message; null for the default. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** The text the row shows for a tip; null for its content. */
    String getDigestOfTipMsg(RecentContact recent);
}
