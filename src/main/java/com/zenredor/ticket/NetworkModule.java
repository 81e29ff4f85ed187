/*
 * Dagger module whose one provider builds a TicketRepository from the given Retrofit and
 * DaoSession, scoped to FragmentScope.
 */
package com.zenredor.ticket;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

import dagger.Module;
import dagger.Provides;
import com.zenredor.commonlibrary.scope.FragmentScope;

@Module
public class NetworkModule {

    @FragmentScope
    @Provides
    public TicketRepository provideTicketRepository(Retrofit retrofit, DaoSession daoSession){
        return new TicketRepository(retrofit, daoSession);
    }

}
