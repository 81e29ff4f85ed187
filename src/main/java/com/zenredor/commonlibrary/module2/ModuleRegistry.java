/*
 * Contract for gathering AppModule instances and activity lifecycle callbacks, each handed the
 * base context during installation or registration.
 */
package com.zenredor.commonlibrary.module2;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * AppModule的注册接口
 * <p>
 * 负责将各种module集中在一起，然后注册Activity生命周期回调
 */
public interface ModuleRegistry {
    void installModules(Context baseContext, List<AppModule> modules);

    void registerCallbacks(Context baseContext, List<Application.ActivityLifecycleCallbacks> callbacks);
}
