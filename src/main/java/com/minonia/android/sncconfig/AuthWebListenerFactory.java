/*
 * Dagger factory for AuthWebListener. The constructor only stores six providers. Every get()
 * resolves each of them in field order and builds a new listener from the results, so this class
 * shares no dependency or listener between calls.
 */
package com.minonia.android.sncconfig;

import app.auth.hook.ActivityHook;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;

public final class AuthWebListenerFactory implements dagger.internal.Factory {

    /**
     * The fields hold providers rather than resolved objects, so nothing is fetched until get()
     * runs.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<AuthStateManager> authStateManagerProvider;
    private final javax.inject.Provider<AuthService> authServiceProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<ActivityHook> activityHookProvider;

    public AuthWebListenerFactory(javax.inject.Provider<Logger> loggerProvider,
                                  javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
                                  javax.inject.Provider<AuthStateManager> authStateManagerProvider,
                                  javax.inject.Provider<AuthService> authServiceProvider,
                                  javax.inject.Provider<SellaLio> sellaLioProvider,
                                  javax.inject.Provider<ActivityHook> activityHookProvider) {
        this.loggerProvider = loggerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.authStateManagerProvider = authStateManagerProvider;
        this.authServiceProvider = authServiceProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.activityHookProvider = activityHookProvider;
    }

    @Override
    public Object get() {
        // Resolution order is logger, token storage, state manager, auth service, sellaLio,
        // activity hook; if any provider throws, the listener is never constructed.
        Logger logger = loggerProvider.get();
        AuthTokenStorage authTokenStorage = authTokenStorageProvider.get();
        AuthStateManager authStateManager = authStateManagerProvider.get();
        AuthService authService = authServiceProvider.get();
        SellaLio sellaLio = sellaLioProvider.get();
        ActivityHook activityHook = activityHookProvider.get();
        // The arguments are positional and follow the AuthWebListener constructor; all six types
        // differ, so a swapped pair would not compile.
        return new AuthWebListener(logger, authTokenStorage, authStateManager, authService, sellaLio, activityHook);
    }
}
