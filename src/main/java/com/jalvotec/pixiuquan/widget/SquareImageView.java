/*
 * An image view that passes its width measure spec as the height spec too, so both sides are
 * measured under the same constraint.
 */
package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
