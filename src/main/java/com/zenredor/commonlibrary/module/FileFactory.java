/*
 * Provides the cache directory by resolving the Application and calling AppConfig.cacheDirectory,
 * which returns the configured directory or FileUtils.getExternalDir. If that call yields null,
 * get throws NullPointerException, so a missing directory fails at its first use.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileFactory implements Factory<File> {
  private final AppConfig appConfig;

  private final Provider<Application> applicationProvider;

  public FileFactory(AppConfig appConfig, Provider<Application> applicationProvider) {
    assert appConfig != null;
    this.appConfig = appConfig;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNull(
        appConfig.cacheDirectory(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(
      AppConfig appConfig, Provider<Application> applicationProvider) {
    return new FileFactory(appConfig, applicationProvider);
  }
}
