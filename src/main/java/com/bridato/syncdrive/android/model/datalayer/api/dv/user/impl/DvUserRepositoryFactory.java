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
 * get() builds a WlUserAccount, not a class named after this factory.
 */
public final class DvUserRepositoryFactory implements Factory {
    private final Provider<AtpAuthService> accountProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<DvApi> dvApiProvider;
    private final Provider<AnalyticsService> eventBusProvider;
    private final Provider<DvUrlBuilder> queryProvider;
    private final Provider<DispatcherProvider> networkProvider;
    private final Provider<PreferencesStore> prefsProvider;
    private final Provider<TextComparer> sessionProvider;
    private final Provider<Logger> settingsProvider;

    /**
     * Field names do not follow the types: settingsProvider holds the Logger, sessionProvider the
     * TextComparer, eventBusProvider the AnalyticsService and networkProvider the DispatcherProvider.
     */
    public DvUserRepositoryFactory(Provider<Logger> settingsProvider, Provider<TextComparer> sessionProvider, Provider<PreferencesStore> prefsProvider, Provider<AtpAuthService> accountProvider, Provider<DvApi> dvApiProvider, Provider<DvUrlBuilder> queryProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<AnalyticsService> eventBusProvider, Provider<DispatcherProvider> networkProvider) {
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.prefsProvider = prefsProvider;
        this.accountProvider = accountProvider;
        this.dvApiProvider = dvApiProvider;
        this.queryProvider = queryProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.eventBusProvider = eventBusProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public Object get() {
        // The account, DvApi and url builder providers are handed over unresolved; the other six
        // dependencies are resolved once per get().
        return new WlUserAccount(settingsProvider.get(), sessionProvider.get(), prefsProvider.get(), accountProvider, dvApiProvider, queryProvider, apiConfigProvider.get(), eventBusProvider.get(), networkProvider.get());
    }
}
