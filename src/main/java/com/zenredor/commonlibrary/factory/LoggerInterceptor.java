package com.zenredor.commonlibrary.factory;

import com.zenredor.commonlibrary.net.ResponseInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each call to the listener; a call that fails while the device is offline ends in
 * InjectionException, which the screens show as no network.
 */
public class LoggerInterceptor implements Interceptor {
    private final ResponseInterceptor network;
    private final CacheService listener;

    public LoggerInterceptor(ResponseInterceptor network, CacheService listener) {
        this.network = network;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            // Any status counts as a completed exchange, error codes included. Only an IOException
            // reaches the catch.
            listener.log(request.method() + " " + request.url() + " " + response.code());
            return response;
        } catch (IOException e) {
            listener.log(request.method() + " " + request.url() + " " + e);
            // Offline failures become InjectionException, so screens can tell no network from
            // other I/O errors. Failures while online are rethrown unchanged.
            if (!network.isConnected()) {
                throw new InjectionException();
            }
            throw e;
        }
    }
}
