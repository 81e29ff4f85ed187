package com.zenredor.commonlibrary.module;

import com.zenredor.commonlibrary.factory.LoggerInterceptor;

import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * Each get() delegates to provideLoggerInterceptor(), so every lookup asks the module afresh; nothing here
 * caches the result.
 */
public final class ClientFactory implements dagger.internal.Factory {
    // Always true, so the null checks in the constructor never fire
    private static final boolean $assertionsDisabled;
    private final ServiceModule module;
    private final Provider<LoggerInterceptor> provider;

    @Override
    public Object get() {
        return provideLoggerInterceptor();
    }

    public ClientFactory(ServiceModule module, Provider<LoggerInterceptor> provider) {
        if ($assertionsDisabled || module != null) {
            this.module = module;
            if ($assertionsDisabled || provider != null) {
                this.provider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    static {
        $assertionsDisabled = true;
    }

    /**
     * Preconditions.checkNotNull receives the module's return
     * value and the message for a null result.
     */
    public Interceptor provideLoggerInterceptor() {
        return dagger.internal.Preconditions.checkNotNull(this.module.provideLoggerInterceptor(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Interceptor> create(ServiceModule module, Provider<LoggerInterceptor> provider) {
        return new ClientFactory(module, provider);
    }
}
