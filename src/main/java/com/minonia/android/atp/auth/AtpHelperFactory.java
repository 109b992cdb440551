/*
 * Builds AtpHelper instances for dependency injection. The constructor only stores ten providers,
 * one per AtpHelper constructor argument, and get() resolves them all and constructs the helper,
 * so no dependency is fetched until get() runs.
 */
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
 * Implements the raw Factory type, so get() is declared to return Object and callers receive the
 * AtpHelper only through a cast.
 */
public final class AtpHelperFactory implements Factory {

    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> syncLoggerProvider;
    private final Provider<FileCache> fileCacheProvider;
    private final Provider<Refreshable> refreshableProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SncConfigRequest> configRequestProvider;

    /**
     * Providers are kept as given and none is called here, so when the dependencies are resolved
     * is decided entirely by get().
     */
    public AtpHelperFactory(Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<Logger> syncLoggerProvider,
            Provider<FileCache> fileCacheProvider,
            Provider<Refreshable> refreshableProvider,
            Provider<AuthTokenStorage> authTokenStorageProvider,
            Provider<TextComparer> textComparerProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<Context> contextProvider,
            Provider<SncConfigRequest> configRequestProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.syncLoggerProvider = syncLoggerProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.refreshableProvider = refreshableProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.textComparerProvider = textComparerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.contextProvider = contextProvider;
        this.configRequestProvider = configRequestProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new AtpHelper and calls get() on every provider in the order of the
        // constructor parameters; whether repeated calls share dependency instances depends on
        // what the providers return. All ten parameter types differ, so passing the providers in
        // the wrong order fails to compile instead of miswiring the helper.
        return new AtpHelper(this.apiConfigManagerProvider.get(),
                this.syncLoggerProvider.get(),
                this.fileCacheProvider.get(),
                this.refreshableProvider.get(),
                this.authTokenStorageProvider.get(),
                this.textComparerProvider.get(),
                this.preferenceManagerProvider.get(),
                this.networkManagerProvider.get(),
                this.contextProvider.get(),
                this.configRequestProvider.get());
    }
}
