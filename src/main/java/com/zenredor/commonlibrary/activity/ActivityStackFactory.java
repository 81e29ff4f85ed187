/*
 * Builds an ActivityStack for the dependency-injection graph. Each get() creates a new instance
 * from the Application the provider yields and caches nothing.
 */
package com.zenredor.commonlibrary.activity;

import android.app.Application;

import javax.inject.Provider;

public final class ActivityStackFactory implements dagger.internal.Factory<ActivityStack> {
  private final Provider<Application> applicationProvider;

  public ActivityStackFactory(Provider<Application> applicationProvider) {
    // The assert only runs when JVM assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityStack get() {
    return new ActivityStack(applicationProvider.get());
  }

  public static dagger.internal.Factory<ActivityStack> newInstance(Provider<Application> applicationProvider) {
    return new ActivityStackFactory(applicationProvider);
  }
}
