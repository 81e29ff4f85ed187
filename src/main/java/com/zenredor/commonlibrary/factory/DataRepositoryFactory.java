/*
 * Creates a DataRepository on each get() call, taking a ResponseInterceptor and a CacheService
 * from its providers and passing them in that order. newInstance only wraps the constructor.
 */
package com.zenredor.commonlibrary.factory;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

import javax.inject.Provider;

public final class DataRepositoryFactory implements dagger.internal.Factory<DataRepository> {
  private final Provider<ResponseInterceptor> networkProvider;

  private final Provider<CacheService> listenerProvider;

  public DataRepositoryFactory(
      Provider<ResponseInterceptor> networkProvider,
      Provider<CacheService> listenerProvider) {
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public DataRepository get() {
    // Nothing is cached here, so whether the two dependencies are shared depends on what the
    // providers return.
    return new DataRepository(networkProvider.get(), listenerProvider.get());
  }

  public static dagger.internal.Factory<DataRepository> newInstance(
      Provider<ResponseInterceptor> networkProvider,
      Provider<CacheService> listenerProvider) {
    return new DataRepositoryFactory(networkProvider, listenerProvider);
  }
}
