/*
 * Provides the image LoaderStrategy from AppConfig. Because AppConfig substitutes a GlideLoader
 * when none was set, the null check here passes for any config.
 */
package com.zenredor.commonlibrary.module;

import com.zenredor.commonlibrary.image.strategy.LoaderStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<LoaderStrategy> {
  private final AppConfig appConfig;

  public CacheFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public LoaderStrategy get() {
    return Preconditions.checkNotNull(
        appConfig.getLoaderStrategy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoaderStrategy> create(AppConfig appConfig) {
    return new CacheFactory(appConfig);
  }
}
