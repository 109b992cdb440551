package com.minonia.android.privatefolder.auth;

import app.activity.tracking.AppLifecycleObserver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class AuthenticatorFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<AppLifecycleObserver> tokenProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<Logger> settingsProvider;

    public AuthenticatorFactory(javax.inject.Provider<AppLifecycleObserver> tokenProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<Logger> settingsProvider) {
        this.tokenProvider = tokenProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // tokenProvider supplies the AppLifecycleObserver, not a token. Arguments go in the order
        // observer, config manager, logger, and each is fetched anew per call.
        return new PrivateFolderAuthSession(tokenProvider.get(), apiConfigProvider.get(), settingsProvider.get());
    }
}
