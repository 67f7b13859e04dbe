/* Stand-in for the IM UI kit (com.netease.nim.uikit), on the IM SDK stand-in. */
package com.netease.nim.uikit.common.ui.drop;

/**
 * Dragging an unread bubble away to clear it. The stand-in's rows have no draggable bubble, so
 * no drag ever begins and the listener is never called.
 */
public final class DropManager {
    private static final DropManager instance = new DropManager();

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    private DropManager() {
    }

    public static DropManager getInstance() {
        return instance;
    }

    public void setDropListener(IDropListener listener) {
    }
}
