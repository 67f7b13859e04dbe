package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Contact list whose rows slide open to show their delete button (the rows do the sliding).
 */
public class SwipeRecyclerview extends RecyclerView {

    public SwipeRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
