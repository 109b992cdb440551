/*
 * Builds a new FamilyShareAnalytics on every get() from the AnalyticsService, resolved at call
 * time. FamilyShareCopyManagerFactory consumes this analytics type.
 */
package com.minonia.android.features.familyshare;

import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareProviderFactory implements Factory {
    private final Provider<AnalyticsService> provider;

    public FamilyShareProviderFactory(Provider<AnalyticsService> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new FamilyShareAnalytics(this.provider.get());
    }

}
