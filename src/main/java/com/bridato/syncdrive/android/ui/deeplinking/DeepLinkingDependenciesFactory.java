/*
 * Dagger factory that builds a new DeepLinkRouter on each get(), passing seventeen dependencies
 * taken from their providers in a fixed positional order. Nothing is cached: every get() calls
 * each provider once, so whether dependencies are shared depends on their bindings. If any
 * provider throws, no router is built.
 */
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

public final class DeepLinkingDependenciesFactory
        implements Factory<DeepLinkRouter> {

    /**
     * The fields follow the constructor's parameter order, which is also the order in which get()
     * passes values to DeepLinkRouter.
     */
    private final Provider<Options> optionsProvider;

    private final Provider<BundleFactory> bundleFactoryProvider;

    private final Provider<ApiConfigManager> apiConfigProvider;

    private final Provider<SellaLio> sellaLioProvider;

    private final Provider<AuthTokenStorage> authTokenStorageProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<MigrationPrompter> migrationPrompterProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * A bare String is told apart only by its ninth position, since any String binding compiles in
     * this slot.
     */
    private final Provider<String> stringProvider;

    private final Provider<FavoritesIntentLauncher> myAccountLauncherProvider;

    /**
     * The password manager launcher sits eleventh, between myAccountLauncherProvider and
     * manageStorageLauncherProvider, so the three same-typed launchers are not adjacent in the
     * argument list.
     */
    private final Provider<PasswordManagerLauncher> passwordManagerLauncherProvider;

    /**
     * myAccountLauncherProvider, manageStorageLauncherProvider and deleteAccountLauncherProvider share one type. Swapping any two still
     * compiles, so only argument order ties each one to its constructor slot.
     */
    private final Provider<FavoritesIntentLauncher> manageStorageLauncherProvider;

    private final Provider<FavoritesIntentLauncher> deleteAccountLauncherProvider;

    /**
     * Supplies the ActivityLauncher passed fourteenth.
     */
    private final Provider<ActivityLauncher> launcherProvider;

    private final Provider<MediaActionsHandler> mediaActionsHandlerProvider;

    private final Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsProvider;

    /**
     * ui.deeplink.DeepLinkRouter is a separate type from the DeepLinkRouter this factory returns;
     * the new router gets an instance of it as its last argument.
     */
    private final Provider<ui.deeplink.DeepLinkRouter> deepLinkRouterProvider;

    /**
     * The constructor only stores the providers; none is called until get().
     */
    public DeepLinkingDependenciesFactory(Provider<Options> optionsProvider,
            Provider<BundleFactory> bundleFactoryProvider,
            Provider<ApiConfigManager> apiConfigProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<AuthTokenStorage> authTokenStorageProvider,
            Provider<Logger> loggerProvider,
            Provider<MigrationPrompter> migrationPrompterProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<String> stringProvider,
            Provider<FavoritesIntentLauncher> myAccountLauncherProvider,
            Provider<PasswordManagerLauncher> passwordManagerLauncherProvider,
            Provider<FavoritesIntentLauncher> manageStorageLauncherProvider,
            Provider<FavoritesIntentLauncher> deleteAccountLauncherProvider,
            Provider<ActivityLauncher> launcherProvider,
            Provider<MediaActionsHandler> mediaActionsHandlerProvider,
            Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsProvider,
            Provider<ui.deeplink.DeepLinkRouter> deepLinkRouterProvider) {
        this.optionsProvider = optionsProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.loggerProvider = loggerProvider;
        this.migrationPrompterProvider = migrationPrompterProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.stringProvider = stringProvider;
        this.myAccountLauncherProvider = myAccountLauncherProvider;
        this.passwordManagerLauncherProvider = passwordManagerLauncherProvider;
        this.manageStorageLauncherProvider = manageStorageLauncherProvider;
        this.deleteAccountLauncherProvider = deleteAccountLauncherProvider;
        this.launcherProvider = launcherProvider;
        this.mediaActionsHandlerProvider = mediaActionsHandlerProvider;
        this.screenshotsAlbumItemActionsProvider = screenshotsAlbumItemActionsProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
    }

    @Override
    public DeepLinkRouter get() {
        // Each call builds a fresh router and calls all seventeen providers left to right, as Java
        // evaluates arguments, so a provider that throws skips the ones after it.
        return new DeepLinkRouter(optionsProvider.get(),
                bundleFactoryProvider.get(), apiConfigProvider.get(), sellaLioProvider.get(),
                authTokenStorageProvider.get(), loggerProvider.get(), migrationPrompterProvider.get(),
                analyticsServiceProvider.get(), stringProvider.get(), myAccountLauncherProvider.get(),
                passwordManagerLauncherProvider.get(), manageStorageLauncherProvider.get(), deleteAccountLauncherProvider.get(),
                launcherProvider.get(), mediaActionsHandlerProvider.get(), screenshotsAlbumItemActionsProvider.get(),
                deepLinkRouterProvider.get());
    }

}
