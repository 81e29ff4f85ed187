package com.zenredor.commonlibrary.repository;

import retrofit2.Retrofit;

/** Holds the shared Retrofit and the local dao of a module. */
public class BaseRepository<D> {
    protected final Retrofit retrofit;
    protected final D dao;

    public BaseRepository(Retrofit retrofit, D dao) {
        this.retrofit = retrofit;
        this.dao = dao;
    }

    public <T> T getApiService(Class<T> service) {
        // Builds the service interface from the shared Retrofit, with its base URL and converters.
        return retrofit.create(service);
    }
}
