package com.zenredor.commonlibrary.module;

import com.zenredor.commonlibrary.factory.DataRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

/**
 * get() calls provideLogInterceptor(), which passes the repository from the provider into the module's
 * method of that name.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    // Always true, so the null checks in the constructor never fire
    private static final boolean $assertionsDisabled;
    private final ServiceModule module;
    private final Provider<DataRepository> provider;

    @Override
    public Object get() {
        return provideLogInterceptor();
    }

    public ServiceFactory(ServiceModule module, Provider<DataRepository> provider) {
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
     * The repository provider is queried on every call, so a scoped or unscoped binding decides
     * whether the same instance comes back.
     */
    public Interceptor provideLogInterceptor() {
        return dagger.internal.Preconditions.checkNotNull(this.module.provideLogInterceptor(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Interceptor> create(ServiceModule module, Provider<DataRepository> provider) {
        return new ServiceFactory(module, provider);
    }
}
