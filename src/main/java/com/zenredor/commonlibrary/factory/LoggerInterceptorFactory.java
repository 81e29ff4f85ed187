/*
 * Dagger factory that builds a LoggerInterceptor from a connectivity check and a log listener,
 * each taken from a provider. create wraps the two providers. Each get() calls both providers
 * again and returns a new interceptor.
 */
package com.zenredor.commonlibrary.factory;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoggerInterceptorFactory implements Factory<LoggerInterceptor> {
  private final Provider<ResponseInterceptor> networkProvider;

  private final Provider<CacheService> listenerProvider;

  /**
   * The private constructor leaves create as the only way to build the factory.
   */
  private LoggerInterceptorFactory(
      Provider<ResponseInterceptor> networkProvider, Provider<CacheService> listenerProvider) {
    this.networkProvider = networkProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Whether the providers return the same objects each time depends on their own scoping.
   */
  @Override
  public LoggerInterceptor get() {
    return new LoggerInterceptor(networkProvider.get(), listenerProvider.get());
  }

  public static Factory<LoggerInterceptor> create(
      Provider<ResponseInterceptor> networkProvider, Provider<CacheService> listenerProvider) {
    return new LoggerInterceptorFactory(networkProvider, listenerProvider);
  }
}
