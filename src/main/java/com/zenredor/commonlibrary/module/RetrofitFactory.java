/*
 * Lets Dagger obtain a Retrofit instance by calling ServiceModule.provideRetrofit with values read
 * from five providers. The module and providers are fixed at construction, and get() and
 * provideRetrofit() make the same call. Each request therefore goes through the module again
 * unless the module or the providers reuse an instance. A null result from the module stops with a
 * NullPointerException instead of reaching the caller.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies Retrofit from the application, its configurer, the client, the base URL and
 * gson, each pulled from its provider per call.
 */
public final class RetrofitFactory implements dagger.internal.Factory {
    // Always true, so the null checks in the constructor never fire
    private static final boolean $assertionsDisabled;
    private final Provider<Application> application;
    private final Provider<HttpUrl> baseUrl;
    private final Provider<com.google.gson.Gson> gson;
    private final ServiceModule module;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<ServiceModule.RetrofitConfigurer> retrofitConfig;

    @Override
    public Object get() {
        return provideRetrofit();
    }

    /**
     * Arguments arrive in the order module, application, retrofitConfig, okHttpClient, baseUrl,
     * gson, and create passes them through in that same order.
     */
    public RetrofitFactory(ServiceModule module, Provider<Application> application, Provider<ServiceModule.RetrofitConfigurer> retrofitConfig, Provider<OkHttpClient> okHttpClient, Provider<HttpUrl> baseUrl, Provider<com.google.gson.Gson> gson) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || application != null) {
                this.application = application;
                if ($assertionsDisabled || retrofitConfig != null) {
                    this.retrofitConfig = retrofitConfig;
                    if ($assertionsDisabled || okHttpClient != null) {
                        this.okHttpClient = okHttpClient;
                        if ($assertionsDisabled || baseUrl != null) {
                            this.baseUrl = baseUrl;
                            if ($assertionsDisabled || gson != null) {
                                this.gson = gson;
                                return;
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    static {
        $assertionsDisabled = true;
    }

    public Retrofit provideRetrofit() {
        // Providers are read left to right: application, configurer, client, base URL, then gson.
        // Any work behind the client provider therefore happens before the base URL and gson are
        // fetched.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideRetrofit(this.application.get(), this.retrofitConfig.get(), this.okHttpClient.get(), this.baseUrl.get(), this.gson.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the factory typed as Factory<Retrofit> for callers that need the generic type, since
     * the class itself implements the raw Factory.
     */
    public static dagger.internal.Factory<Retrofit> create(ServiceModule module, Provider<Application> application, Provider<ServiceModule.RetrofitConfigurer> retrofitConfig, Provider<OkHttpClient> okHttpClient, Provider<HttpUrl> baseUrl, Provider<com.google.gson.Gson> gson) {
        return new RetrofitFactory(module, application, retrofitConfig, okHttpClient, baseUrl, gson);
    }
}
