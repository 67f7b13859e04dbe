// Stand-in for overscroll-decor's OverScrollDecoratorHelper (me.everything.android.ui.overscroll): no elastic bounce, the list keeps the platform's over-scroll glow.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
