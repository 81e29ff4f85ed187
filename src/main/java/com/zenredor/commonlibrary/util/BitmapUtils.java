/*
 * Decodes a drawable resource with the Application's resources, so AppContext.init must have run
 * first; the result can be null.
 */
package com.zenredor.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenredor.commonlibrary.AppContext;

public class BitmapUtils {

    public static Bitmap decodeResource(int resId) {
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), resId);
    }
}
