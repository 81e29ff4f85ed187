/*
 * Fans the application's startup steps out to modules found at runtime. attachContext loads the
 * registries, lets each one fill the shared delegate and activity-callback lists, then attaches
 * every delegate. initApplication forwards to the delegates and registers the collected callbacks,
 * and initLater forwards again and unregisters them. attachContext must therefore run before the
 * other two.
 */
package com.zenredor.commonlibrary;

import android.app.Application;
import android.content.Context;

import com.zenredor.commonlibrary.module2.AppModule;
import com.zenredor.commonlibrary.module2.ModuleLoader;
import com.zenredor.commonlibrary.module2.ModuleRegistry;

import java.util.ArrayList;
import java.util.List;

public class ApplicationDelegate implements AppModule{
  /**
   * Filled by each ModuleRegistry during attachContext; stays empty if loading finds no modules.
   */
  private List<AppModule> delegates = new ArrayList<>();
  private List<Application.ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();
  private List<ModuleRegistry> modules;

  @Override
  public void attachContext(Context base) {
    // A null or empty load result collects nothing, so later steps handle only the AppContext
    // callback.
    modules = new ModuleLoader(base).load();
    if (modules != null && modules.size() > 0) {
      for (ModuleRegistry module : modules) {
        module.installModules(base,delegates);
        module.registerCallbacks(base, activityCallbacks);
      }
    }
    if (delegates != null && delegates.size() > 0) {
      for (AppModule delegate : delegates) {
        delegate.attachContext(base);
      }
    }
  }


  @Override
  public void initApplication(Application application) {
    if (delegates != null && delegates.size() > 0) {
      for (AppModule delegate : delegates) {
        delegate.initApplication(application);
      }
    }
    if (activityCallbacks != null) {
      // Appended after the module callbacks, so it is registered last and is also unregistered in
      // initLater.
      activityCallbacks.add(AppContext.getInstance().getActivityCallbacks());
      for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
      }
    }
  }

  @Override
  public void initLater(Application application) {
    if (delegates != null && delegates.size() > 0) {
      for (AppModule delegate : delegates) {
        delegate.initLater(application);
      }
    }
    if (activityCallbacks != null && activityCallbacks.size() > 0) {
      for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
      }
    }
  }
}
