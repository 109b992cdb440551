/*
 * Dagger factory that builds a new LocalyticsCampaignService on each get() call, pulling the
 * Logger from its provider at that moment rather than when the factory is constructed.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignServiceFactory implements Factory<LocalyticsCampaignService> {

    private final Provider<Logger> loggerProvider;

    public CampaignServiceFactory(final Provider<Logger> loggerProvider) {

        this.loggerProvider = loggerProvider;
    }

    @Override
    public LocalyticsCampaignService get() {

        return new LocalyticsCampaignService(this.loggerProvider.get());
    }
}
