package com.zenredor.commonlibrary.image.loader;

import android.os.Environment;

public class StorageUtils {
    /** Whether external storage is mounted and writable. */
    public static boolean isStorageAvailable() {
        // The constant comes first, so a null state gives false instead of throwing.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
