package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the OkHttp configurer; get() throws when none is set, which also stops the client
 * builder.
 */
public final class OkHttpConfigurerFactory implements Factory<ServiceModule.OkHttpConfigurer> {
  private final AppConfig appConfig;

  public OkHttpConfigurerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ServiceModule.OkHttpConfigurer get() {
    return Preconditions.checkNotNull(
        appConfig.getOkHttpConfigurer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceModule.OkHttpConfigurer> create(AppConfig appConfig) {
    return new OkHttpConfigurerFactory(appConfig);
  }
}
