/*
 * Plays a floating thumbs-up for each addThumbs call. Each call adds a new 32 dp image at the
 * bottom centre and animates it along a random Bézier path to a random point on the top edge. The
 * image fades to transparent on the way and is removed when the animation ends. Calls can overlap,
 * since each image gets its own animator.
 */
package com.jalvotec.pixiuquan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.utils.BezierEvaluator;

import java.util.Random;

/**
 * 点赞动画：每次点赞从底部中间飘出一个赞，沿随机贝塞尔曲线上升并淡出，结束后移除。
 */
public class ThumbsUpLayout extends RelativeLayout {

    private static final long DURATION = 2000;
    private Random random = new Random();

    public ThumbsUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addThumbs() {
        final ImageView thumbs = new ImageView(getContext());
        thumbs.setImageResource(R.mipmap.praise);
        // Converts 32 dp to pixels: at density 3.0 this is 96 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(thumbs, params);

        int width = getWidth();
        int height = getHeight();
        // setX and setY place the top-left corner, so size is subtracted to keep the image centred
        // at the bottom edge.
        PointF start = new PointF((width - size) / 2f, height - size);
        // Math.max(1, …) keeps each nextInt bound positive, since nextInt throws for a bound of 0
        // or less, as happens when the layout has not been measured and its size is still 0.
        PointF end = new PointF(random.nextInt(Math.max(1, width - size)), 0);
        // The first control point has a random x and a y in the lower half, and the second a y in
        // the upper half.
        PointF control1 = new PointF(random.nextInt(Math.max(1, width)), height / 2f + random.nextInt(Math.max(1, height / 2)));
        PointF control2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                thumbs.setX(point.x);
                thumbs.setY(point.y);
                // Alpha falls from 1 to 0 as the animated fraction goes from 0 to 1.
                thumbs.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished image keeps spent views from piling up in the layout.
                removeView(thumbs);
            }
        });
        animator.start();
    }
}
