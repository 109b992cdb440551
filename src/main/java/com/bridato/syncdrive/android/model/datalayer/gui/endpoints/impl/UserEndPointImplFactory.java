/*
 * Dagger factory that builds a new UserEndPointImpl on each get() from the injected providers.
 * Most dependencies are resolved at that moment. The AuthService and RepositoryProvider providers
 * are handed over unresolved, so the endpoint obtains them only when it reaches the reload thread
 * or repository creation.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.platform.tools.android.compat.LooperUtils;

/**
 * Holds one provider for each constructor dependency, plus a Context provider whose value the
 * endpoint does not take.
 */
public final class UserEndPointImplFactory implements Factory<UserEndPointImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<LooperUtils> taskRunnerProvider;
    private final Provider<AuthService> authStateProvider;
    private final Provider<AtpAuthService> authServiceProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<PreferencesStore> settingsProvider;
    private final Provider<RepositoryProvider> repoProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<SncConfigRequest> configRequestProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public UserEndPointImplFactory(Provider<Context> contextProvider,
            Provider<LooperUtils> taskRunnerProvider, Provider<AuthService> authStateProvider,
            Provider<AtpAuthService> authServiceProvider, Provider<Logger> loggerProvider,
            Provider<AuthTokenStorage> authTokenStorageProvider,
            Provider<PreferencesStore> settingsProvider,
            Provider<RepositoryProvider> repoProvider, Provider<SellaLio> sellaLioProvider,
            Provider<SncConfigRequest> configRequestProvider) {
        this.contextProvider = contextProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        // Kept as a provider all the way to the endpoint, which calls get() on it inside
        // ConfigReloadThread on each run.
        this.authStateProvider = authStateProvider;
        this.authServiceProvider = authServiceProvider;
        this.loggerProvider = loggerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.settingsProvider = settingsProvider;
        this.repoProvider = repoProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.configRequestProvider = configRequestProvider;
    }

    @Override
    public UserEndPointImpl get() {
        // The context is resolved but not passed to the constructor
        contextProvider.get();
        // Every call yields a separate endpoint, and each endpoint's constructor registers itself
        // as an observer on the config request it receives. Calling get() repeatedly therefore
        // adds one observer per instance.
        return new UserEndPointImpl(taskRunnerProvider.get(), authStateProvider,
                authServiceProvider.get(), loggerProvider.get(), authTokenStorageProvider.get(),
                settingsProvider.get(), repoProvider, sellaLioProvider.get(),
                configRequestProvider.get());
    }

}
