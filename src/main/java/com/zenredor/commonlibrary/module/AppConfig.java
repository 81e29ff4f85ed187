/*
 * Holds the values a host app supplies to the graph: base URL, configurers for Gson, OkHttp and
 * Retrofit, a CacheService, an image loader strategy, a ResponseInterceptor, a cache directory and
 * an interceptor list. Each is exposed as a singleton binding. Values are set on Builder, copied
 * into this module by the private constructor, and returned by the @Provides methods. Only the
 * loader strategy and cache directory have fallbacks. The three configurer methods are @Nullable,
 * and each remaining getter's factory rejects null.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;
import android.support.annotation.Nullable;

import com.zenredor.commonlibrary.factory.CacheService;
import com.zenredor.commonlibrary.net.ResponseInterceptor;
import com.zenredor.commonlibrary.util.FileUtils;
import com.zenredor.commonlibrary.image.glide.GlideLoader;
import com.zenredor.commonlibrary.image.strategy.LoaderStrategy;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.File;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppConfig {

    private HttpUrl baseUrl;
    private ServiceModule.GsonConfigurer gsonConfigurer;
    private ServiceModule.OkHttpConfigurer okHttpConfigurer;
    private ServiceModule.RetrofitConfigurer retrofitConfigurer;
    private CacheService listener;
    private LoaderStrategy loaderStrategy;
    private ResponseInterceptor network;
    private File cacheDir;
    private List<Interceptor> interceptors;

    /**
     * Copies references, not contents: the interceptor list is the same object the builder
     * received, so later changes to that list are visible here.
     */
    private AppConfig(Builder builder) {
        baseUrl = builder.baseUrl;
        okHttpConfigurer = builder.okHttpConfigurer;
        retrofitConfigurer = builder.retrofitConfigurer;
        network = builder.network;
        interceptors = builder.interceptors;
        loaderStrategy = builder.loaderStrategy;
        gsonConfigurer = builder.gsonConfigurer;
        cacheDir = builder.cacheDir;
        listener = builder.listener;
    }

    @Singleton
    @Provides
    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    @Nullable
    @Singleton
    @Provides
    public ServiceModule.OkHttpConfigurer getOkHttpConfigurer() {
        return okHttpConfigurer;
    }

    @Nullable
    @Singleton
    @Provides
    public ServiceModule.RetrofitConfigurer getRetrofitConfigurer() {
        return retrofitConfigurer;
    }

    @Nullable
    @Singleton
    @Provides
    public ServiceModule.GsonConfigurer getGsonConfigurer() {
        return gsonConfigurer;
    }

    @Singleton
    @Provides
    public ResponseInterceptor getNetwork() {
        return network;
    }

    @Singleton
    @Provides
    public LoaderStrategy getLoaderStrategy() {
        // Creates a new GlideLoader on each call when no strategy was set, but the component
        // caches the first result, so one loader exists per component.
        return loaderStrategy == null ? new GlideLoader() : loaderStrategy;
    }

    @Singleton
    @Provides
    public CacheService getListener() {
        // No fallback; ListenerFactory rejects null, so any path that resolves the CacheService
        // needs setListener to have been called.
        return listener;
    }

    @Singleton
    @Provides
    public List<Interceptor> getInterceptors() {
        // Returned as stored; InterceptorsFactory turns a null list into a NullPointerException,
        // while an empty list passes.
        return interceptors;
    }

    @Singleton
    @Provides
    public File cacheDirectory(Application application) {
        return cacheDir == null ? FileUtils.getExternalDir(application) : cacheDir;
    }

    /**
     * Every setter accepts null and overwrites any earlier value, so the last call for each field
     * decides.
     */
    public static final class Builder {

        private HttpUrl baseUrl;
        private ServiceModule.GsonConfigurer gsonConfigurer;
        private ServiceModule.OkHttpConfigurer okHttpConfigurer;
        private ServiceModule.RetrofitConfigurer retrofitConfigurer;
        private CacheService listener;
        private LoaderStrategy loaderStrategy;
        private ResponseInterceptor network;
        private File cacheDir;
        private List<Interceptor> interceptors;

        public Builder setBaseUrl(HttpUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setListener(CacheService listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setGsonConfigurer(ServiceModule.GsonConfigurer gsonConfigurer) {
            this.gsonConfigurer = gsonConfigurer;
            return this;
        }

        public Builder setOkHttpConfigurer(ServiceModule.OkHttpConfigurer okHttpConfigurer) {
            this.okHttpConfigurer = okHttpConfigurer;
            return this;
        }

        public Builder setRetrofitConfigurer(ServiceModule.RetrofitConfigurer retrofitConfigurer) {
            this.retrofitConfigurer = retrofitConfigurer;
            return this;
        }

        public Builder setNetwork(ResponseInterceptor network) {
            this.network = network;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setLoaderStrategy(LoaderStrategy strategy) {
            this.loaderStrategy = strategy;
            return this;
        }

        /**
         * Performs no validation. A missing base URL, network or listener surfaces only when the
         * graph first requests it.
         */
        public AppConfig build() {
            return new AppConfig(this);
        }
    }

}
