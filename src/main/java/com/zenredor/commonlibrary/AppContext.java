/*
 * Process-wide holder that gives out the Application, activity stack, image loader and OkHttp
 * client of the AppComponent it is handed. The Application must call init before any getter: until
 * then getInstance returns null and getContext fails on the null instance. A second init replaces
 * the holder.
 */
package com.zenredor.commonlibrary;

import android.app.Application;
import android.content.Context;

import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.component.AppComponent;
import com.zenredor.commonlibrary.image.LoaderProxy;

import okhttp3.OkHttpClient;

/** The common library's objects for the whole app, from the component the Application built. */
public class AppContext {
    private static AppContext instance;
    private final AppComponent component;

    private AppContext(AppComponent component) {
        this.component = component;
    }

    public static void init(AppComponent component) {
        instance = new AppContext(component);
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Static so that utilities can reach the Application context without holding an instance; it
     * reads the component from the latest init.
     */
    public static Context getContext() {
        return instance.component.application();
    }

    public ActivityStack getActivityStack() {
        return component.activityStack();
    }

    public LoaderProxy getImageLoader() {
        return component.imageLoader();
    }

    /**
     * Returns the same object as getActivityStack, so ActivityStack implements
     * ActivityLifecycleCallbacks.
     */
    public Application.ActivityLifecycleCallbacks getActivityCallbacks() {
        return getActivityStack();
    }

    public OkHttpClient getOkHttpClient() {
        return component.okHttpClient();
    }
}
