/*
 * Provides AppConfig's interceptor list and rejects a null list with NullPointerException. The
 * list is returned as stored, so it is the object the builder received, and an empty list passes
 * the check.
 */
package com.zenredor.commonlibrary.module;

import okhttp3.Interceptor;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorsFactory implements Factory<List<Interceptor>> {
  private final AppConfig appConfig;

  public InterceptorsFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public List<Interceptor> get() {
    return Preconditions.checkNotNull(
        appConfig.getInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(AppConfig appConfig) {
    return new InterceptorsFactory(appConfig);
  }
}
