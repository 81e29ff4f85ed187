package com.zenredor.commonlibrary.factory;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

/** The "log" interceptor of ServiceModule: the same reporting as LoggerInterceptor. */
public class DataRepository extends LoggerInterceptor {
    /**
     * Adds nothing to LoggerInterceptor. Construction is identical.
     */
    public DataRepository(ResponseInterceptor network, CacheService listener) {
        super(network, listener);
    }
}
