/*
 * Glide bitmap transformation that rounds the corners through TransformationUtils. Its equality,
 * hash and disk cache key all come from the integer radius, so Glide matches cached results only
 * for the same radius.
 */
package com.zenredor.commonlibrary.image.loader.transform.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Rounds the corners with the given radius in pixels. */
public class RoundedTransformation extends BitmapTransformation {
    private final int radius;

    public RoundedTransformation(Context context, float radius) {
        // Truncates, so 8.7 px becomes 8, and radii that truncate to the same integer share one
        // cache key.
        this.radius = (int) radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The context passed to the constructor is not kept, and the output size arguments are not
        // used here.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransformation && ((RoundedTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal radii give equal strings and therefore equal hashes.
        return ("rounded" + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("rounded" + radius).getBytes(Charset.forName("UTF-8")));
    }
}
