/*
 * Dagger factory that creates a fresh AbTestingValueProvider for each get() call, passing it
 * whatever AbTestingStore the store provider returns at that time.
 */
package com.minonia.android.analytics.service.localytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignStateFactory implements Factory<AbTestingValueProvider> {

    private final Provider<AbTestingStore> provider;

    public CampaignStateFactory(final Provider<AbTestingStore> provider) {

        this.provider = provider;
    }

    @Override
    public AbTestingValueProvider get() {

        return new AbTestingValueProvider(this.provider.get());
    }


}
