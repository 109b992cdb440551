package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.EventTracker2;

public final class RestoreEventTrackerFactory implements e.b.d_2 {
    private final f.a.a<EventTracker2> eventTrackerProvider;

    public RestoreEventTrackerFactory(f.a.a<EventTracker2> eventTrackerProvider) {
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
