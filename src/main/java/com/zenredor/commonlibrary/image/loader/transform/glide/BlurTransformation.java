/*
 * Glide bitmap transformation that softens a picture by scaling it down and back up with bilinear
 * filtering. Its equality and cache key both come from the integer radius.
 */
package com.zenredor.commonlibrary.image.loader.transform.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Blurs by shrinking the picture by the radius and scaling it back up with filtering. */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    /**
     * The context is unused. The radius is truncated and floored at 1, so 0.5 becomes 1 and 7.9
     * becomes 7, and the divisions below never divide by zero.
     */
    public BlurTransformation(Context context, float radius) {
        this.radius = Math.max(1, (int) radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth(), height = toTransform.getHeight();
        // For example, a 400x300 bitmap with radius 4 shrinks to 100x75. Each side stays at least
        // 1 pixel, and radius 1 keeps the full size, which gives no visible blur.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, width / radius), Math.max(1, height / radius), true);
        // Scales back to the source size; outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("blur" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The "blur" prefix keeps this key apart from a rounded-corner key with the same number.
        messageDigest.update(("blur" + radius).getBytes(Charset.forName("UTF-8")));
    }
}
