/*
 * Builds a UserProfileAnalytics around an AnalyticsService. The service's provider is asked on
 * every get() call, and each call returns a new UserProfileAnalytics.
 */
package com.minonia.android.userprofilesdk;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileFactory implements Factory<Object> {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    public UserProfileFactory(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public Object get() {
        return new UserProfileAnalytics(this.analyticsServiceProvider.get());
    }
}
