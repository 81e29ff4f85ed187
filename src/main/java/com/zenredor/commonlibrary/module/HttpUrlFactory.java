/*
 * Provides AppConfig's base URL and throws NullPointerException on get when none was set. Retrofit
 * depends on this provider, so an unset URL fails when Retrofit is first requested.
 */
package com.zenredor.commonlibrary.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class HttpUrlFactory implements Factory<HttpUrl> {
  private final AppConfig appConfig;

  public HttpUrlFactory(AppConfig appConfig) {
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(
        appConfig.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(AppConfig appConfig) {
    return new HttpUrlFactory(appConfig);
  }
}
