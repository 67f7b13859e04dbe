/*
 * Adapts Glide to the image picker's ImageLoader interface. List thumbnails load from local files,
 * while previews of remote paths pass through WaterMarkTransformation, which rescales and stamps
 * the image. clearMemoryCache does nothing.
 */
package com.jalvotec.pixiuquan.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.jalvotec.pixiuquan.R;

import java.io.File;

public class ImageLoaderUtils implements ImageLoader {

    /**
     * WaterMarkTransformation(true) means every image loaded with this preset is watermarked.
     */
    public static RequestOptions mGifPreviewOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .transforms(new WaterMarkTransformation(true))
            .error(R.mipmap.icon_image_error);


    /**
     * width and height are ignored, and the path is always treated as a local file wrapped in a
     * file Uri.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //这里是示例框架显示图片的方法,可以换成自己喜欢的图片加载框架
        Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Any path containing "http" anywhere is treated as remote and watermarked. Everything
        // else loads unmarked from the local file, so "/sdcard/a.jpg" shows no watermark.
        if (path.contains("http")) {
            Glide.with(activity).load(path).apply(mGifPreviewOptions).into(imageView);
        } else {
            Glide.with(activity).load(Uri.fromFile(new File(path))).into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
