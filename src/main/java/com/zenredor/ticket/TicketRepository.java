/*
 * Binds the common BaseRepository to DaoSession and only passes the Retrofit and the session on to
 * the superclass.
 */
package com.zenredor.ticket;

import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

public class TicketRepository extends com.zenredor.commonlibrary.repository.BaseRepository<DaoSession> {
    public TicketRepository(Retrofit retrofit, DaoSession dao) {
        super(retrofit, dao);
    }
}
