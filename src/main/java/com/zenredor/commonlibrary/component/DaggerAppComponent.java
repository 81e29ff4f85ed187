/*
 * Builds the application graph by creating one Provider per binding in initialize, and answers
 * each AppComponent accessor from those providers. The Builder collects AppModule and AppConfig,
 * which are required, and ServiceModule, which defaults to a new instance. All providers but one
 * are wrapped in DoubleCheck, so each object is created on its first request and reused
 * afterwards. Nothing in the graph runs until an accessor or a dependent provider calls get, so a
 * missing required value shows up as a NullPointerException at that first get, not at build.
 */
package com.zenredor.commonlibrary.component;

import android.app.Application;

import com.google.gson.Gson;
import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.module.AppConfig;
import com.zenredor.commonlibrary.module.ApplicationFactory;
import com.zenredor.commonlibrary.module.AppModule;
import com.zenredor.commonlibrary.module.CacheBuilderFactory;
import com.zenredor.commonlibrary.module.CacheFactory;
import com.zenredor.commonlibrary.module.ClientFactory;
import com.zenredor.commonlibrary.module.DaoSessionFactory;
import com.zenredor.commonlibrary.module.FileFactory;
import com.zenredor.commonlibrary.module.GsonConfigurerFactory;
import com.zenredor.commonlibrary.module.GsonFactory;
import com.zenredor.commonlibrary.module.HelperFactory;
import com.zenredor.commonlibrary.module.HttpUrlFactory;
import com.zenredor.commonlibrary.module.ListenerFactory;
import com.zenredor.commonlibrary.module.NetworkFactory;
import com.zenredor.commonlibrary.module.OkHttpClientFactory;
import com.zenredor.commonlibrary.module.OkHttpConfigurerFactory;
import com.zenredor.commonlibrary.module.RetrofitConfigurerFactory;
import com.zenredor.commonlibrary.module.RetrofitFactory;
import com.zenredor.commonlibrary.module.ServiceFactory;
import com.zenredor.commonlibrary.module.ServiceModule;
import com.zenredor.commonlibrary.factory.DataRepository;
import com.zenredor.commonlibrary.factory.DataRepositoryFactory;
import com.zenredor.commonlibrary.factory.LoggerInterceptorFactory;
import com.zenredor.commonlibrary.activity.ActivityStack;
import com.zenredor.commonlibrary.image.LoaderProxy;
import com.zenredor.commonlibrary.image.LoaderProxyFactory;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<File> cacheDirProvider;

  /**
   * Fed from AppConfig.getLoaderStrategy through CacheFactory, despite the factory's name;
   * LoaderProxyFactory reads it to build the image loader.
   */
  private Provider<com.zenredor.commonlibrary.image.strategy.LoaderStrategy> loaderStrategyProvider;

  private Provider<LoaderProxy> imageLoaderProvider;

  private Provider<ServiceModule.GsonConfigurer> gsonConfigurerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ActivityStack> activityStackProvider;

  private Provider<DaoSession> daoSessionProvider;

  private Provider<ServiceModule.OkHttpConfigurer> okHttpConfigurerProvider;

  private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  /**
   * The ResponseInterceptor held in AppConfig; both interceptor factories and the OkHttp client
   * read this one cached instance.
   */
  private Provider<com.zenredor.commonlibrary.net.ResponseInterceptor> networkProvider;

  /**
   * The CacheService held in AppConfig, passed with networkProvider to both the LoggerInterceptor
   * and DataRepository factories.
   */
  private Provider<com.zenredor.commonlibrary.factory.CacheService> listenerProvider;

  private Provider<com.zenredor.commonlibrary.factory.LoggerInterceptor> loggerInterceptorProvider;

  /**
   * Interceptor built by ClientFactory from the service module and the LoggerInterceptor provider;
   * it is the last argument to OkHttpClientFactory.
   */
  private Provider<Interceptor> loggerProvider;

  /**
   * DataRepository built from the same network and listener providers; ServiceFactory turns it
   * into the Interceptor held in logProvider.
   */
  private Provider<DataRepository> logInterceptorProvider;

  private Provider<Interceptor> logProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<HttpUrl> baseUrlProvider;

  private Provider<ServiceModule.RetrofitConfigurer> retrofitConfigurerProvider;

  private Provider<Retrofit> retrofitProvider;

  /**
   * Only Builder.build calls this, after it has checked that the required modules are set.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory keeps the Provider reference it receives when it is created,
   * so every provider must be assigned before any line that passes it on. Passing a field that is
   * still null would store null, and the factory asserts catch that only when assertions are
   * enabled.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider =
        DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

    // AppConfig falls back to a GlideLoader, so this provider's null check passes even when no
    // strategy was configured.
    this.loaderStrategyProvider =
        DoubleCheck.provider(CacheFactory.create(builder.appConfig));

    this.imageLoaderProvider =
        DoubleCheck.provider(LoaderProxyFactory.create(loaderStrategyProvider));

    this.gsonConfigurerProvider =
        DoubleCheck.provider(GsonConfigurerFactory.create(builder.appConfig));

    // The Gson configurer may be null; AppModule.provideGson then keeps the default GsonBuilder
    // settings.
    this.gsonProvider =
        DoubleCheck.provider(
            GsonFactory.create(
                builder.appModule, applicationProvider, gsonConfigurerProvider));

    // Resolves to the configured cache directory, or to FileUtils.getExternalDir(application) when
    // none was set.
    this.cacheDirProvider =
        DoubleCheck.provider(FileFactory.create(builder.appConfig, applicationProvider));

    this.activityStackProvider =
        DoubleCheck.provider(
            HelperFactory.create(builder.serviceModule, applicationProvider));

    this.daoSessionProvider =
        DoubleCheck.provider(
            DaoSessionFactory.create(builder.serviceModule, applicationProvider));

    this.okHttpConfigurerProvider =
        DoubleCheck.provider(OkHttpConfigurerFactory.create(builder.appConfig));

    // Cached, and this same provider is handed to okHttpClientProvider, so okHttpBuilder() returns
    // the very builder the client was built from.
    this.okHttpBuilderProvider =
        DoubleCheck.provider(
            CacheBuilderFactory.create(
                builder.serviceModule, applicationProvider, okHttpConfigurerProvider));

    this.networkProvider =
        DoubleCheck.provider(NetworkFactory.create(builder.appConfig));

    this.listenerProvider =
        DoubleCheck.provider(ListenerFactory.create(builder.appConfig));

    // Not wrapped in DoubleCheck, so each get goes straight to LoggerInterceptorFactory. Here it
    // is read only through loggerProvider, which is cached.
    this.loggerInterceptorProvider =
        LoggerInterceptorFactory.create(networkProvider, listenerProvider);

    this.loggerProvider =
        DoubleCheck.provider(ClientFactory.create(builder.serviceModule, loggerInterceptorProvider));

    this.logInterceptorProvider =
        DoubleCheck.provider(DataRepositoryFactory.newInstance(networkProvider, listenerProvider));

    this.logProvider =
        DoubleCheck.provider(ServiceFactory.create(builder.serviceModule, logInterceptorProvider));

    // The client waits for the application, configurer, shared builder, network interceptor and
    // both named interceptors; the first okHttpClient() or retrofit() call triggers building all
    // of them.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.serviceModule,
                applicationProvider,
                okHttpConfigurerProvider,
                okHttpBuilderProvider,
                networkProvider,
                logProvider,
                loggerProvider));

    this.baseUrlProvider =
        DoubleCheck.provider(HttpUrlFactory.create(builder.appConfig));

    this.retrofitConfigurerProvider =
        DoubleCheck.provider(RetrofitConfigurerFactory.create(builder.appConfig));

    // Assigned last because it needs the client, base URL and Gson providers. Its first get
    // resolves most of the graph in one go, including the base URL check in HttpUrlFactory.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.serviceModule,
                applicationProvider,
                retrofitConfigurerProvider,
                okHttpClientProvider,
                baseUrlProvider,
                gsonProvider));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public LoaderProxy imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public File cacheDir() {
    return cacheDirProvider.get();
  }

  @Override
  public ActivityStack activityStack() {
    return activityStackProvider.get();
  }

  @Override
  public DaoSession daoSession() {
    return daoSessionProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Because the provider is cached, every call returns the same client instance.
    return okHttpClientProvider.get();
  }

  @Override
  public OkHttpClient.Builder okHttpBuilder() {
    return okHttpBuilderProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  /**
   * Collects the three modules. Its setters reject null at once, while build checks for modules
   * that were never set.
   */
  public static final class Builder {
    private AppModule appModule;

    private ServiceModule serviceModule;

    private AppConfig appConfig;

    private Builder() {}

    /**
     * AppModule and AppConfig have no defaults and must be set. For example,
     * builder().setAppModule(m).build() throws IllegalStateException naming AppConfig.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (appConfig == null) {
        throw new IllegalStateException(AppConfig.class.getCanonicalName() + " must be set");
      }
      // ServiceModule has a public no-argument constructor and no state, so a fresh one is enough
      // when the caller supplies none.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setServiceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder setAppConfig(AppConfig appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }
  }
}
