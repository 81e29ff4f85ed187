package com.zenredor.commonlibrary.factory;

/** Receives one line for each HTTP exchange. */
public interface CacheService {
    /**
     * Gets method, URL, and then either the status code or the error.
     */
    void log(String message);
}
