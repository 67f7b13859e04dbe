/*
 * Arranges its children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures every child and then calls compute, which works out each
 * child's box and stores it as that child's tag as a Rect. onLayout only reads those tags, so it
 * relies on a measure pass having run first and it overwrites any tag a child already had. Every
 * child's layout params must be MarginLayoutParams, because compute casts them.
 */
package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {

    /**
     * 两种创建方式：1.xml文件中声明；2.代码中直接new实例
     */

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量所有子视图
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 当前SPEC_MODE模式
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // 当前SPEC_SIZE模式
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int selfWantedWidth = 0;
        int selfWantedHeight = 0;

        // Rows start at the left padding, so the spec width minus the right padding is the x
        // limit; with a 300 px spec and 10 px padding on each side, children occupy x from 10 to
        // 290.
        Map<String, Integer> map = compute(specWidth - getPaddingRight());
        selfWantedWidth = map.get("allChildWidth");
        selfWantedHeight = map.get("allChildHeight");

        int measuredWidth, measuredHeight;
        // EXACTLY uses the given width, AT_MOST uses the computed width, and UNSPECIFIED gives 0.
        switch (specModeWidth) {
            case MeasureSpec.EXACTLY:// 具体数值或match_parent
                measuredWidth = specWidth;
                break;
            case MeasureSpec.AT_MOST:// wrap_content
                measuredWidth = selfWantedWidth;
                break;
            default:
                measuredWidth = 0;
        }
        // For height, both AT_MOST and UNSPECIFIED take the computed height.
        switch (specModeHeight) {
            case MeasureSpec.EXACTLY:
                measuredHeight = specHeight;
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = selfWantedHeight;
                break;
            default:
                measuredHeight = selfWantedHeight;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The Rect was stored by compute during onMeasure and already excludes the child's
            // margins.
            Rect rect = (Rect) getChildAt(i).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * 根据父View的实际可用宽度给所有子View布局（设置子View的Tag）并且返回实际宽高，其中预设宽度表示父View扣除padding以后的最大可用空间
     */
    private Map<String, Integer> compute(int allowedContainerWidth) {
        Map<String, Integer> map = new HashMap<>();

        // 是否所有子View都在同一行内
        boolean singleLine = true;
        int childrenStartX = getPaddingLeft();
        int childrenStartY = getPaddingTop();
        int maxLineHeight = 0;// 每一行的高度，以最高为准

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            int allWidth = childWidth + params.leftMargin + params.rightMargin;
            int allHeight = childHeight + params.topMargin + params.bottomMargin;

            // 当本子View和此行之中已有的子View宽度大于容许最大宽度，需要另起一行
            if (childrenStartX + allWidth > allowedContainerWidth) {
                singleLine = false;
                childrenStartX = getPaddingLeft();// 新起一行后，行内总宽度从左侧内padding开始计算
                childrenStartY += maxLineHeight;// 新的一行，每一列开始的位置需要累加上一行的高度
                maxLineHeight = allHeight;
            }
            // A row is as tall as its tallest child including vertical margins.
            if (maxLineHeight < allHeight)
                maxLineHeight = allHeight;

            childrenStartX += allWidth;
            // childrenStartX already points past this child, so its left edge is that value minus
            // allWidth plus the left margin, and its right edge is that value minus the right
            // margin.
            view.setTag(new Rect(childrenStartX - allWidth + params.leftMargin, childrenStartY + params.topMargin, childrenStartX - params.rightMargin, childrenStartY + allHeight - params.bottomMargin));
        }

        // 只有一行时取实际占用宽度，否则占满可用宽度
        if (singleLine)
            map.put("allChildWidth", childrenStartX + getPaddingRight());
        else
            map.put("allChildWidth", allowedContainerWidth + getPaddingRight());
        // With no children, the width is the left plus right padding and the height is the top
        // plus bottom padding.
        map.put("allChildHeight", childrenStartY + maxLineHeight + getPaddingBottom());
        // startY counts only the finished rows, which is why the last row's height is added to the
        // height. A single row of 120 and 120 px children with 10 px padding reports a width of 10
        // + 240 + 10 = 260.
        return map;
    }

}
