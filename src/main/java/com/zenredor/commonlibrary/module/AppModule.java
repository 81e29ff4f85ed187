/*
 * Supplies the Application the graph was built with, and a Gson made from a fresh GsonBuilder that
 * an optional GsonConfigurer may adjust before create is called.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Application application;

    /**
     * Stored as given; ApplicationFactory turns a null Application into a NullPointerException at
     * its first get.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    public Application getApplication() {
        return application;
    }

    @Singleton
    @Provides
    public Gson provideGson(Application application, @Nullable ServiceModule.GsonConfigurer configurer) {
        GsonBuilder builder = new GsonBuilder();
        // Without a configurer the result is a default Gson.
        if (configurer != null) {
            configurer.configure(application, builder);
        }
        return builder.create();
    }
}
