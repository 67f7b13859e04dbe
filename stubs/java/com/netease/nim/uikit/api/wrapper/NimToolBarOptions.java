/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.api.wrapper;

/** How setToolBar sets up the toolbar. */
public class NimToolBarOptions {
    /** Shows a back arrow that closes the screen. */
    public boolean isNeedNavigate = true;
}
