/*
 * Produces PrivateFolderAuthSession objects from three providers: an app lifecycle observer, the
 * API configuration manager and a logger. The constructor only stores the providers. get()
 * resolves all three and constructs a new session each time it is called.
 */
package com.minonia.android.privatefolder.auth;

import app.activity.tracking.AppLifecycleObserver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class AuthenticatorFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * The providers are stored without being called, so no dependency is created until the first
     * get().
     */
    public AuthenticatorFactory(javax.inject.Provider<AppLifecycleObserver> appLifecycleObserverProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.appLifecycleObserverProvider = appLifecycleObserverProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Two get() calls return two distinct sessions. If a provider returns a shared object, such as
     * a single observer, both sessions receive that same object.
     */
    @Override
    public Object get() {
        // Arguments go in the order observer, config manager, logger, and each is fetched anew per call.
        return new PrivateFolderAuthSession(appLifecycleObserverProvider.get(), apiConfigProvider.get(), loggerProvider.get());
    }
}
