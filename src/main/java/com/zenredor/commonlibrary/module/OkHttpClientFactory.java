package com.zenredor.commonlibrary.module;

import android.app.Application;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Assembles the client from six providers; the two Provider<Interceptor> fields share one type, so only
 * constructor position tells the log and logger interceptors apart.
 */
public final class OkHttpClientFactory implements dagger.internal.Factory {
    // Always true, so the null checks in the constructor never fire
    private static final boolean $assertionsDisabled;
    private final Provider<Application> application;
    private final Provider<OkHttpClient.Builder> builder;
    private final Provider<ServiceModule.OkHttpConfigurer> clientConfig;
    private final Provider<Interceptor> loggerInterceptor;
    private final Provider<ResponseInterceptor> interceptor;
    private final Provider<Interceptor> logInterceptor;
    private final ServiceModule module;

    @Override
    public Object get() {
        return provideOkHttpClient();
    }

    /**
     * Parameter order is positional: swapping logInterceptor and loggerInterceptor compiles
     * silently because both are Provider<Interceptor>.
     */
    public OkHttpClientFactory(ServiceModule module, Provider<Application> application, Provider<ServiceModule.OkHttpConfigurer> clientConfig, Provider<OkHttpClient.Builder> builder, Provider<ResponseInterceptor> interceptor, Provider<Interceptor> logInterceptor, Provider<Interceptor> loggerInterceptor) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || application != null) {
                this.application = application;
                if ($assertionsDisabled || clientConfig != null) {
                    this.clientConfig = clientConfig;
                    if ($assertionsDisabled || builder != null) {
                        this.builder = builder;
                        if ($assertionsDisabled || interceptor != null) {
                            this.interceptor = interceptor;
                            if ($assertionsDisabled || logInterceptor != null) {
                                this.logInterceptor = logInterceptor;
                                if ($assertionsDisabled || loggerInterceptor != null) {
                                    this.loggerInterceptor = loggerInterceptor;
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
     * the builder provider yields whatever builder its own binding gives.
     */
    public OkHttpClient provideOkHttpClient() {
        return dagger.internal.Preconditions.checkNotNull(this.module.provideOkHttpClient(this.application.get(), this.clientConfig.get(), this.builder.get(), this.interceptor.get(), this.logInterceptor.get(), this.loggerInterceptor.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(ServiceModule module, Provider<Application> application, Provider<ServiceModule.OkHttpConfigurer> clientConfig, Provider<OkHttpClient.Builder> builder, Provider<ResponseInterceptor> interceptor, Provider<Interceptor> logInterceptor, Provider<Interceptor> loggerInterceptor) {
        return new OkHttpClientFactory(module, application, clientConfig, builder, interceptor, logInterceptor, loggerInterceptor);
    }
}
