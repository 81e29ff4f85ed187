/*
 * Dagger implementation of AppComponent. The Builder collects the common library component and an
 * optional NetworkModule, and initialize turns them into providers. DaoSession and Retrofit are
 * asked from the common component on every get. The TicketRepository provider is wrapped in
 * DoubleCheck, so the first call creates the repository and later calls return the same instance.
 * Create it only through builder(), calling setCommonComponent before build, or build throws.
 */
package com.zenredor.ticket;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    /**
     * True when Java assertions are disabled for this class, in which case the constructor skips
     * its null check on the builder.
     */
    private static final boolean $assertionsDisabled = !DaggerAppComponent.class.desiredAssertionStatus();
    private Provider<Retrofit> retrofitProvider;
    private Provider<DaoSession> daoSessionProvider;
    private Provider<TicketRepository> ticketRepositoryProvider;

    private DaggerAppComponent(Builder builder) {
        if (!$assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.daoSessionProvider =
                new DaoSessionProvider(builder.commonComponent);
        this.retrofitProvider =
                new RetrofitProvider(builder.commonComponent);
        // DoubleCheck stores the first result, so ProvideServiceFactory calls
        // NetworkModule.provideTicketRepository only once. The factory needs retrofitProvider and
        // daoSessionProvider, which is why they are assigned above.
        this.ticketRepositoryProvider =
                DoubleCheck.provider(
                        com.zenredor.ticket.ProvideServiceFactory.create(
                                builder.networkModule, retrofitProvider, daoSessionProvider));
    }

    @Override
    public DaoSession getDaoSession() {
        // Each call asks the common component again, because nothing is cached at this level.
        return daoSessionProvider.get();
    }

    @Override
    public TicketRepository getTicketRepository() {
        return ticketRepositoryProvider.get();
    }

    private static class DaoSessionProvider implements Provider<DaoSession> {
        private final com.zenredor.commonlibrary.component.AppComponent commonComponent;

        DaoSessionProvider(com.zenredor.commonlibrary.component.AppComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public DaoSession get() {
            return provideDaoSession();
        }

        public DaoSession provideDaoSession() {
            // If the common component returns null, checkNotNull throws a NullPointerException
            // with this message.
            return Preconditions.checkNotNull(commonComponent.daoSession(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RetrofitProvider implements Provider<Retrofit> {
        private final com.zenredor.commonlibrary.component.AppComponent commonComponent;

        RetrofitProvider(com.zenredor.commonlibrary.component.AppComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public Retrofit get() {
            return provideRetrofit();
        }

        public Retrofit provideRetrofit() {
            return Preconditions.checkNotNull(commonComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private NetworkModule networkModule;
        private com.zenredor.commonlibrary.component.AppComponent commonComponent;

        private Builder() {
        }

        /**
         * NetworkModule has no fields, so a new default instance is enough. The common component
         * has no default, so building without setCommonComponent throws IllegalStateException.
         */
        public AppComponent build() {
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (commonComponent == null) {
                throw new IllegalStateException(com.zenredor.commonlibrary.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder setNetworkModule(NetworkModule networkModule) {
            // A null argument fails here at once instead of at build time.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder setCommonComponent(com.zenredor.commonlibrary.component.AppComponent commonComponent) {
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }
    }
}
