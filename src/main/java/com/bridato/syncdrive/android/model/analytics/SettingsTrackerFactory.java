package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;

public final class SettingsTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    private final javax.inject.Provider<SignUpTierReporter> tierReporterProvider;

    public SettingsTrackerFactory(javax.inject.Provider<AnalyticsService> eventTrackerProvider, javax.inject.Provider<SignUpTierReporter> tierReporterProvider){
        this.eventTrackerProvider = eventTrackerProvider;
        this.tierReporterProvider = tierReporterProvider;
    }

    /**
     * Each call builds a new SettingsTracker. Per-class toggles go to the SignUpTierReporter, and
     * all other settings go to the AnalyticsService.
     */
    @Override
    public Object get() {
        return new SettingsTracker(eventTrackerProvider.get(), tierReporterProvider.get());
    }
}
