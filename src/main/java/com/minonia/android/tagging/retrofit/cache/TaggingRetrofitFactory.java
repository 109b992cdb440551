/*
 * Builds a TagsByFileDao from a single logger provider, creating a new DAO on every get call.
 */
package com.minonia.android.tagging.retrofit.cache;

import com.minonia.android.logging.Logger;

public final class TaggingRetrofitFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    public TaggingRetrofitFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new TagsByFileDao(loggerProvider.get());
    }
}
