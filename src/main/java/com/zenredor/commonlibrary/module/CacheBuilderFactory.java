/*
 * Lets Dagger obtain an OkHttpClient.Builder by handing the application and the OkHttp configurer
 * from their providers to ServiceModule.provideOkHttpBuilder. get(), provideOkHttpBuilder and the
 * static create all lead to that same call, and nothing is cached between calls.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class CacheBuilderFactory implements dagger.internal.Factory {
    // Always true, so the null checks in the constructor never fire
    private static final boolean $assertionsDisabled;
    private final Provider<Application> application;
    private final Provider<ServiceModule.OkHttpConfigurer> clientConfig;
    private final ServiceModule module;

    @Override
    public Object get() {
        return provideOkHttpBuilder();
    }

    public CacheBuilderFactory(ServiceModule module, Provider<Application> application, Provider<ServiceModule.OkHttpConfigurer> clientConfig) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || application != null) {
                this.application = application;
                if ($assertionsDisabled || clientConfig != null) {
                    this.clientConfig = clientConfig;
                    return;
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

    public OkHttpClient.Builder provideOkHttpBuilder() {
        // Both providers are read on every call, application first. A null from the module becomes
        // a NullPointerException carrying the given message.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideOkHttpBuilder(this.application.get(), this.clientConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the same object as the constructor, typed as a Factory of the builder.
     */
    public static dagger.internal.Factory<OkHttpClient.Builder> create(ServiceModule module, Provider<Application> application, Provider<ServiceModule.OkHttpConfigurer> clientConfig) {
        return new CacheBuilderFactory(module, application, clientConfig);
    }
}
