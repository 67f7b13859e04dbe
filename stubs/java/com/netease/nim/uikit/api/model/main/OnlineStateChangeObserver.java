/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
