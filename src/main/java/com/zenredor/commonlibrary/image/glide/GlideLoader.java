/*
 * Displays images through Glide and implements saving and cache clearing for the same engine. Each
 * load overload skips targets that are not ImageViews, builds a Glide request for its source, lets
 * applyOptions turn DisplayOptions into request settings and then starts the request into the
 * view. applyOptions reuses one transformation list held by the instance and clears it at the
 * start of every call. saveToFile downloads through Glide's cache and copies the cached file,
 * while the clear methods follow Glide's thread rules for memory and disk caches.
 */
package com.zenredor.commonlibrary.image.glide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.SaveCallback;
import com.zenredor.commonlibrary.image.loader.StorageUtils;
import com.zenredor.commonlibrary.image.strategy.DisplayOptions;
import com.zenredor.commonlibrary.image.strategy.LoaderStrategy;
import com.zenredor.commonlibrary.image.loader.transform.glide.BlurTransformation;
import com.zenredor.commonlibrary.image.loader.transform.glide.CenterCropTransformation;
import com.zenredor.commonlibrary.image.loader.transform.glide.RoundedTransformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Glide 图片加载封装处理
 */
public class GlideLoader implements LoaderStrategy {
    /**
     * Scratch list rebuilt by each applyOptions call; it is emptied first, so transformations from
     * an earlier request never carry over.
     */
    private List<BitmapTransformation> transformations = new ArrayList<>();

    /**
     * {@link RequestManager}
     */
    private RequestManager getRequestManager(Context context) {
        // Glide ties requests to the lifecycle of the context given, so an Activity context stops
        // them when it is destroyed.
        return Glide.with(context);
    }

    /**
     * 加载网络图片
     */
    @Override
    public void load(Context context, View target, String url, DisplayOptions options) {
        // Any other View type is silently skipped: nothing is loaded and no error is reported.
        if (target instanceof ImageView) {
            setImage(context, (ImageView) target, url, options);
        }
    }

    /**
     * 加载本地资源文件
     */
    @Override
    public void load(Context context, View target, int resId, DisplayOptions options) {
        if (target instanceof ImageView) {
            setImage(context, (ImageView) target, resId, options);
        }
    }

    /**
     * 加载本地文件
     */
    @Override
    public void load(Context context, View target, File file, DisplayOptions options) {
        if (target instanceof ImageView) {
            setImage(context, (ImageView) target, file, options);
        }
    }

    /**
     * 加载 Uri
     */
    @Override
    public void load(Context context, View target, Uri uri, DisplayOptions options) {
        if (target instanceof ImageView) {
            setImage(context, (ImageView) target, uri, options);
        }
    }

    /**
     * 加载 Bitmap
     */
    @Override
    public void load(Context context, View target, Bitmap bitmap, DisplayOptions options) {
        if (target instanceof ImageView) {
            setImage(context, (ImageView) target, bitmap, options);
        }
    }

    /**
     * set image
     */
    private void setImage(Context context, ImageView target, String url, DisplayOptions options){
        // Every setImage overload takes the same three steps: create the request for the source
        // type, apply the options, then start it; options must be applied before into(), since
        // into() starts the load.
        RequestBuilder<Drawable> request = getRequestManager(context).load(url);
        request = applyOptions(context, request, options);
        request.into(target);
    }

    private void setImage(Context context, ImageView target, int resId, DisplayOptions options){
        RequestBuilder<Drawable> request = getRequestManager(context).load(resId);
        request = applyOptions(context, request, options);
        request.into(target);
    }

    private void setImage(Context context, ImageView target, File file, DisplayOptions options){
        RequestBuilder<Drawable> request = getRequestManager(context).load(file);
        request = applyOptions(context, request, options);
        request.into(target);
    }

    private void setImage(Context context, ImageView target, Uri uri, DisplayOptions options){
        RequestBuilder<Drawable> request = getRequestManager(context).load(uri);
        request = applyOptions(context, request, options);
        request.into(target);
    }

    private void setImage(Context context, ImageView target, Bitmap bitmap, DisplayOptions options){
        RequestBuilder<Drawable> request = getRequestManager(context).load(bitmap);
        request = applyOptions(context, request, options);
        request.into(target);
    }

