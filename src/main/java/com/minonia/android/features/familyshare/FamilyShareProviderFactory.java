package com.minonia.android.features.familyshare;

import com.minonia.android.analytics.EventTracker2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareProviderFactory implements Factory {
    private final Provider<EventTracker2> provider;

    public FamilyShareProviderFactory(Provider<EventTracker2> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Builds a new FamilyShareAnalytics over the event tracker.
        return new FamilyShareAnalytics(this.provider.get());
    }

}
