package app.activity.tracking;

import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.fragments.di.singletons.SetupModeHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.snc.SncConfigRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a new observer on every get(). Providers are held rather than resolved up front, so each
 * dependency is fetched only when get() is called.
 */
public final class AppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
    private final Provider<ActivityLaunchTracker> activityHelperProvider;
    private final Provider<PlaybackController> backupStateProvider;
    private final Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<SignUpTierReporter> syncEngineProvider;
    private final Provider<SessionTimer> sessionTrackerProvider;
    private final Provider<AnalyticsService> analyticsTrackerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AuthTokenStorage> environmentProvider;
    private final Provider<PreferencesStore> preferencesProvider;
    private final Provider<NetworkManager> networkMonitorProvider;
    private final Provider<AppUpdateHandler> updateCheckerProvider;
	private final Provider<ThreadFactory> threadFactoryProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SetupModeHelper> featureGateProvider;
    private final Provider<SncConfigRequest> configRequestProvider;

    /**
     * Providers are stored as given. None is invoked here, so building the factory creates no
     * dependency.
     */
    public AppLifecycleObserverFactory(final Provider<ActivityLaunchTracker> activityHelperProvider,
                                       final Provider<PlaybackController> backupStateProvider,
                                       final Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider,
                                       final Provider<SellaLio> sellaLioProvider,
                                       final Provider<SignUpTierReporter> syncEngineProvider,
                                       final Provider<SessionTimer> sessionTrackerProvider,
                                       final Provider<AnalyticsService> analyticsTrackerProvider,
                                       final Provider<ApiConfigManager> apiConfigManagerProvider,
                                       final Provider<AuthTokenStorage> environmentProvider,
                                       final Provider<PreferencesStore> preferencesProvider,
                                       final Provider<NetworkManager> networkMonitorProvider,
                                       final Provider<AppUpdateHandler> updateCheckerProvider,
                                       final Provider<ThreadFactory> threadFactoryProvider,
                                       final Provider<JsonStore> jsonStoreProvider,
                                       final Provider<Logger> loggerProvider,
                                       final Provider<SetupModeHelper> featureGateProvider,
                                       final Provider<SncConfigRequest> configRequestProvider) {
        this.activityHelperProvider = activityHelperProvider;
        this.backupStateProvider = backupStateProvider;
        this.serviceHandlerFactoryProvider = serviceHandlerFactoryProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.syncEngineProvider = syncEngineProvider;
        this.sessionTrackerProvider = sessionTrackerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.environmentProvider = environmentProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.updateCheckerProvider = updateCheckerProvider;
		this.threadFactoryProvider = threadFactoryProvider;
		this.jsonStoreProvider = jsonStoreProvider;
		this.loggerProvider = loggerProvider;
        this.featureGateProvider = featureGateProvider;
        this.configRequestProvider = configRequestProvider;
    }

    @Override
    public AppLifecycleObserver get() {
        // Arguments must follow the observer constructor's parameter order, which puts the
        // activity helper before the playback controller, unlike the field order there. Each
        // provider's get() is called once per observer, and whether that yields a shared or new
        // instance depends on the provider.
        return new AppLifecycleObserver(
                activityHelperProvider.get(),
                backupStateProvider.get(),
                serviceHandlerFactoryProvider.get(),
                sellaLioProvider.get(),
                syncEngineProvider.get(),
                sessionTrackerProvider.get(),
                analyticsTrackerProvider.get(),
                apiConfigManagerProvider.get(),
                environmentProvider.get(),
                preferencesProvider.get(),
                networkMonitorProvider.get(),
                updateCheckerProvider.get(),
                threadFactoryProvider.get(),
                jsonStoreProvider.get(),
                loggerProvider.get(),
                featureGateProvider.get(),
                configRequestProvider.get());
    }
}
