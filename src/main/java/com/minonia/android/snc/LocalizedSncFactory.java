package com.minonia.android.snc;

import android.content.res.Resources;

import com.minonia.android.analytics.EventTracker2;

public final class LocalizedSncFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<EventTracker2> eventTrackerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public LocalizedSncFactory(javax.inject.Provider<EventTracker2> eventTrackerProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // The event tracker supplier itself is handed over, not its value. The resources are read
        // now.
        return new SslErrorReporter(this.eventTrackerProvider, this.resourcesProvider.get());
    }
}
