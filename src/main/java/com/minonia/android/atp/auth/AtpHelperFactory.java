package com.minonia.android.atp.auth;

import android.content.Context;

import app.text.TextComparer;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.errors.Refreshable;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.SncConfigRequest;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory with no instance caching. Each get() builds a new AtpHelper and takes every
 * dependency from its Provider at that moment. Because Factory is raw, get() returns Object and
 * callers must cast.
 */
public final class AtpHelperFactory implements Factory {

    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> syncLoggerProvider;
    private final Provider<FileCache> cacheManagerProvider;
    private final Provider<Refreshable> lcidChangeHandlerProvider;
    private final Provider<AuthTokenStorage> authSettingsProvider;
    private final Provider<TextComparer> textHelperProvider;
    private final Provider<PreferenceManager> preferenceStoreProvider;
    private final Provider<NetworkManager> networkMonitorProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SncConfigRequest> configRequestProvider;

    public AtpHelperFactory(Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<Logger> syncLoggerProvider,
            Provider<FileCache> cacheManagerProvider,
            Provider<Refreshable> lcidChangeHandlerProvider,
            Provider<AuthTokenStorage> authSettingsProvider,
            Provider<TextComparer> textHelperProvider,
            Provider<PreferenceManager> preferenceStoreProvider,
            Provider<NetworkManager> networkMonitorProvider,
            Provider<Context> contextProvider,
            Provider<SncConfigRequest> configRequestProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.syncLoggerProvider = syncLoggerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.lcidChangeHandlerProvider = lcidChangeHandlerProvider;
        this.authSettingsProvider = authSettingsProvider;
        this.textHelperProvider = textHelperProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.contextProvider = contextProvider;
        this.configRequestProvider = configRequestProvider;
    }

    @Override
    public Object get() {
        return new AtpHelper(this.apiConfigManagerProvider.get(),
                this.syncLoggerProvider.get(),
                this.cacheManagerProvider.get(),
                this.lcidChangeHandlerProvider.get(),
                this.authSettingsProvider.get(),
                this.textHelperProvider.get(),
                this.preferenceStoreProvider.get(),
                this.networkMonitorProvider.get(),
                this.contextProvider.get(),
                this.configRequestProvider.get());
    }
}
