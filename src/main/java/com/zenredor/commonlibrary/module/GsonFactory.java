/*
 * Builds the shared Gson by resolving the Application and the optional GsonConfigurer and calling
 * AppModule.provideGson. The component passes in its cached application and configurer providers
 * and wraps this factory in DoubleCheck, so the configurer runs once per component.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceModule.GsonConfigurer> gsonConfigurerProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null argument
   * fails later inside get.
   */
  public GsonFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceModule.GsonConfigurer> gsonConfigurerProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert gsonConfigurerProvider != null;
    this.gsonConfigurerProvider = gsonConfigurerProvider;
  }

  @Override
  public Gson get() {
    // Both providers are resolved before provideGson runs; a missing configurer arrives as null.
    return Preconditions.checkNotNull(
        module.provideGson(applicationProvider.get(), gsonConfigurerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceModule.GsonConfigurer> gsonConfigurerProvider) {
    return new GsonFactory(module, applicationProvider, gsonConfigurerProvider);
  }
}
