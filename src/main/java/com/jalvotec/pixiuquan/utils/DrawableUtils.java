/*
 * Turns taps on an EditText's right compound drawable into onRight callbacks, through a touch
 * listener that the constructor installs.
 */
package com.jalvotec.pixiuquan.utils;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class DrawableUtils {

    private EditText mTextView;
    private final int LEFT = 0;
    private final int RIGHT = 2;
    private OnDrawableListener listener;
    public interface OnDrawableListener {
        public void onRight(View v, Drawable right);

    }

    public DrawableUtils(EditText textView, OnDrawableListener listener) {
        super();
        mTextView = textView;
        mTextView.setOnTouchListener(mOnTouchListener);
        this.listener=listener;
    }
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor installs it.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP&&listener!=null) {
                // Index 2 of getCompoundDrawables is the right drawable. A tap counts when it
                // lifts within that drawable's width of the right edge: with a width of 300 and a
                // drawable of 40, x must be at least 260.
                Drawable drawableRight = mTextView.getCompoundDrawables()[RIGHT];
                if (drawableRight != null
                       && event.getX() >= (mTextView.getWidth() - drawableRight.getBounds()
                       .width())) {
                    listener.onRight(v, drawableRight);
                    return true;
                }

            }
            return false;
        }
    };
}
