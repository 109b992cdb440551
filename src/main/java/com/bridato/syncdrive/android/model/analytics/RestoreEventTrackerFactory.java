package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.EventTracker2;

public final class RestoreEventTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<EventTracker2> eventTrackerProvider;

    public RestoreEventTrackerFactory(javax.inject.Provider<EventTracker2> eventTrackerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Each call returns a new RestoreEventTracker, so its session state is not shared between
     * instances.
     */
    @Override
    public Object get() {
        return new RestoreEventTracker(eventTrackerProvider.get());
    }
}
