package com.zenredor.commonlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.zenredor.commonlibrary.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Blocking calls: run them off the main thread. */
public class ImageUtils {

    /** Downloads an image; null when it cannot be read. */
    public static Bitmap loadBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream also returns null for data that is not an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A malformed URL is an IOException too, so it gives null like any read error.
            return null;
        }
    }

    /** Adds the picture to the gallery through MediaStore; false when nothing was saved, as for a null bitmap. */
    public static boolean saveToGallery(Bitmap bitmap) {
        // insertImage returns the new entry's URI string, or null when nothing was saved.
        return MediaStore.Images.Media.insertImage(AppContext.getContext().getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null) != null;
    }
}
