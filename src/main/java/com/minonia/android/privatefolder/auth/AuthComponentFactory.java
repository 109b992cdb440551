/*
 * Supplies PrivateFolderAuthorizationManager instances to the dependency graph. The constructor
 * only stores the providers, so creating the factory resolves nothing. All resolution happens in
 * get(), which asks each provider in turn and passes the results by position into the manager's
 * constructor. The field order, the constructor parameter order and the argument order in get()
 * all follow the same sequence. Keeping that sequence aligned lets a maintainer check the wiring
 * by reading the three lists side by side.
 */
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
 */
public final class AuthComponentFactory
        implements dagger.internal.Factory {
    /**
     * Each field holds a provider rather than an instance, so every get() performs a fresh lookup.
     * Whether that lookup returns a new object or a shared one depends on the provider's scoping.
     */
    private final javax.inject.Provider<UserValidationManager> userValidationManagerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<Id3Configurable> id3ConfigurableProvider;
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<ToastMaker> toastMakerProvider;
    private final javax.inject.Provider<Id3Actions> id3ActionsProvider;
    private final javax.inject.Provider<PrivateFolderDropOffRateAnalytics> dropOffRateAnalyticsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    /**
     * The session provider comes last in the fields, in the constructor parameters and in the
     * manager's argument list. Moving it in one place but not the others breaks the positional
     * match.
     */
    private final javax.inject.Provider<PrivateFolderAuthSession> authSessionProvider;

    /**
     * The constructor stores the providers without calling them, so building the factory has no
     * effect on any dependency. Callers that construct this factory by position must keep this
     * parameter order.
     */
    public AuthComponentFactory(javax.inject.Provider<UserValidationManager> userValidationManagerProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<Id3Configurable> id3ConfigurableProvider,
            javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
            javax.inject.Provider<ToastMaker> toastMakerProvider,
            javax.inject.Provider<Id3Actions> id3ActionsProvider,
            javax.inject.Provider<PrivateFolderDropOffRateAnalytics> dropOffRateAnalyticsProvider,
            javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Options> optionsProvider,
            javax.inject.Provider<PrivateFolderAuthSession> authSessionProvider) {
        this.userValidationManagerProvider = userValidationManagerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.id3ConfigurableProvider = id3ConfigurableProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.id3ActionsProvider = id3ActionsProvider;
        this.dropOffRateAnalyticsProvider = dropOffRateAnalyticsProvider;
        this.loggerProvider = loggerProvider;
        this.optionsProvider = optionsProvider;
        this.authSessionProvider = authSessionProvider;
    }

    /**
     * Java evaluates the arguments from left to right. If one provider throws, every provider
     * listed before it has already been called, no manager is created, and the exception
     * propagates to the caller of get().
     */
    @Override
    public Object get() {
        // Every dependency is fetched before the manager is constructed. authSessionProvider yields a
        // PrivateFolderAuthSession, the same type AuthenticatorFactory builds. Arguments are
        // positional, so keep the constructor's order.
        return new PrivateFolderAuthorizationManager(
                userValidationManagerProvider.get(),
                apiConfigProvider.get(),
                preferenceManagerProvider.get(),
                id3ConfigurableProvider.get(),
                authTokenStorageProvider.get(),
                toastMakerProvider.get(),
                id3ActionsProvider.get(),
                dropOffRateAnalyticsProvider.get(),
                loggerProvider.get(),
                optionsProvider.get(),
                authSessionProvider.get());
    }
}
