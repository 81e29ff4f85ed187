/*
 * Dagger factory that gets a Retrofit and a DaoSession from its providers and passes them to
 * NetworkModule.provideTicketRepository. Each get builds a new repository; DaggerAppComponent gets
 * a single shared instance only by wrapping this factory in DoubleCheck. The constructor checks
 * its inputs for null only when assertions are enabled.
 */
package com.zenredor.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideServiceFactory implements Factory<TicketRepository> {
	private static final boolean $assertionsDisabled = !com.zenredor.ticket.ProvideServiceFactory.class.desiredAssertionStatus();

	private final NetworkModule module;
	private final Provider<Retrofit> retrofitProvider;
	private final Provider<DaoSession> daoSessionProvider;

	@Override
	public TicketRepository get() {
		return createTicketRepository();
	}

	public ProvideServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider, Provider<DaoSession> daoSessionProvider) {
		if (!$assertionsDisabled && module == null) {
			throw new AssertionError();
		}
		this.module = module;
		if (!$assertionsDisabled && retrofitProvider == null) {
			throw new AssertionError();
		}
		this.retrofitProvider = retrofitProvider;
		if (!$assertionsDisabled && daoSessionProvider == null) {
			throw new AssertionError();
		}
		this.daoSessionProvider = daoSessionProvider;
	}

	public TicketRepository createTicketRepository() {
		// Both providers are read before the module method runs, and a null result throws
		// NullPointerException with this message.
		return Preconditions.checkNotNull(module.provideTicketRepository(retrofitProvider.get(), daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<TicketRepository> create(NetworkModule module, Provider<Retrofit> retrofitProvider, Provider<DaoSession> daoSessionProvider) {
		return new com.zenredor.ticket.ProvideServiceFactory(module, retrofitProvider, daoSessionProvider);
	}
}
