// Stand-in for glide-transformations' BitmapTransformation (jp.wasabeef.glide.transformations), for Glide 4.8: a bitmap transformation keyed by key().
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    public BitmapTransformation() {
    }

    /** Draws on (or replaces) {@code toTransform}, which is mutable here. */
    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                        @NonNull Bitmap toTransform, int outWidth, int outHeight);

    public abstract String key();

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap source = resource.get();
        // Widths or heights of zero or below pass through unchecked here, whereas the library
        // throws IllegalArgumentException for sizes that are neither positive nor SIZE_ORIGINAL.
        int width = outWidth == Target.SIZE_ORIGINAL ? source.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? source.getHeight() : outHeight;
        Bitmap toTransform = source;
        if (!source.isMutable()) {
            toTransform = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        if (transformed == null || transformed == source) {
            return resource;
        }
        if (toTransform != source && toTransform != transformed) {
            pool.put(toTransform);
        }
        return BitmapResource.obtain(transformed, pool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapTransformation && key().equals(((BitmapTransformation) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
