/*
 * Glide bitmap transformation that, when enabled, paints a small shaded box holding a bundled
 * badge bitmap into the bottom-right corner of each decoded image, and otherwise passes the bitmap
 * through untouched. The flag is fixed at construction, either given directly or taken from
 * whether a path ends in .gif. The badge bitmap and fill paint are static: they are set up once
 * when the class loads and shared by every instance.
 */
package com.jalvotec.pixiuquan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.app.MyApplication;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class GifIconTransformation extends BitmapTransformation {


    private static Bitmap gifbmp = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.gif);
    private boolean isGif = false;
    private static Paint paint = new Paint();

    static {
        paint.setColor(Color.parseColor("#11ffffff"));
        paint.setStyle(Paint.Style.FILL);
    }

    public GifIconTransformation(String path) {
        // toLowerCase makes the match case-insensitive, so "a.GIF" also enables the badge; a null
        // path throws here.
        if (path.toLowerCase().endsWith(".gif")) {
            isGif = true;
        }
    }


    public GifIconTransformation(boolean isGif) {
        this.isGif = isGif;
    }

    /**
     * Draws onto source itself rather than a copy, so the incoming bitmap must be mutable. The box
     * is markWidth+18 pixels wide and the badge sits 9 pixels in from the box's left edge. For
     * example, with a 300x200 source and a 40x20 badge, the box covers x 242..300 and y 180..200,
     * and the badge is drawn at (251, 180).
     */
    private Bitmap addGifIcon(Bitmap source) {
        int bmpWidth = source.getWidth();
        int bmpHeight = source.getHeight();

        int markWidth = gifbmp.getWidth();
        int markHeight = gifbmp.getHeight();

        Canvas canvas = new Canvas(source);
        canvas.drawBitmap(source, 0, 0, null);
        canvas.drawRect(bmpWidth - markWidth - 18, bmpHeight - markHeight, bmpWidth, bmpHeight, paint);
        canvas.drawBitmap(gifbmp, bmpWidth - markWidth - 9, bmpHeight - markHeight, null);

        return source;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (isGif) {
            return addGifIcon(toTransform);
        }
        return toTransform;
    }

    @Override
    public String key() {
        return "xxxxxxxx.GifIconTransformation";
    }
}
