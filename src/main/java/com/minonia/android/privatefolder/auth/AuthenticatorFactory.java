package com.minonia.android.privatefolder.auth;

import app.activity.tracking.AppLifecycleObserver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class AuthenticatorFactory
        implements e.b.d_2 {
    private final f.a.a<AppLifecycleObserver> tokenProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<Logger> settingsProvider;

    public AuthenticatorFactory(f.a.a<AppLifecycleObserver> tokenProvider,
            f.a.a<ApiConfigManager> apiConfigProvider, f.a.a<Logger> settingsProvider) {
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
