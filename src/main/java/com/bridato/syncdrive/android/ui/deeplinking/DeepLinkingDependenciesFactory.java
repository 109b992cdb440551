package com.bridato.syncdrive.android.ui.deeplinking;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.hints.ui.model.MediaActionsHandler;
import com.minonia.android.logging.Logger;
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions;

import provider.prompt.MigrationPrompter;
import app.compat.BundleFactory;
import app.options.Options;
import app.passwordmanager.launch.PasswordManagerLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeepLinkRouter on every get(). The constructor only stores providers, so each
 * dependency is resolved when get() runs.
 */
public final class DeepLinkingDependenciesFactory
        implements Factory<DeepLinkRouter> {

    private final Provider<Options> sessionManagerProvider;

    private final Provider<BundleFactory> profileProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<SellaLio> sellaLioProvider;

    private final Provider<AuthTokenStorage> utilProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<MigrationPrompter> analyticsProvider;

    private final Provider<AnalyticsService> syncConfigProvider;

    private final Provider<String> stringProvider;

    private final Provider<FavoritesIntentLauncher> authProvider;

    private final Provider<PasswordManagerLauncher> resourceProvider;

    /**
     * authProvider, cacheProvider and pathProvider share one type. Swapping any two still
     * compiles, so only argument order ties each one to its constructor slot.
     */
    private final Provider<FavoritesIntentLauncher> cacheProvider;

    private final Provider<FavoritesIntentLauncher> pathProvider;

    private final Provider<ActivityLauncher> launcherProvider;

    private final Provider<MediaActionsHandler> networkStatusProvider;

    private final Provider<ScreenshotsAlbumItemActions> screenshotProvider;

    /**
     * Fully qualified because this package has its own DeepLinkRouter, which is the type this
     * factory returns.
     */
    private final Provider<ui.deeplink.DeepLinkRouter> cryptoProvider;

    public DeepLinkingDependenciesFactory(Provider<Options> sessionManagerProvider,
            Provider<BundleFactory> profileProvider,
            Provider<ApiConfigManager> apiConfigProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<AuthTokenStorage> utilProvider,
            Provider<Logger> loggerProvider,
            Provider<MigrationPrompter> analyticsProvider,
            Provider<AnalyticsService> syncConfigProvider,
            Provider<String> stringProvider,
            Provider<FavoritesIntentLauncher> authProvider,
            Provider<PasswordManagerLauncher> resourceProvider,
            Provider<FavoritesIntentLauncher> cacheProvider,
            Provider<FavoritesIntentLauncher> pathProvider,
            Provider<ActivityLauncher> launcherProvider,
            Provider<MediaActionsHandler> networkStatusProvider,
            Provider<ScreenshotsAlbumItemActions> screenshotProvider,
            Provider<ui.deeplink.DeepLinkRouter> cryptoProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.profileProvider = profileProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.utilProvider = utilProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.syncConfigProvider = syncConfigProvider;
        this.stringProvider = stringProvider;
        this.authProvider = authProvider;
        this.resourceProvider = resourceProvider;
        this.cacheProvider = cacheProvider;
        this.pathProvider = pathProvider;
        this.launcherProvider = launcherProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.screenshotProvider = screenshotProvider;
        this.cryptoProvider = cryptoProvider;
    }

    @Override
    public DeepLinkRouter get() {
        // Argument order must match the DeepLinkRouter constructor exactly. The three
        // FavoritesIntentLauncher providers and the String provider cannot be told apart by the
        // compiler.
        return new DeepLinkRouter(sessionManagerProvider.get(),
                profileProvider.get(), apiConfigProvider.get(), sellaLioProvider.get(),
                utilProvider.get(), loggerProvider.get(), analyticsProvider.get(),
                syncConfigProvider.get(), stringProvider.get(), authProvider.get(),
                resourceProvider.get(), cacheProvider.get(), pathProvider.get(),
                launcherProvider.get(), networkStatusProvider.get(), screenshotProvider.get(),
                cryptoProvider.get());
    }

}
