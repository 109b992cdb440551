/*
 * Builds an EnableTaggingPresenter from an OptInModel, an AnalyticsService and an
 * EnrollmentAnalytics, creating a new presenter on each get call.
 */
package com.minonia.android.tagging.spm.presenters;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.tagging.spm.model.OptInModel;

public final class SpmPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<OptInModel> optInModelProvider;
    private final javax.inject.Provider<AnalyticsService> eventTrackerProvider;
    /**
     * When this is supplied by SpmModelFactory, the EnrollmentAnalytics is itself built from an
     * AnalyticsService. The presenter can then reach analytics both through eventTrackerProvider
     * and through this object.
     */
    private final javax.inject.Provider<EnrollmentAnalytics> enrollmentAnalyticsProvider;

    public SpmPresenterFactory(javax.inject.Provider<OptInModel> optInModelProvider,
            javax.inject.Provider<AnalyticsService> eventTrackerProvider,
            javax.inject.Provider<EnrollmentAnalytics> enrollmentAnalyticsProvider) {
        this.optInModelProvider = optInModelProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.enrollmentAnalyticsProvider = enrollmentAnalyticsProvider;
    }

    @Override
    public Object get() {
        return new EnableTaggingPresenter(optInModelProvider.get(),
                eventTrackerProvider.get(), enrollmentAnalyticsProvider.get());
    }
}
