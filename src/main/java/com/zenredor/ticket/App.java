/*
 * Sets up the app's dependency graph at launch. onCreate builds the common library's Dagger
 * component with the server URL, logging and a token header, hands it to AppContext, and then
 * builds the app's own component on top of it. The delegate receives the base context in
 * attachBaseContext and the application once both components exist. Static getters expose the
 * instance and the app component, which stay null until onCreate has run.
 */
package com.zenredor.ticket;

import android.app.Application;
import android.content.Context;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.ApplicationDelegate;
import com.zenredor.commonlibrary.module.AppConfig;
import com.zenredor.commonlibrary.module.AppModule;
import com.zenredor.commonlibrary.net.ResponseInterceptor;
import com.zenredor.commonlibrary.storage.PrefsHelper;
import com.zenredor.commonlibrary.util.Logger2;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;

/**
 * Builds the common library's component and the app's own, and runs the module delegate.
 * The server is BuildConfig.HOST of the common library unless the system property ticket.server
 * (host:port) names another.
 */
public class App extends Application {
    private static App instance;
    private static AppComponent component;
    private com.zenredor.commonlibrary.component.AppComponent commonComponent;
    private final ApplicationDelegate delegate = new ApplicationDelegate();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate.attachContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // When the property is set, its value replaces the whole host:port part of the base URL.
        String host = System.getProperty("ticket.server", com.zenredor.commonlibrary.BuildConfig.HOST);
        // Every request gets a token header holding the token stored in PrefsHelper, or the given
        // default when none is stored. The Gson and Retrofit configurers add nothing.
        commonComponent = com.zenredor.commonlibrary.component.DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .setAppConfig(new AppConfig.Builder()
                        .setBaseUrl(HttpUrl.get("http://" + host + "/"))
                        .setNetwork(new ResponseInterceptor(this))
                        .setListener(message -> Logger2.d("http", message))
                        .setGsonConfigurer((application, builder) -> { })
                        .setRetrofitConfigurer((application, builder) -> { })
                        .setOkHttpConfigurer((application, builder) -> builder.addInterceptor(chain -> chain.proceed(
                                chain.request().newBuilder().header("token", PrefsHelper.getString("token", "")).build())))
                        .build())
                .build();
        // AppContext receives the common component before the app component is built from it and
        // before the delegate runs.
        AppContext.init(commonComponent);
        component = DaggerAppComponent.builder().setCommonComponent(commonComponent).build();
        delegate.initApplication(this);
    }

    @Override
    public void onTerminate() {
        delegate.initLater(this);
        super.onTerminate();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Reads from the common component, so it only works after onCreate has run.
     */
    public Retrofit getApiClient() {
        return commonComponent.retrofit();
    }

    public static AppComponent getComponent() {
        return component;
    }
}
