// Stand-in for tagcloudlib's TagCloudView (com.moxun.tagcloudlib.view): lays the adapter's tags out as a still cloud (points of a sphere seen from the front).
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Comparator;

public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private static final double GOLDEN_ANGLE = Math.PI * (3 - Math.sqrt(5));

    private TagsAdapter mAdapter;
    private OnTagClickListener mListener;
    /** Child indexes from the back of the cloud to the front (drawing order). */
    private int[] mOrder = new int[0];

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(TagsAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.mCloud = null;
        }
        mAdapter = adapter;
        adapter.mCloud = this;
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /** Builds one child per adapter item. */
    void rebuild() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final View tag = mAdapter.getView(getContext(), i, this);
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(TagCloudView.this, tag, position);
                    }
                }
            });
            addView(tag);
        }
        mOrder = new int[0];
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), unspecified, unspecified);
        }
        int fallback = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        int width = r - l;
        int height = b - t;
        int maxHalf = 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            maxHalf = Math.max(maxHalf, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()) / 2);
        }
        double radius = Math.max(0, Math.min(width, height) / 2 - maxHalf);
        double[] depth = new double[n];
        for (int i = 0; i < n; i++) {
            // Fibonacci sphere: evenly spread points; y from top to bottom, z towards the viewer.
            double y = 1 - 2 * (i + 0.5) / n;
            double ring = Math.sqrt(1 - y * y);
            double x = Math.cos(GOLDEN_ANGLE * i) * ring;
            double z = Math.sin(GOLDEN_ANGLE * i) * ring;
            depth[i] = z;
            View child = getChildAt(i);
            int cx = (int) (width / 2 + x * radius);
            int cy = (int) (height / 2 + y * radius);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            child.layout(cx - cw / 2, cy - ch / 2, cx - cw / 2 + cw, cy - ch / 2 + ch);
            float near = (float) ((z + 1) / 2); // 0 at the back, 1 at the front
            child.setScaleX(0.6f + 0.4f * near);
            child.setScaleY(0.6f + 0.4f * near);
            child.setAlpha(0.5f + 0.5f * near);
            int shade = (int) (160 * (1 - near));
            mAdapter.onThemeColorChanged(child, Color.rgb(shade, shade, shade));
        }
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        final double[] d = depth;
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Double.compare(d[a], d[b]);
            }
        });
        mOrder = new int[n];
        for (int i = 0; i < n; i++) {
            mOrder[i] = order[i];
        }
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return mOrder.length == childCount ? mOrder[i] : i;
    }
}
