package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Thin divider between list rows: the support DividerItemDecoration under the app's name.
 */
public class MyRecyclerViewDivider extends DividerItemDecoration {

    public MyRecyclerViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
