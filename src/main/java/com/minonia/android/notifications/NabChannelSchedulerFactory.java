/*
 * Builds NabChannelScheduler instances for injection. The constructor only keeps the sixteen
 * providers, and resolution happens per get(). Nothing is cached, so every call yields a separate
 * scheduler whose dependencies are whatever the providers return at that moment.
 */
package com.minonia.android.notifications;

import android.content.Context;

import app.compat.BundleFactory;
import app.options.Options;
import app.token.Token;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.backgroundactions.MusicNotificationBuilder;
import com.minonia.android.backgroundactions.NotificationActionDispatcher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NabChannelSchedulerFactory implements Factory<NabChannelScheduler> {

    /**
     * Supplies the Context that the scheduler passes to every channel builder and handler it
     * creates.
     */
    private final Provider<Context> contextProvider;

    /**
     * Like tokenProvider, its value reaches every channel builder the scheduler constructs, but no
     * handler.
     */
    private final Provider<Options> optionsProvider;

    private final Provider<Token> tokenProvider;

    /**
     * The controller on which the scheduler registers, unregisters and resets channels. It is
     * resolved once per get() and stored in a final field, so one scheduler works with one
     * controller for its whole life.
     */
    private final Provider<NotificationController> notificationControllerProvider;

    /**
     * The scheduler reads the flashbacks, stories, print shop, message center and family share
     * flags from this manager on every refresh.
     */
    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    /**
     * Ends up in the scheduler field named settingsStore and reaches only channel 100's builder.
     */
    private final Provider<FeatureFlags> featureFlagsProvider;

    /**
     * Stored by the scheduler as channelSettings.
     */
    private final Provider<MusicNotificationBuilder> musicNotificationBuilderProvider;

    /**
     * Stored as channelConfig and shared by the builders of channels 100, 101, 102 and 103.
     */
    private final Provider<NotificationIntentFactory> notificationIntentFactoryProvider;

    /**
     * Stored as channelStore and passed to channel 100's action processor.
     */
    private final Provider<NotificationActionDispatcher> notificationActionDispatcherProvider;

    /**
     * Used by the flashbacks and stories dismiss handlers.
     */
    private final Provider<AnalyticsService> analyticsServiceProvider;

    /**
     * Reaches only channel 100's builder, as does placeholderHelperProvider.
     */
    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * Stored as channelLayout; only the message center builder of channel 104 receives it.
     */
    private final Provider<PreferencesStore> preferencesStoreProvider;

    private final Provider<PlaceholderHelper> placeholderHelperProvider;

    /**
     * Supplies the object whose sign-up object decides, together with the notifier handler state,
     * whether channel 105 exists.
     */
    private final Provider<SellaLio> sellaLioProvider;

    /**
     * The scheduler calls get() on this provider each time it evaluates or builds channel 105. If
     * the provider is unscoped, it may see a different handler each time.
     */
    private final Provider<NotifierHandler> notifierHandlerProvider;

    /**
     * Only the stories builder of channel 103 uses the resolved BundleFactory.
     */
    private final Provider<BundleFactory> bundleFactoryProvider;

    /**
     * Keeps each provider without calling get(), so creating the factory constructs no dependency.
     * The parameter order matches the scheduler's constructor.
     */
    public NabChannelSchedulerFactory(final Provider<Context> contextProvider,
                                      final Provider<Options> optionsProvider,
                                      final Provider<Token> tokenProvider,
                                      final Provider<NotificationController> notificationControllerProvider,
                                      final Provider<ApiConfigManager> apiConfigManagerProvider,
                                      final Provider<FeatureFlags> featureFlagsProvider,
                                      final Provider<MusicNotificationBuilder> musicNotificationBuilderProvider,
                                      final Provider<NotificationIntentFactory> notificationIntentFactoryProvider,
                                      final Provider<NotificationActionDispatcher> notificationActionDispatcherProvider,
                                      final Provider<AnalyticsService> analyticsServiceProvider,
                                      final Provider<ActivityLauncher> activityLauncherProvider,
                                      final Provider<PreferencesStore> preferencesStoreProvider,
                                      final Provider<PlaceholderHelper> placeholderHelperProvider,
                                      final Provider<SellaLio> sellaLioProvider,
                                      final Provider<NotifierHandler> notifierHandlerProvider,
                                      final Provider<BundleFactory> bundleFactoryProvider) {
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.tokenProvider = tokenProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.musicNotificationBuilderProvider = musicNotificationBuilderProvider;
        this.notificationIntentFactoryProvider = notificationIntentFactoryProvider;
        this.notificationActionDispatcherProvider = notificationActionDispatcherProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.notifierHandlerProvider = notifierHandlerProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
    }

    /**
     * Provider lookups happen in argument order, so a failing provider stops construction before
     * any later provider is consulted.
     */
    @Override
    public NabChannelScheduler get() {
        // Every dependency except the notifier handler is resolved at this point, in constructor
        // order. Each constructor parameter has a distinct type, so a swapped argument fails to
        // compile instead of passing the wrong object. The returned scheduler has not been started. Callers must call
        // start() before any channel, including the core channel 100, is registered with the
        // notifier.
        return new NabChannelScheduler(this.contextProvider.get(),
                                        this.optionsProvider.get(),
                                        this.tokenProvider.get(),
                                        this.notificationControllerProvider.get(),
                                        this.apiConfigManagerProvider.get(),
                                        this.featureFlagsProvider.get(),
                                        this.musicNotificationBuilderProvider.get(),
                                        this.notificationIntentFactoryProvider.get(),
                                        this.notificationActionDispatcherProvider.get(),
                                        this.analyticsServiceProvider.get(),
                                        this.activityLauncherProvider.get(),
                                        this.preferencesStoreProvider.get(),
                                        this.placeholderHelperProvider.get(),
                                        this.sellaLioProvider.get(),
                                        this.notifierHandlerProvider,
                                        this.bundleFactoryProvider.get());
    }
}
