package com.minonia.android.privatefolder.auth;

import app.options.Options;
import app.toast.ToastMaker;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.Id3Actions;
import com.minonia.android.Id3Configurable;
import com.minonia.android.privatefolder.analytics.PrivateFolderDropOffRateAnalytics;
import com.minonia.android.logging.Logger;
import com.minonia.android.injection.singletons.UserValidationManager;

/**
 * Builds a new PrivateFolderAuthorizationManager on every get() call from eleven dependencies.
 * Field names do not follow their types: cryptoProvider holds the drop-off analytics,
 * identityProvider the ToastMaker, authProvider the Options. Go by the generic type when rewiring.
 */
public final class AuthComponentFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<UserValidationManager> accountStorageProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<PreferenceManager> utilProvider;
    private final javax.inject.Provider<Id3Configurable> dataProvider;
    private final javax.inject.Provider<AuthTokenStorage> connectionProvider;
    private final javax.inject.Provider<ToastMaker> identityProvider;
    private final javax.inject.Provider<Id3Actions> featureProvider;
    private final javax.inject.Provider<PrivateFolderDropOffRateAnalytics> cryptoProvider;
    private final javax.inject.Provider<Logger> settingsProvider;
    private final javax.inject.Provider<Options> authProvider;
    private final javax.inject.Provider<PrivateFolderAuthSession> helperProvider;

    public AuthComponentFactory(javax.inject.Provider<UserValidationManager> accountStorageProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<PreferenceManager> utilProvider,
            javax.inject.Provider<Id3Configurable> dataProvider,
            javax.inject.Provider<AuthTokenStorage> connectionProvider,
            javax.inject.Provider<ToastMaker> identityProvider,
            javax.inject.Provider<Id3Actions> featureProvider,
            javax.inject.Provider<PrivateFolderDropOffRateAnalytics> cryptoProvider,
            javax.inject.Provider<Logger> settingsProvider, javax.inject.Provider<Options> authProvider,
            javax.inject.Provider<PrivateFolderAuthSession> helperProvider) {
        this.accountStorageProvider = accountStorageProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.utilProvider = utilProvider;
        this.dataProvider = dataProvider;
        this.connectionProvider = connectionProvider;
        this.identityProvider = identityProvider;
        this.featureProvider = featureProvider;
        this.cryptoProvider = cryptoProvider;
        this.settingsProvider = settingsProvider;
        this.authProvider = authProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // Every dependency is fetched before the manager is constructed. helperProvider yields a
        // PrivateFolderAuthSession, the same type AuthenticatorFactory builds. Arguments are
        // positional, so keep the constructor's order.
        return new PrivateFolderAuthorizationManager(
                accountStorageProvider.get(),
                apiConfigProvider.get(),
                utilProvider.get(),
                dataProvider.get(),
                connectionProvider.get(),
                identityProvider.get(),
                featureProvider.get(),
                cryptoProvider.get(),
                settingsProvider.get(),
                authProvider.get(),
                helperProvider.get());
    }
}
