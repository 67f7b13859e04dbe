/*
 * Glide transformation that crops a bitmap to a circle and strokes a 2dp ring of one colour along
 * its edge. Only the colour tells results apart: equals, hashCode and the disk cache key all use
 * ID and borderColor, so any change to what is drawn must also change them.
 */
package com.jalvotec.pixiuquan.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Circle crop with a ring of the given colour round it.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    private static final String ID = "com.jalvotec.pixiuquan.widget.GlideCircleBorderTransform";

    private final int borderColor;
    private final float borderWidth;
    private final Paint borderPaint;

    public GlideCircleBorderTransform(int borderColor) {
        this.borderColor = borderColor;
        // Resources.getSystem() gives the device's display density without a Context; at density 3
        // the ring is 6 px wide.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * 2;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so drawing at the radius minus half the width keeps the
        // ring inside the circle: a 100 px circle with a 6 px ring draws at 47 and paints from 44
        // to 50.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2, borderPaint);
        canvas.setBitmap(null);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleBorderTransform && ((GlideCircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(borderColor).array());
    }
}
