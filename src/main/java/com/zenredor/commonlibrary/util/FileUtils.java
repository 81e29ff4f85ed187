package com.zenredor.commonlibrary.util;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtils {

    /** The app's external cache directory, or the internal one when no external storage is mounted. */
    public static File getExternalDir(Application application) {
        File dir = application.getExternalCacheDir();
        // getExternalCacheDir() returns null when shared storage is unavailable, hence the
        // internal fallback.
        return dir != null ? dir : application.getCacheDir();
    }

    /** A new file name in the app's pictures directory, for the camera to write to. */
    public static File createImageFile(Context context) {
        // Only builds the name; nothing is created on disk. Two calls in the same millisecond give
        // the same name.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** A content:// Uri through the app's FileProvider (authority: package name + ".provider"). */
    public static Uri getUriForFile(Context context, File file) {
        // The authority must match the provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** The file path behind a file:// Uri or a MediaStore content:// Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Returns null when the resolver gives no cursor or no rows. The cursor is closed
            // either way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
