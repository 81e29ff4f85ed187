/*
 * Routes Glide's network image loading through the app's shared OkHttp client. Glide calls this
 * module while it builds itself. applyOptions only logs, and registerComponents installs the
 * OkHttp-backed loader.
 */
package com.zenredor.commonlibrary.net.okhttpconfig;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.util.Logger2;

import java.io.InputStream;

public class GlideConfig implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Logger2.e("applyOptions");
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Logger2.e("registerComponents");
        // replace removes Glide's default loaders for the GlideUrl-to-InputStream pair and
        // installs the OkHttp factory, so URL images are fetched with the client held by
        // AppContext.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(AppContext.getInstance().getOkHttpClient()));
    }


}
