/*
 * Draws its span of text with a horizontal color gradient from startColor to endColor. getSize
 * reports the text width and copies the paint's font metrics so that the line height stays as the
 * plain text would have it. draw then puts the gradient shader on the paint and draws the text at
 * the given baseline.
 */
package com.jalvotec.pixiuquan.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {
    private int startColor;
    private int endColor;
    private int mSize;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mSize = (int) paint.measureText(text, start, end);
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // fm can be null when the layout only asks for the width, so the metrics are copied only
        // when it is given.
        if (fm != null) {
            fm.top = fmPaint.top;
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.bottom = fmPaint.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The gradient runs once across the span, from its start x to its end.
        Shader mShader =new LinearGradient(x,0,x + paint.measureText(text, start, end),0,startColor,
                endColor, Shader.TileMode.CLAMP);        //线性渲染
        // CLAMP holds the end colors beyond the span's edges. The shader is set on the paint
        // passed in here.
        paint.setShader(mShader);
        canvas.drawText(text, start, end, x, y, paint);
    }

}
