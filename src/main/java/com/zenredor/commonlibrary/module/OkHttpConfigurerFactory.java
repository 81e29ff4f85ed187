/*
 * Returns AppConfig's configurer without a null check, because the OkHttp builder and client
 * methods both take it as @Nullable. When it is null, the builder keeps its 10-second timeouts.
 */
package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;

/**
 * Supplies the OkHttp configurer, or null when none is set.
 */
public final class OkHttpConfigurerFactory implements Factory<ServiceModule.OkHttpConfigurer> {
  private final AppConfig appConfig;

  public OkHttpConfigurerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ServiceModule.OkHttpConfigurer get() {
    return appConfig.getOkHttpConfigurer();
  }

  public static Factory<ServiceModule.OkHttpConfigurer> create(AppConfig appConfig) {
    return new OkHttpConfigurerFactory(appConfig);
  }
}
