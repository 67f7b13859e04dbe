/*
 * Glide bitmap transformation that, when enabled, rescales the image to screen width and draws a
 * bundled watermark bitmap, a fixed caption and the current nickname into a new ARGB_8888 bitmap.
 * The enable flag comes from the constructor, or from whether a path ends in .gif; the watermark
 * bitmap is decoded once at class load. The nickname is read from the static
 * ImgDetailActivity.nickName at transform time and is also folded into key(), so cached results
 * differ per nickname.
 */
package com.jalvotec.pixiuquan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.app.MyApplication;
import com.jalvotec.pixiuquan.ui.dynamic.activity.ImgDetailActivity;

import jp.wasabeef.glide.transformations.BitmapTransformation;

public class WaterMarkTransformation extends BitmapTransformation {


    private static Bitmap gifbmp = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.watermark);
    private boolean isGif = false;
    private static Paint paint = new Paint();
    /**
     * Copy of ImgDetailActivity.nickName, refreshed on every WaterMask call and shared by all
     * instances.
     */
    private static String nickName;

    static {
        paint.setColor(Color.parseColor("#11ffffff"));
        paint.setStyle(Paint.Style.FILL);
    }

    public WaterMarkTransformation(String path) {
        if (path.toLowerCase().endsWith(".gif")) {
            isGif = true;
        }
    }


    public WaterMarkTransformation(boolean isGif) {
        this.isGif = isGif;
    }

    private Bitmap addGifIcon(Bitmap source) {
        return WaterMask(source, gifbmp);
    }

    /**
     * The scaling keeps the aspect ratio: wScale is screenWidth / sWidth, and hScale reduces to
     * the same value. For example, a 540x960 source on a 1080-wide screen gives a factor of 2.0
     * and a 1080x1920 result.
     */
    public static Bitmap WaterMask(Bitmap src, Bitmap watermask) {
        nickName = ImgDetailActivity.nickName;
        int sWidth = src.getWidth();
        int sHeight = src.getHeight();

        // 图片的缩放比例
        float scale = (float) ScreenUtils.getScreenWidth() / sWidth;

        Log.i("WaterMask", "原图宽: " + sWidth);
        Log.i("WaterMask", "原图高: " + sHeight);

        // 获得图片的宽高之后，计算出宽和高各需要放大多少倍
        int wScreenWidth = ScreenUtils.getScreenWidth();

        float scaleWoH = sHeight;

        float wScale = (float) wScreenWidth / sWidth;

        float hScale = (scaleWoH * scale) / scaleWoH;

        // 设置放大比率
        Matrix matrix2 = new Matrix();
        matrix2.postScale(wScale, hScale); // 长和宽放大缩小的比例

        // 产生缩放后的Bitmap对象
        src = Bitmap.createBitmap(src, 0, 0, sWidth, sHeight, matrix2, true);

        int w = watermask.getWidth();
        int h = watermask.getHeight();

        // 水印保持原始大小
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, 1.0f); // 长和宽放大缩小的比例

        watermask = Bitmap.createBitmap(watermask, 0, 0, w, h, matrix, true);

        w = watermask.getWidth();
        h = watermask.getHeight();

        // Drawing goes into a fresh bitmap, so the source passed in is not modified. The output's
        // size follows the scaled source, not the original.
        Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        // The watermark's bottom-right corner sits 120 pixels in from each edge. On a 1080x1920
        // image with a 200x80 mark, it is drawn at (760, 1720).
        cv.drawBitmap(watermask, src.getWidth() - w - 120,
                src.getHeight() - h - 120, null);// 在src的右下角画入水印
        // 加入文字
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);

        // The caption is placed relative to the mark's size. With the same numbers, its baseline
        // starts at (880, 1780).
        cv.drawText("皮秀圈", src.getWidth() - w, src.getHeight() - h - 60, paint);
        // The nickname line is skipped when the name is null or empty. Its x moves 22 pixels left
        // per character, so a 5-character name starts at x 770 with its baseline at y 1840.
        if (!TextUtils.isEmpty(nickName)) {
            cv.drawText("@" + nickName, src.getWidth() - w - nickName.length() * 22, src.getHeight() - h
                    , paint);
        }
        return newb;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // When disabled, the bitmap is returned unchanged.
        if (isGif) {
            return addGifIcon(toTransform);
        }
        return toTransform;
    }

    @Override
    public String key() {
        // Glide uses this string in its cache key. isGif and the current nickname are part of it.
        return "xxxxxxxx.GifIconTransformation" + "(isGif=" + isGif + ",nickName=" + ImgDetailActivity.nickName + ")";
    }
}