    /**
     * 保存图片
     * @param url 资源地址
     * @param file 保存地址
     * @param callback 保存回调
     */
    @Override
    public void saveToFile(String url, File file, SaveCallback callback) {
        // A null or empty url or unavailable storage reports failure at once, without any
        // download; the callback must not be null, since every path calls it.
        if (!StorageUtils.isStorageAvailable() || TextUtils.isEmpty(url)) {
            callback.onFailure();
            return;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the full source
            // is cached; get() blocks until the download ends, so this needs a background thread,
            // and any failure lands in the catch below.
            File cacheFile = Glide.with(AppContext.getContext()).downloadOnly()
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            // A missing cache file counts as failure instead of copying nothing.
            if (cacheFile == null || !cacheFile.exists()) {
                callback.onFailure();
                return;
            }
            inputStream = new FileInputStream(cacheFile);
            outputStream = new FileOutputStream(file);
            int len = 0;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; for example a 2500-byte file takes
            // writes of 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(buf)) > 0){
                outputStream.write(buf, 0, len);
            }
            // Broadcasts a media-scan request for the saved file so gallery apps can list it;
            // success is reported only after this.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            AppContext.getContext().sendBroadcast(intent);
            callback.onSuccess();
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure();
        }finally {
            // Closing errors are only printed; the callback has already been called on every path
            // by this point.
            try {
                if (inputStream != null) {
                    inputStream.close();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * clear memory cache
     */
    @Override
    public void clearMemory() {
        try {
            // Glide clears memory only on the main thread; from any other thread this method does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(AppContext.getContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear disk cache
     */
    @Override
    public void clearDiskCache() {
        try {
            // Glide requires disk clearing off the main thread, so a main-thread call hands it to
            // a new thread and returns at once, while a background call clears synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(AppContext.getContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(AppContext.getContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apply the display options to the request
     */
    private RequestBuilder<Drawable> applyOptions(Context context, RequestBuilder<Drawable> request, DisplayOptions options){
        // Cleared before the null check, so null options leave the list empty and the request
        // keeps Glide's defaults.
        transformations.clear();
        if (options == null)
            return request;
        //overrideSize
        if (options.getHeight() > 0 && options.getWidth() > 0) {
            request.override(options.getWidth(), options.getHeight());
        }
        // Circle crop wins over the gif center crop; asGif adds CenterCrop only when circleCrop is
        // off.
        if (options.isCircleCrop()) {
            transformations.add(new CircleCrop());
        } else if (options.isAsGif()) {
            transformations.add(new CenterCrop());
        }
        //error
        if (options.getErrorRes() != 0) {
            request.error(options.getErrorRes());
        }
        //placeholder
        if (options.getPlaceholderRes() != 0) {
            request.placeholder(options.getPlaceholderRes());
        } else if (options.getPlaceholder() != null){
            request.placeholder(options.getPlaceholder());
        }
        //transformation
        if (options.getRoundRadius() != 0) {
            transformations.add(new RoundedTransformation(context, options.getRoundRadius()));
        }
        if (options.isCenterCrop()){
            transformations.add(new CenterCropTransformation(context));
        } else if (options.getBlurRadius() != 0) {
            transformations.add(new BlurTransformation(context, options.getBlurRadius()));
        }
        if (transformations.size() > 0) {
            request.transform(transformations.toArray(new BitmapTransformation[transformations.size()]));
        }
        //asBitmap
        if (options.isAsBitmap()) {
            request.decode(Bitmap.class);
        }
        // Animations are always turned off, whatever the options say.
        request.dontAnimate();
        // Skipping the memory cache leaves the disk strategy untouched, so diskCacheStrategy is
        // ignored in that case.
        if (options.isSkipMemoryCache()){
            //skipMemory
            request.skipMemoryCache(true);
        } else {
            //disk cache
            switch (options.getDiskCacheStrategy()) {
                case DisplayOptions.CACHE_RESULT:
                    request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    break;
                case DisplayOptions.CACHE_SOURCE:
                    request.diskCacheStrategy(DiskCacheStrategy.DATA);
                    break;
                case DisplayOptions.CACHE_NONE:
                    request.diskCacheStrategy(DiskCacheStrategy.NONE);
                    break;
                case DisplayOptions.CACHE_ALL:
                    request.diskCacheStrategy(DiskCacheStrategy.ALL);
                    break;
            }
        }
        return request;
    }

}
