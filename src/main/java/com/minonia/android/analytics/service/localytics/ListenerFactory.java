/*
 * Dagger factory returning a new AbTestingCampaignProcessor per get() call, built around the
 * AbTestingStore its provider yields at that time.
 */
package com.minonia.android.analytics.service.localytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListenerFactory implements Factory<AbTestingCampaignProcessor> {

    private final Provider<AbTestingStore> provider;

    public ListenerFactory(final Provider<AbTestingStore> provider) {

        this.provider = provider;
    }

    @Override
    public AbTestingCampaignProcessor get() {

        return new AbTestingCampaignProcessor(this.provider.get());
    }

}
