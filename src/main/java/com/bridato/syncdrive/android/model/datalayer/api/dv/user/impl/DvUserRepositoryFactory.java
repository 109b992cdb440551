/*
 * Although named for a user repository, get() builds a new WlUserAccount on each call, feeding
 * nine providers into its constructor by position. No state is kept beyond the providers
 * themselves, so every returned account is separate.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers cast it to WlUserAccount.
 */
public final class DvUserRepositoryFactory implements Factory {
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<DvApi> dvApiProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<DvUrlBuilder> dvUrlBuilderProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<PreferencesStore> prefsProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * The parameter order, starting with the logger and ending with the dispatcher provider, is
     * the same order get() passes values to WlUserAccount. Each provider's type argument differs,
     * so a misplaced one fails to compile.
     */
    public DvUserRepositoryFactory(Provider<Logger> loggerProvider, Provider<TextComparer> textComparerProvider, Provider<PreferencesStore> prefsProvider, Provider<AtpAuthService> atpAuthServiceProvider, Provider<DvApi> dvApiProvider, Provider<DvUrlBuilder> dvUrlBuilderProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
        this.prefsProvider = prefsProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.dvApiProvider = dvApiProvider;
        this.dvUrlBuilderProvider = dvUrlBuilderProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    /**
     * Passing three providers unresolved leaves the timing of those lookups to the WlUserAccount
     * itself.
     */
    @Override
    public Object get() {
        // The AtpAuthService, DvApi and DvUrlBuilder providers are handed over unresolved; the other six
        // dependencies are resolved once per get().
        return new WlUserAccount(loggerProvider.get(), textComparerProvider.get(), prefsProvider.get(), atpAuthServiceProvider, dvApiProvider, dvUrlBuilderProvider, apiConfigProvider.get(), analyticsServiceProvider.get(), dispatcherProviderProvider.get());
    }
}
