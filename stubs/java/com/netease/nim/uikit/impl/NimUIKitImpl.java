/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;

public final class NimUIKitImpl {

    public interface OnlineStateContentProvider {
        String getDetailDisplay(String account);
    }

    public static boolean enableOnlineState() {
        return NimUIKit.enableOnlineState();
    }

    /** With online state off there is nothing to show. */
    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return account -> "";
    }
}
