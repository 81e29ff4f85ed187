package com.zenredor.commonlibrary.image.strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

import com.zenredor.commonlibrary.image.SaveCallback;

/**
 * 图片加载器访问接口
 */
public interface LoaderStrategy {

    /**
     * load network image
     *
     * @param view 要设置的 view
     * @param url image address
     * @param options options
     */
    void load(Context context, View view, String url, DisplayOptions options);

    /**
     * load local res
     *
     * @param view 要设置的 view
     * @param resId drawable res
     * @param options options
     */
    void load(Context context, View view, int resId, DisplayOptions options);

    /**
     * load local file
     *
     * @param view 要设置的 view
     * @param file the file of photo
     * @param options options
     */
    void load(Context context, View view, File file, DisplayOptions options);

    /**
     * load uri
     *
     * @param view 要设置的 view
     * @param uri uri
     * @param options options
     */
    void load(Context context, View view, Uri uri, DisplayOptions options);

    /**
     * load bitmap
     *
     * @param view 要设置的 view
     * @param bitmap the bitmap of photo
     * @param options options
     */
    void load(Context context, View view, Bitmap bitmap, DisplayOptions options);

    /**
     * save image
     *
     * @param url image url
     * @param file save path
     * @param callback save callback
     */
    void saveToFile(String url, File file, SaveCallback callback);

    /**
     * clear memory cache
     */
    void clearMemory();

    /**
     * clear disk cache
     */
    void clearDiskCache();

}
