/*
 * Provides the networking, storage and activity objects: a greenDAO session over a fixed-name
 * database, an OkHttp builder with 10-second timeouts, a client built from that builder, a
 * Retrofit using that client with RxJava2 and Gson, an ActivityStack, and two named Interceptor
 * bindings. The builder is created first and passed to the client method, which may add an
 * interceptor to it before building. The client then feeds Retrofit. Each configurer interface
 * lets the host app change a builder after the defaults are applied and before build.
 */
package com.zenredor.commonlibrary.module;

import android.app.Application;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenredor.commonlibrary.bean.todo.DaoMaster;
import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.db.DatabaseHelper;
import com.zenredor.commonlibrary.factory.DataRepository;
import com.zenredor.commonlibrary.factory.LoggerInterceptor;
import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.net.ResponseInterceptor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.greendao.database.Database;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ServiceModule {

    @Singleton
    @Provides
    public DaoSession provideDaoSession(Application application) {
        // The database name is fixed, so every component instance opens the same database file.
        DatabaseHelper helper = new DatabaseHelper(application, "common_library_db", null);
        Database database = helper.getWritableDb();
        return new DaoMaster(database).newSession();
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(Application application,
                                    @Nullable RetrofitConfigurer configurer,
                                    OkHttpClient client,
                                    HttpUrl baseUrl,
                                    @Nullable Gson gson) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Defaults go on before the configurer runs. Retrofit tries converter factories in the
        // order they were added, so the Gson converter stays ahead of any converter the configurer
        // adds.
        builder.baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (configurer != null) {
            configurer.configure(application, builder);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public OkHttpClient provideOkHttpClient(Application application,
                                            @Nullable OkHttpConfigurer configurer,
                                            OkHttpClient.Builder builder,
                                            @Nullable ResponseInterceptor network,
                                            @Named(value = "log") @Nullable Interceptor log,
                                            @Named(value = "logger") @Nullable Interceptor logger) {
        // Whether the named logger interceptor is added depends only on network being non-null.
        // The builder is the shared singleton, so the interceptor also stays on the builder that
        // okHttpBuilder() returns.
        if (network != null) {
            builder.addInterceptor(logger);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public OkHttpClient.Builder provideOkHttpBuilder(Application application,
                                              @Nullable OkHttpConfigurer configurer) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are set before the configurer, so it can override them. For example, a
        // configurer calling readTimeout(30, SECONDS) gives a 30-second read timeout while write
        // and connect stay at 10.
        builder.readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).connectTimeout(10, TimeUnit.SECONDS);
        if (configurer != null) {
            configurer.configure(application, builder);
        }
        return builder;
    }

    @Singleton
    @Provides
    public ActivityStack provideActivityStack(Application application) {
        return new ActivityStack(application);
    }

    @Named(value = "logger")
    @Singleton
    @Provides
    public Interceptor provideLoggerInterceptor(LoggerInterceptor interceptor) {
        return interceptor;
    }

    @Named(value = "log")
    @Singleton
    @Provides
    public Interceptor provideLogInterceptor(DataRepository interceptor) {
        return interceptor;
    }

    /**
     * Called with the shared builder after the default timeouts are set and before the client is
     * built.
     */
    public interface OkHttpConfigurer {

        void configure(Application application, OkHttpClient.Builder builder);

    }

    /**
     * Called after the base URL, client, call adapter and converter are set and before build.
     */
    public interface RetrofitConfigurer {

        void configure(Application application, Retrofit.Builder builder);

    }

    /**
     * Called on a fresh GsonBuilder in AppModule.provideGson, just before create.
     */
    public interface GsonConfigurer {

        void configure(Application application, GsonBuilder builder);

    }

}
