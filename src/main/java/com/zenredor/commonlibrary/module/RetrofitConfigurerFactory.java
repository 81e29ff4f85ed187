/*
 * Returns the configurer unchecked. ServiceModule.provideRetrofit skips the configure call on
 * null, leaving Retrofit with only the base URL, client, RxJava2 call adapter and Gson converter
 * it sets itself.
 */
package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;

/**
 * Supplies the Retrofit configurer, or null when none is set.
 */
public final class RetrofitConfigurerFactory implements Factory<ServiceModule.RetrofitConfigurer> {
  private final AppConfig appConfig;

  public RetrofitConfigurerFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ServiceModule.RetrofitConfigurer get() {
    return appConfig.getRetrofitConfigurer();
  }

  public static Factory<ServiceModule.RetrofitConfigurer> create(AppConfig appConfig) {
    return new RetrofitConfigurerFactory(appConfig);
  }
}
