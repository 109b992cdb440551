/*
 * Adapts the output of OkHttp's logging interceptor to the app Logger, writing every line at debug
 * level under the category fixed at construction.
 */
package com.minonia.android.network.okhttp;

import com.minonia.android.network.common.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorLogger implements HttpLoggingInterceptor.Logger {

    private final Logger logger;

    private final String category;


    public InterceptorLogger(final Logger logger, final String category) {
        this.logger = logger;
        this.category = category;
    }

    @Override
    public void log(final String message) {
        logger.debug(category, message);
    }
}
