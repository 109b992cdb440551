/*
 * Dagger-style factory that builds a new AtpAuthenticationManager on each get() from its twelve
 * injected providers. It keeps one Provider per constructor argument and resolves all but one of
 * them at construction time. The exception is the AuthStateListener provider, which is passed
 * through unresolved.
 */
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

public final class AtpAuthenticationManagerFactory implements Factory<AtpAuthenticationManager> {
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * Handed to the manager as a Provider, so the listener is looked up on each authenticate call
     * instead of once when the manager is built.
     */
    private final Provider<AuthStateListener> authStateListenerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<AuthFallback> authFallbackProvider;
    private final Provider<AuthSdkFacade> authSdkFacadeProvider;
    private final Provider<AtpConfigurable> atpConfigurableProvider;
    private final Provider<ChangeCallback> changeCallbackProvider;
    private final Provider<ActionListener> actionListenerProvider;

    public AtpAuthenticationManagerFactory(Provider<AtpHelper> atpHelperProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<Logger> loggerProvider, Provider<AuthStateListener> authStateListenerProvider, Provider<AuthTokenStorage> authTokenStorageProvider, Provider<TextComparer> textComparerProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<AuthFallback> authFallbackProvider, Provider<AuthSdkFacade> authSdkFacadeProvider, Provider<AtpConfigurable> atpConfigurableProvider, Provider<ChangeCallback> changeCallbackProvider, Provider<ActionListener> actionListenerProvider) {
        this.atpHelperProvider = atpHelperProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.loggerProvider = loggerProvider;
        this.authStateListenerProvider = authStateListenerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.textComparerProvider = textComparerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.authFallbackProvider = authFallbackProvider;
        this.authSdkFacadeProvider = authSdkFacadeProvider;
        this.atpConfigurableProvider = atpConfigurableProvider;
        this.changeCallbackProvider = changeCallbackProvider;
        this.actionListenerProvider = actionListenerProvider;
    }

    @Override
    public AtpAuthenticationManager get() {
        // Each call returns a fresh manager with its own cached token, cancel flag and
        // forceRefresh. The lock is static, so these managers still serialize their auth work
        // against each other.
        return new AtpAuthenticationManager(atpHelperProvider.get(), apiConfigProvider.get(), loggerProvider.get(), authStateListenerProvider, authTokenStorageProvider.get(), textComparerProvider.get(), threadUtilsProvider.get(), authFallbackProvider.get(), authSdkFacadeProvider.get(), atpConfigurableProvider.get(), changeCallbackProvider.get(), actionListenerProvider.get());
    }

}
