package com.minonia.android.atp.auth;

import app.text.TextComparer;
import auth.callback.AuthSdkFacade;
import com.bridato.syncdrive.android.model.auth.ActionListener;
import com.bridato.syncdrive.android.model.auth.AuthStateListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import provider.gateway.callback.AtpConfigurable;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that creates a new manager on every get(). The argument order in get() must match
 * the manager's constructor, since several parameters share types with neighbours.
 */
public final class AtpAuthenticationManagerFactory implements Factory<AtpAuthenticationManager> {
    private final Provider<AtpHelper> storeProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AuthStateListener> authStateNotifierProvider;
    private final Provider<AuthTokenStorage> sessionStoreProvider;
    private final Provider<TextComparer> textUtilsProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<AuthFallback> authFallbackProvider;
    private final Provider<AuthSdkFacade> authListenerProvider;
    private final Provider<AtpConfigurable> atpRequestProvider;
    private final Provider<ChangeCallback> tokenRefresherProvider;
    private final Provider<ActionListener> completionHandlerProvider;

    public AtpAuthenticationManagerFactory(Provider<AtpHelper> storeProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<Logger> loggerProvider, Provider<AuthStateListener> authStateNotifierProvider, Provider<AuthTokenStorage> sessionStoreProvider, Provider<TextComparer> textUtilsProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<AuthFallback> authFallbackProvider, Provider<AuthSdkFacade> authListenerProvider, Provider<AtpConfigurable> atpRequestProvider, Provider<ChangeCallback> tokenRefresherProvider, Provider<ActionListener> completionHandlerProvider) {
        this.storeProvider = storeProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.loggerProvider = loggerProvider;
        this.authStateNotifierProvider = authStateNotifierProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.authListenerProvider = authListenerProvider;
        this.atpRequestProvider = atpRequestProvider;
        this.tokenRefresherProvider = tokenRefresherProvider;
        this.completionHandlerProvider = completionHandlerProvider;
    }

    @Override
    public AtpAuthenticationManager get() {
        // The AuthStateListener provider itself is passed instead of a resolved instance, so the
        // listener is looked up each time an auth result is reported. All other dependencies are
        // resolved once, here.
        return new AtpAuthenticationManager(storeProvider.get(), apiConfigProvider.get(), loggerProvider.get(), authStateNotifierProvider, sessionStoreProvider.get(), textUtilsProvider.get(), threadUtilsProvider.get(), authFallbackProvider.get(), authListenerProvider.get(), atpRequestProvider.get(), tokenRefresherProvider.get(), completionHandlerProvider.get());
    }

}
