package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.EventTracker2;

public final class ReportHelperFactory implements dagger.internal.Factory {
   private final javax.inject.Provider<EventTracker2> eventTrackerProvider;

    public ReportHelperFactory(javax.inject.Provider<EventTracker2> eventTrackerProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Each call returns a new ReportHelper built from eventTrackerProvider.
     */
    @Override
    public Object get() {
        return new ReportHelper(eventTrackerProvider.get());
    }
}
