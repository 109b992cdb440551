package com.minonia.android.privatefolder.auth;

import app.options.Options;
import app.toast.ToastMaker;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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
        implements e.b.d_2 {
    private final f.a.a<UserValidationManager> accountStorageProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<PreferenceManager2> utilProvider;
    private final f.a.a<Id3Configurable> dataProvider;
    private final f.a.a<AuthTokenStorage> connectionProvider;
    private final f.a.a<ToastMaker> identityProvider;
    private final f.a.a<Id3Actions> featureProvider;
    private final f.a.a<PrivateFolderDropOffRateAnalytics> cryptoProvider;
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<Options> authProvider;
    private final f.a.a<PrivateFolderAuthSession> helperProvider;

    public AuthComponentFactory(f.a.a<UserValidationManager> accountStorageProvider,
            f.a.a<ApiConfigManager> apiConfigProvider,
            f.a.a<PreferenceManager2> utilProvider,
            f.a.a<Id3Configurable> dataProvider,
            f.a.a<AuthTokenStorage> connectionProvider,
            f.a.a<ToastMaker> identityProvider,
            f.a.a<Id3Actions> featureProvider,
            f.a.a<PrivateFolderDropOffRateAnalytics> cryptoProvider,
            f.a.a<Logger> settingsProvider, f.a.a<Options> authProvider,
            f.a.a<PrivateFolderAuthSession> helperProvider) {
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
