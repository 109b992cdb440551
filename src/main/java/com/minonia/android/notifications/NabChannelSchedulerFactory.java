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

/**
 * Creates a NabChannelScheduler from sixteen providers. Nothing is cached here, so each call to
 * get() builds a separate scheduler with its own dependency lookups.
 */
public final class NabChannelSchedulerFactory implements Factory<NabChannelScheduler> {

    private final Provider<Context> contextProvider;

    private final Provider<Options> buildFactoryProvider;

    private final Provider<Token> actionFactoryProvider;

    private final Provider<NotificationController> notifierProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<FeatureFlags> settingsStoreProvider;

    private final Provider<MusicNotificationBuilder> channelSettingsProvider;

    private final Provider<NotificationIntentFactory> channelConfigProvider;

    private final Provider<NotificationActionDispatcher> channelStoreProvider;

    private final Provider<AnalyticsService> analyticsLoggerProvider;

    private final Provider<ActivityLauncher> activityLauncherProvider;

    private final Provider<PreferencesStore> channelLayoutProvider;

    private final Provider<PlaceholderHelper> dialogHelperProvider;

    private final Provider<SellaLio> sellaLioProvider;

    /**
     * This is the only provider that is forwarded unresolved. The scheduler fetches the handler
     * each time it checks family share, not once when it is built.
     */
    private final Provider<NotifierHandler> notifierHandlerProvider;

    private final Provider<BundleFactory> channelPrefsProvider;

    /**
     * Only stores the providers. No dependency is created until get() is called, so building the
     * factory never triggers dependency creation.
     */
    public NabChannelSchedulerFactory(final Provider<Context> contextProvider,
                                      final Provider<Options> buildFactoryProvider,
                                      final Provider<Token> actionFactoryProvider,
                                      final Provider<NotificationController> notifierProvider,
                                      final Provider<ApiConfigManager> apiConfigManagerProvider,
                                      final Provider<FeatureFlags> settingsStoreProvider,
                                      final Provider<MusicNotificationBuilder> channelSettingsProvider,
                                      final Provider<NotificationIntentFactory> channelConfigProvider,
                                      final Provider<NotificationActionDispatcher> channelStoreProvider,
                                      final Provider<AnalyticsService> analyticsLoggerProvider,
                                      final Provider<ActivityLauncher> activityLauncherProvider,
                                      final Provider<PreferencesStore> channelLayoutProvider,
                                      final Provider<PlaceholderHelper> dialogHelperProvider,
                                      final Provider<SellaLio> sellaLioProvider,
                                      final Provider<NotifierHandler> notifierHandlerProvider,
                                      final Provider<BundleFactory> channelPrefsProvider) {
        this.contextProvider = contextProvider;
        this.buildFactoryProvider = buildFactoryProvider;
        this.actionFactoryProvider = actionFactoryProvider;
        this.notifierProvider = notifierProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.channelSettingsProvider = channelSettingsProvider;
        this.channelConfigProvider = channelConfigProvider;
        this.channelStoreProvider = channelStoreProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.channelLayoutProvider = channelLayoutProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.notifierHandlerProvider = notifierHandlerProvider;
        this.channelPrefsProvider = channelPrefsProvider;
    }

    @Override
    public NabChannelScheduler get() {
        // Every dependency except the notifier handler is resolved at this point, in constructor
        // order. Each constructor parameter has a distinct type, so a swapped argument fails to
        // compile instead of passing the wrong object. Some field names do not match the
        // scheduler's parameter names, so match them by type. For example, buildFactoryProvider
        // supplies the Options. The returned scheduler has not been started. Callers must call
        // start() before any channel, including the core channel 100, is registered with the
        // notifier.
        return new NabChannelScheduler(this.contextProvider.get(),
                                        this.buildFactoryProvider.get(),
                                        this.actionFactoryProvider.get(),
                                        this.notifierProvider.get(),
                                        this.apiConfigManagerProvider.get(),
                                        this.settingsStoreProvider.get(),
                                        this.channelSettingsProvider.get(),
                                        this.channelConfigProvider.get(),
                                        this.channelStoreProvider.get(),
                                        this.analyticsLoggerProvider.get(),
                                        this.activityLauncherProvider.get(),
                                        this.channelLayoutProvider.get(),
                                        this.dialogHelperProvider.get(),
                                        this.sellaLioProvider.get(),
                                        this.notifierHandlerProvider,
                                        this.channelPrefsProvider.get());
    }
}
