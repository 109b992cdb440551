/*
 * Builds a new SslErrorReporter on each get(). Resources is resolved at that moment, but the
 * AnalyticsService provider itself is handed over, so the reporter, not this factory, decides when
 * the tracker is obtained.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.minonia.android.analytics.AnalyticsService;

public final class LocalizedSncFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public LocalizedSncFactory(javax.inject.Provider<AnalyticsService> eventTrackerProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new SslErrorReporter(this.eventTrackerProvider, this.resourcesProvider.get());
    }
}
