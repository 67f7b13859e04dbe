/*
 * Draws an image and, once isGif has been set to true, a GIF badge over its bottom-right corner.
 * The badge bitmap is decoded on first need and then shared by every instance, as is the fill
 * paint.
 */
package com.jalvotec.pixiuquan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalvotec.pixiuquan.R;

/**
 * A post's single large picture; a GIF shows the GIF badge at its bottom right.
 */
public class GifImageView extends ImageView {

    private static Bitmap gifbmp;
    private static Paint paint = new Paint();

    static {
        paint.setColor(Color.parseColor("#11ffffff"));
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isGif = false;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isGif(boolean isGif) {
        this.isGif = isGif;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isGif) {
            return;
        }
        if (gifbmp == null) {
            gifbmp = BitmapFactory.decodeResource(getResources(), R.drawable.gif);
        }
        if (gifbmp == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Same badge as GifIconTransformation: a translucent strip with the icon 9px in.
        canvas.drawRect(width - gifbmp.getWidth() - 18, height - gifbmp.getHeight(), width, height, paint);
        canvas.drawBitmap(gifbmp, width - gifbmp.getWidth() - 9, height - gifbmp.getHeight(), null);
    }
}
