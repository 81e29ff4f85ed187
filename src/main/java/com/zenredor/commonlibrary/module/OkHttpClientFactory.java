package com.zenredor.commonlibrary.module;

import android.app.Application;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Assembles the client from six providers; the two Provider<Interceptor> fields share one type, so only
 * constructor position tells the logging and header interceptors apart.
 */
public final class OkHttpClientFactory implements dagger.internal.Factory {
    // Always true, so the null checks in the constructor never fire
    private static final boolean $assertionsDisabled;
    private final Provider<Application> application;
    private final Provider<OkHttpClient.Builder> cacheBuilder;
    private final Provider<ServiceModule.OkHttpConfigurer> clientConfig;
    private final Provider<Interceptor> headerInterceptor;
    private final Provider<ResponseInterceptor> interceptor;
    private final Provider<Interceptor> loggingInterceptor;
    private final ServiceModule module;

    @Override
    public Object get() {
        return provideOkHttpClient();
    }

    /**
     * Parameter order is positional: swapping loggingInterceptor and headerInterceptor compiles
     * silently because both are Provider<Interceptor>.
     */
    public OkHttpClientFactory(ServiceModule module, Provider<Application> application, Provider<ServiceModule.OkHttpConfigurer> clientConfig, Provider<OkHttpClient.Builder> cacheBuilder, Provider<ResponseInterceptor> interceptor, Provider<Interceptor> loggingInterceptor, Provider<Interceptor> headerInterceptor) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || application != null) {
                this.application = application;
                if ($assertionsDisabled || clientConfig != null) {
                    this.clientConfig = clientConfig;
                    if ($assertionsDisabled || cacheBuilder != null) {
                        this.cacheBuilder = cacheBuilder;
                        if ($assertionsDisabled || interceptor != null) {
                            this.interceptor = interceptor;
                            if ($assertionsDisabled || loggingInterceptor != null) {
                                this.loggingInterceptor = loggingInterceptor;
                                if ($assertionsDisabled || headerInterceptor != null) {
                                    this.headerInterceptor = headerInterceptor;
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
        throw new AssertionError();
    }

    static {
        $assertionsDisabled = true;
    }

    /**
     * All six providers are resolved before the module call, in argument order, on every get();
     * the cache builder provider yields whatever builder its own binding gives.
     */
    public OkHttpClient provideOkHttpClient() {
        return dagger.internal.Preconditions.checkNotNull(this.module.provideOkHttpClient(this.application.get(), this.clientConfig.get(), this.cacheBuilder.get(), this.interceptor.get(), this.loggingInterceptor.get(), this.headerInterceptor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(ServiceModule module, Provider<Application> application, Provider<ServiceModule.OkHttpConfigurer> clientConfig, Provider<OkHttpClient.Builder> cacheBuilder, Provider<ResponseInterceptor> interceptor, Provider<Interceptor> loggingInterceptor, Provider<Interceptor> headerInterceptor) {
        return new OkHttpClientFactory(module, application, clientConfig, cacheBuilder, interceptor, loggingInterceptor, headerInterceptor);
    }
}
