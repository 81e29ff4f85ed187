package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Retrofit configurer; get() throws when none is set, so retrofit() cannot be built.
 */
public final class RetrofitConfigurerFactory implements Factory<ServiceModule.RetrofitConfigurer> {
  private final AppConfig appConfig;

  public RetrofitConfigurerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ServiceModule.RetrofitConfigurer get() {
    return Preconditions.checkNotNull(
        appConfig.getRetrofitConfigurer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceModule.RetrofitConfigurer> create(AppConfig appConfig) {
    return new RetrofitConfigurerFactory(appConfig);
  }
}
