package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager inside a scroll view that is as high as its current page. Callers request a layout on
 * each page change.
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = currentPage();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (current != null && child != current) {
                continue;
            }
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The current page's view when the adapter hands out its kept fragments; else null, and the
     * highest page is used.
     */
    private View currentPage() {
        if (getAdapter() instanceof FragmentPagerAdapter && getAdapter().getCount() > getCurrentItem()) {
            Fragment fragment = ((FragmentPagerAdapter) getAdapter()).getItem(getCurrentItem());
            View view = fragment.getView();
            if (view != null && view.getParent() == this) {
                return view;
            }
        }
        return null;
    }
}
