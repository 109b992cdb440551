package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.EventTracker2;

public final class SettingsTrackerFactory implements e.b.d_2 {
    private final f.a.a<EventTracker2> eventTrackerProvider;
    private final f.a.a<SignUpTierReporter> tierReporterProvider;

    public SettingsTrackerFactory(f.a.a<EventTracker2> eventTrackerProvider, f.a.a<SignUpTierReporter> tierReporterProvider){
        this.eventTrackerProvider = eventTrackerProvider;
        this.tierReporterProvider = tierReporterProvider;
    }

    /**
     * Each call builds a new SettingsTracker. Per-class toggles go to the SignUpTierReporter, and
     * all other settings go to the EventTracker2.
     */
    @Override
    public Object get() {
        return new SettingsTracker(eventTrackerProvider.get(), tierReporterProvider.get());
    }
}
