/*
 * Provides the CacheService stored in AppConfig and fails with NullPointerException on get when
 * none was set. The component feeds it to both the LoggerInterceptor and the DataRepository
 * factories.
 */
package com.zenredor.commonlibrary.module;

import com.zenredor.commonlibrary.factory.CacheService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerFactory implements Factory<CacheService> {
  private final AppConfig appConfig;

  public ListenerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public CacheService get() {
    return Preconditions.checkNotNull(
        appConfig.getListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheService> create(AppConfig appConfig) {
    return new ListenerFactory(appConfig);
  }
}
