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
    public DvUserRepositoryFactory(Provider<Logger> provider, Provider<TextComparer> provider2, Provider<PreferencesStore> provider3, Provider<AtpAuthService> provider4, Provider<DvApi> provider5, Provider<DvUrlBuilder> provider6, Provider<ApiConfigManager> provider7, Provider<AnalyticsService> provider8, Provider<DispatcherProvider> provider9) {
        settingsProvider = provider;
        sessionProvider = provider2;
        prefsProvider = provider3;
        accountProvider = provider4;
        dvApiProvider = provider5;
        queryProvider = provider6;
        apiConfigProvider = provider7;
        eventBusProvider = provider8;
        networkProvider = provider9;
    }

    @Override
    public Object get() {
        // The account, DvApi and url builder providers are handed over unresolved; the other six
        // dependencies are resolved once per get().
        return new WlUserAccount(settingsProvider.get(), sessionProvider.get(), prefsProvider.get(), accountProvider, dvApiProvider, queryProvider, apiConfigProvider.get(), eventBusProvider.get(), networkProvider.get());
    }
}
