/*
 * Dagger factory for LocalyticsCampaignManager: every get() call resolves a Logger and the
 * AbTestSettings from their providers and builds a new manager from them, so neither dependency is
 * fetched until first use.
 */
package com.minonia.android.analytics.service.localytics;

import com.minonia.android.analytics.AbTestSettings;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<LocalyticsCampaignManager> {

    private final Provider<Logger> loggerProvider;
    private final Provider<AbTestSettings> configProvider;

    public ConfigFactory(final Provider<Logger> loggerProvider, final Provider<AbTestSettings> configProvider) {
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public LocalyticsCampaignManager get() {

        // Provider order matches the manager's constructor: logger first, then settings.
        return new LocalyticsCampaignManager(this.loggerProvider.get(), this.configProvider.get());
    }


}
