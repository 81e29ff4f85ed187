/*
 * Resolves the Application only when get is first called, so building the component does not
 * construct the stack. The module method returns a newly constructed ActivityStack, so the null
 * check always passes.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;

import com.zenredor.commonlibrary.activity.ActivityStack;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ActivityStack by passing the resolved Application to ServiceModule.provideActivityStack;
 * the component wraps this in DoubleCheck, so one stack is shared.
 */
public final class HelperFactory implements Factory<ActivityStack> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Both arguments are stored as given; the asserts catch null only with assertions enabled.
   */
  public HelperFactory(ServiceModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityStack get() {
    return Preconditions.checkNotNull(
        module.provideActivityStack(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityStack> create(
      ServiceModule module, Provider<Application> applicationProvider) {
    return new HelperFactory(module, applicationProvider);
  }
}
