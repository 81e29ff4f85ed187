/*
 * Dagger component for this module that exposes the DaoSession and the FragmentScope
 * TicketRepository from NetworkModule, with Retrofit and DaoSession taken from the common
 * library's component.
 */
package com.zenredor.ticket;

import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {NetworkModule.class}, dependencies = com.zenredor.commonlibrary.component.AppComponent.class)
public interface AppComponent {
	DaoSession getDaoSession();

	TicketRepository getTicketRepository();
}
