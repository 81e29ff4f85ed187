/*
 * Declares what the application graph hands out: the Application, a cache directory, the image
 * loader, Gson, the activity stack, the OkHttp client and its builder, Retrofit and the database
 * session. AppModule, ServiceModule and AppConfig supply these, and the singleton scope ties each
 * scoped object to one component instance.
 */
package com.zenredor.commonlibrary.component;

import android.app.Application;

import com.google.gson.Gson;
import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.module.AppConfig;
import com.zenredor.commonlibrary.module.AppModule;
import com.zenredor.commonlibrary.module.ServiceModule;
import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.image.LoaderProxy;

import java.io.File;

import javax.inject.Singleton;

import dagger.Component;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, ServiceModule.class, AppConfig.class})
public interface AppComponent {

    Application application();

    File cacheDir();

    LoaderProxy imageLoader();

    Gson gson();

    ActivityStack activityStack();

    OkHttpClient okHttpClient();

    Retrofit retrofit();

    OkHttpClient.Builder okHttpBuilder();

    DaoSession daoSession();

}
