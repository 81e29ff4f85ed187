/*
 * Passes the configurer through without a null check, because AppModule.provideGson accepts a
 * missing one and keeps the default settings. The component's DoubleCheck wrapper caches whatever
 * this returns.
 */
package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;

/**
 * Supplies the Gson configurer, or null when AppConfig holds none.
 */
public final class GsonConfigurerFactory implements Factory<ServiceModule.GsonConfigurer> {
  private final AppConfig appConfig;

  public GsonConfigurerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ServiceModule.GsonConfigurer get() {
    return appConfig.getGsonConfigurer();
  }

  public static Factory<ServiceModule.GsonConfigurer> create(AppConfig appConfig) {
    return new GsonConfigurerFactory(appConfig);
  }
}
