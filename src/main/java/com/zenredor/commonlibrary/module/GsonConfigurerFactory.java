package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson configurer; get() throws when AppConfig holds none, so Gson creation fails
 * too.
 */
public final class GsonConfigurerFactory implements Factory<ServiceModule.GsonConfigurer> {
  private final AppConfig appConfig;

  public GsonConfigurerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ServiceModule.GsonConfigurer get() {
    return Preconditions.checkNotNull(
        appConfig.getGsonConfigurer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceModule.GsonConfigurer> create(AppConfig appConfig) {
    return new GsonConfigurerFactory(appConfig);
  }
}
