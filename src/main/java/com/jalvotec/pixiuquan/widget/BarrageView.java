/*
 * Slides avatar-and-text bubbles from right to left across the view, one a second, cycling through
 * the list. The runnable next adds one bubble and reposts itself, so a single chain of posts
 * drives everything: setBarrages restarts it and detaching stops it. Each bubble goes into a
 * random row, crosses in six seconds and is then removed, so about six move at once.
 */
package com.jalvotec.pixiuquan.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.model.bean.BarrageBean;
import com.jalvotec.pixiuquan.utils.GlideUtils;

import java.util.List;
import java.util.Random;

/**
 * 弹幕：头像加文字的气泡从右向左飘过，一条接一条循环播放。
 */
public class BarrageView extends FrameLayout {

    //两条弹幕的间隔
    private static final long INTERVAL = 1000;
    //飘过整个控件的时间
    private static final long DURATION = 6000;

    private List<BarrageBean> barrages;
    private int index = 0;
    private Random random = new Random();

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // A null or empty list ends the chain; only setBarrages starts it again.
            if (barrages == null || barrages.isEmpty()) {
                return;
            }
            // The modulo wraps the cursor: with three items the indices 0, 1, 2, 3 pick items 0,
            // 1, 2, 0.
            addBarrage(barrages.get(index % barrages.size()));
            index++;
            postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrages(List<BarrageBean> barrages) {
        this.barrages = barrages;
        index = 0;
        // Removing the pending post first keeps a second chain from running beside the old one.
        removeCallbacks(next);
        post(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    private void addBarrage(BarrageBean bean) {
        int size = dp(28);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setBackgroundResource(R.drawable.widget_barrage_bg);
        item.setPadding(dp(2), dp(2), dp(10), dp(2));

        CircleImageView head = new CircleImageView(getContext());
        item.addView(head, new LinearLayout.LayoutParams(size, size));
        GlideUtils.loadhead(getContext(), bean.getHead(), head);

        TextView content = new TextView(getContext());
        content.setText(bean.getContent());
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.setSingleLine(true);
        content.setPadding(dp(6), 0, 0, 0);
        item.addView(content);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows are slots of 28dp plus 10dp: at density 2 a slot is 76 px, so a 300 px view has
        // rows at top 0, 76 and 152. max(1) keeps nextInt above 0 when the view is shorter than
        // one slot.
        int rows = Math.max(1, getHeight() / (size + dp(10)));
        params.topMargin = random.nextInt(rows) * (size + dp(10));
        addView(item, params);

        item.setTranslationX(getWidth());
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Ending at minus its own width carries the bubble fully past the left edge; because the
        // duration is fixed, wider bubbles move faster.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -item.getMeasuredWidth());
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(item);
            }
        });
        animator.start();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
