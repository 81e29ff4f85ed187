/*
 * Dagger factory that builds a LoaderProxy around the strategy taken from the injected provider.
 */
package com.zenredor.commonlibrary.image;

import javax.inject.Provider;

import com.zenredor.commonlibrary.image.strategy.LoaderStrategy;

/**
 * 图片加载器代理的工厂
 */
public final class LoaderProxyFactory implements dagger.internal.Factory {
  private static final boolean assertionsDisabled;
  
  private final Provider<LoaderStrategy> loaderStrategyProvider;
  
  static  {
    // With this flag true, the constructor's null check on the provider is skipped.
    assertionsDisabled = true;
  }

  @Override
  public Object get()
  {
    return newLoaderProxy();
  }
  
  public LoaderProxyFactory(Provider<LoaderStrategy> loaderStrategyProvider)
  {
    if (!assertionsDisabled && loaderStrategyProvider == null) {
      throw new AssertionError();
    }
    this.loaderStrategyProvider = loaderStrategyProvider;
  }
  
  public LoaderProxy newLoaderProxy()
  {
    // Each call creates a new proxy around a strategy fetched from the provider at that moment.
    return new LoaderProxy(this.loaderStrategyProvider.get());
  }
  
  public static dagger.internal.Factory<LoaderProxy> create(Provider<LoaderStrategy> loaderStrategyProvider)
  {
    return new LoaderProxyFactory(loaderStrategyProvider);
  }
}
