package com.netease.nim.uikit.business.recent.holder;

/** EventBus event: a recent contact's row was deleted; position is its index in the fragment's items. */
public class clearItem {
    private final int position;

    public clearItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
