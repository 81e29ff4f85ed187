/*
 * Provides AppConfig's ResponseInterceptor and rejects null, so any get here needs setNetwork to
 * have been called. The component caches the result and shares it with the OkHttp client and both
 * interceptor factories.
 */
package com.zenredor.commonlibrary.module;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkFactory implements Factory<ResponseInterceptor> {
  private final AppConfig appConfig;

  public NetworkFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public ResponseInterceptor get() {
    return Preconditions.checkNotNull(
        appConfig.getNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseInterceptor> create(AppConfig appConfig) {
    return new NetworkFactory(appConfig);
  }
}
