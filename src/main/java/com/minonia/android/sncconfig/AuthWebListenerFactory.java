package com.minonia.android.sncconfig;

import app.auth.hook.ActivityHook;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;

public final class AuthWebListenerFactory implements e.b.d_2 {

    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<AuthTokenStorage> authTokenStorageProvider;
    private final f.a.a<AuthStateManager> authStateManagerProvider;
    private final f.a.a<AuthService> authServiceProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<ActivityHook> activityHookProvider;

    public AuthWebListenerFactory(f.a.a<Logger> loggerProvider,
                                  f.a.a<AuthTokenStorage> authTokenStorageProvider,
                                  f.a.a<AuthStateManager> authStateManagerProvider,
                                  f.a.a<AuthService> authServiceProvider,
                                  f.a.a<SellaLio> sellaLioProvider,
                                  f.a.a<ActivityHook> activityHookProvider) {
        this.loggerProvider = loggerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.authStateManagerProvider = authStateManagerProvider;
        this.authServiceProvider = authServiceProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.activityHookProvider = activityHookProvider;
    }

    /**
     * Every call resolves all six dependencies and returns a new AuthWebListener; none of them is
     * held by the factory.
     */
    @Override
    public Object get() {
        Logger logger = loggerProvider.get();
        AuthTokenStorage authTokenStorage = authTokenStorageProvider.get();
        AuthStateManager authStateManager = authStateManagerProvider.get();
        AuthService authService = authServiceProvider.get();
        SellaLio sellaLio = sellaLioProvider.get();
        ActivityHook activityHook = activityHookProvider.get();
        // Arguments must follow the constructor order: logger, token storage, state manager, auth
        // service, NAB utility, then activity hook. Keep this order when adding parameters.
        return new AuthWebListener(logger, authTokenStorage, authStateManager, authService, sellaLio, activityHook);
    }
}
