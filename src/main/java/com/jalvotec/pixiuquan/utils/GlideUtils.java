/*
 * Holds shared Glide RequestOptions presets and one-line loaders that decode any model object as a
 * bitmap into an ImageView. Each loader pairs with one static preset: plain center-crop, 30-pixel
 * rounded corners, a group avatar with its own error image, rounded corners plus the badge from
 * GifIconTransformation, a circle crop, or a circular border transform. All presets prefer RGB_565
 * decoding. Because every loader calls asBitmap(), animated sources appear as a single still
 * frame.
 */
package com.jalvotec.pixiuquan.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvotec.pixiuquan.R;
import com.jalvotec.pixiuquan.widget.GlideCircleBorderTransform;

public class GlideUtils {


    /**
     * disallowHardwareConfig keeps decoded bitmaps out of the hardware config, so their pixels
     * stay readable on the CPU.
     */
    public static RequestOptions mOptions = new RequestOptions().centerCrop()
            .format(DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig()
            .error(R.mipmap.icon_image_error);
    public static RequestOptions mBorderWhiteOptions = new RequestOptions().centerCrop()
            .format(DecodeFormat.PREFER_RGB_565)
            .transforms(new GlideCircleBorderTransform(Color.parseColor("#ffffff")))
            .disallowHardwareConfig()
            .error(R.mipmap.icon_image_error);
    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut from the already-cropped
     * frame. Reversing the order would round the uncropped image and then crop the rounded corners
     * away.
     */
    public static RequestOptions mOptionsTransform = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig()
            .transforms(new CenterCrop(), new RoundedCorners(30))
            .error(R.mipmap.icon_image_error);
    public static RequestOptions mOptionsBigTransform = new RequestOptions()
            .centerCrop()
            .format(DecodeFormat.PREFER_RGB_565)
            .disallowHardwareConfig()
            .transforms(new RoundedCorners(30))
            .error(R.mipmap.icon_image_error);
    /**
     * Uses a group-specific error image and leaves hardware bitmaps allowed, as do both gif
     * presets and mOptions2.
     */
    public static RequestOptions mGroupOptions = new RequestOptions().centerCrop()
            .format(DecodeFormat.PREFER_RGB_565)
            .error(R.mipmap.default_group_head);

    /**
     * GifIconTransformation(true) comes last, so the badge is painted after cropping and rounding
     * and stays in the visible bottom-right corner. Because the flag is true, every image gets the
     * badge, whatever the model's file name.
     */
    public static RequestOptions mGifOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .transforms(new CenterCrop(), new RoundedCorners(30), new GifIconTransformation(true))
            .error(R.mipmap.icon_image_error);

    /**
     * Same crop and rounding as mGifOptions, but without the badge.
     */
    public static RequestOptions mGifOptions2 = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .transforms(new CenterCrop(), new RoundedCorners(30))
            .error(R.mipmap.icon_image_error);
    /**
     * Assigned in the static block below, with CircleCrop as its only transformation and no error
     * image.
     */
    public static RequestOptions mOptions2;

    static {

        new RequestOptions().centerCrop()
                .placeholder(R.drawable.nim_avatar_default);

        //圆形图头像
        mOptions2 = RequestOptions.bitmapTransform( new CircleCrop())
                .format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * obj can be any model Glide accepts, such as a URL string, Uri, File or resource id. The
     * request is bound to the lifecycle of context.
     */
    public static void load(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mOptions).into(imageView);
    }

    public static void loadTransform(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mOptionsTransform).into(imageView);
    }


    public static void loadGroupHead(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mGroupOptions).into(imageView);
    }

    public static void loadGif(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mGifOptions).into(imageView);
    }

    public static void loadGif2(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mGifOptions2).into(imageView);
    }

    /**
     * Uses the circle-crop preset mOptions2.
     */
    public static void loadhead(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mOptions2).into(imageView);
    }

    /**
     * Applies the preset built from GlideCircleBorderTransform with the colour string "#ffffff".
     */
    public static void loadWhiteBoard(Context context, Object obj, ImageView imageView) {
        Glide.with(context).asBitmap().load(obj).apply(mBorderWhiteOptions).into(imageView);

    }


}
