/*
 * Dagger factory that builds a new DurationExtractor on every get() call, passing it the Context
 * taken from the injected provider at that moment.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

public final class DurationExtractorFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;

    public DurationExtractorFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new DurationExtractor(context);
    }
}
