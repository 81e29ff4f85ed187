/*
 * Provides the database session by resolving the Application and passing it to
 * ServiceModule.provideDaoSession, which opens the writable database. This happens on the first
 * get, on whichever thread first asks for the DaoSession. The component caches the session after
 * that.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaoSessionFactory implements Factory<DaoSession> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  public DaoSessionFactory(ServiceModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(
        module.provideDaoSession(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(
      ServiceModule module, Provider<Application> applicationProvider) {
    return new DaoSessionFactory(module, applicationProvider);
  }
}
