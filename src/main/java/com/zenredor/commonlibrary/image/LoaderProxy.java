/*
 * Forwards every image call to one replaceable LoaderStrategy, so callers keep a single injected
 * instance while the engine behind it can be swapped at runtime. Each load overload, saveToFile
 * and both cache-clearing calls pass their arguments unchanged to the current delegate, and the
 * proxy adds no logic of its own.
 */
package com.zenredor.commonlibrary.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.image.strategy.LoaderStrategy;

/**
 * 图片加载器代理
 */
@Singleton
public class LoaderProxy implements LoaderStrategy{

    /**
     * Current delegate, read on every call, so a swap applies to calls made after it.
     */
    private LoaderStrategy loader;

    @Inject
    public LoaderProxy(LoaderStrategy loader) {
        this.loader = loader;
    }

    /**
     * Null is ignored and the previous delegate is kept, so a delegate set through here is never
     * replaced by null.
     */
    public void setLoader(LoaderStrategy loader) {
        if (loader != null)
            this.loader = loader;
    }

    /**
     * Returns the delegate itself, not the proxy, so instanceof checks see the concrete engine.
     */
    public LoaderStrategy getLoader() {
        return loader;
    }

    /**
     * 加载网络图片
     */
    @Override
    public void load(Context context, View target, String url, DisplayOptions options) {
        loader.load(context, target, url, options);
    }

    /**
     * 加载本地资源文件
     */
    @Override
    public void load(Context context, View target, int resId, DisplayOptions options) {
        loader.load(context, target, resId, options);
    }

    /**
     * 加载本地文件
     */
    @Override
    public void load(Context context, View target, File file, DisplayOptions options) {
        loader.load(context, target, file, options);
    }

    /**
     * 加载 Uri
     */
    @Override
    public void load(Context context, View target, Uri uri, DisplayOptions options) {
        loader.load(context, target, uri, options);
    }

    /**
     * 加载 Bitmap
     */
    @Override
    public void load(Context context, View target, Bitmap bitmap, DisplayOptions options) {
        loader.load(context, target, bitmap, options);
    }

    /**
     * save image
     */
    @Override
    public void saveToFile(String url, File file, SaveCallback callback) {
        loader.saveToFile(url, file, callback);
    }

    /**
     * clear memory cache
     */
    @Override
    public void clearMemory() {
        loader.clearMemory();
    }

    /**
     * clear disk cache
     */
    @Override
    public void clearDiskCache() {
        loader.clearDiskCache();
    }

}
