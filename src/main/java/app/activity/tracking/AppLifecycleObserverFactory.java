/*
 * Builds AppLifecycleObserver instances for a Dagger Factory binding by holding one Provider per
 * constructor dependency. Nothing is resolved at construction. get() asks every provider for its
 * value and passes the seventeen results to the observer constructor in its parameter order. Each
 * call to get() creates a new observer, so a caller that needs one shared observer must keep the
 * instance it receives.
 */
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
 * Holds only final provider fields and no other state, so all of its work happens inside get().
 */
public final class AppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
    /**
     * Each provider field is set once in the constructor and is not read until get() runs.
     */
    private final Provider<ActivityLaunchTracker> activityLaunchTrackerProvider;
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<SignUpTierReporter> signUpTierReporterProvider;
    private final Provider<SessionTimer> sessionTimerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<PreferencesStore> preferencesProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<AppUpdateHandler> appUpdateHandlerProvider;
	private final Provider<ThreadFactory> threadFactoryProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SetupModeHelper> setupModeHelperProvider;
    private final Provider<SncConfigRequest> configRequestProvider;

    /**
     * Only stores the providers; calling get() on them here would resolve dependencies eagerly,
     * before any observer is requested. The parameter order matches the observer constructor's
     * order, with the launch tracker first.
     */
    public AppLifecycleObserverFactory(final Provider<ActivityLaunchTracker> activityLaunchTrackerProvider,
                                       final Provider<PlaybackController> playbackControllerProvider,
                                       final Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider,
                                       final Provider<SellaLio> sellaLioProvider,
                                       final Provider<SignUpTierReporter> signUpTierReporterProvider,
                                       final Provider<SessionTimer> sessionTimerProvider,
                                       final Provider<AnalyticsService> analyticsServiceProvider,
                                       final Provider<ApiConfigManager> apiConfigManagerProvider,
                                       final Provider<AuthTokenStorage> authTokenStorageProvider,
                                       final Provider<PreferencesStore> preferencesProvider,
                                       final Provider<NetworkManager> networkManagerProvider,
                                       final Provider<AppUpdateHandler> appUpdateHandlerProvider,
                                       final Provider<ThreadFactory> threadFactoryProvider,
                                       final Provider<JsonStore> jsonStoreProvider,
                                       final Provider<Logger> loggerProvider,
                                       final Provider<SetupModeHelper> setupModeHelperProvider,
                                       final Provider<SncConfigRequest> configRequestProvider) {
        this.activityLaunchTrackerProvider = activityLaunchTrackerProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.serviceHandlerFactoryProvider = serviceHandlerFactoryProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.signUpTierReporterProvider = signUpTierReporterProvider;
        this.sessionTimerProvider = sessionTimerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.appUpdateHandlerProvider = appUpdateHandlerProvider;
		this.threadFactoryProvider = threadFactoryProvider;
		this.jsonStoreProvider = jsonStoreProvider;
		this.loggerProvider = loggerProvider;
        this.setupModeHelperProvider = setupModeHelperProvider;
        this.configRequestProvider = configRequestProvider;
    }

    /**
     * Resolves every provider on each call, in argument order; if any provider throws, no observer
     * is created.
     */
    @Override
    public AppLifecycleObserver get() {
        // The argument order must match the observer constructor's parameter order exactly, since
        // each value is bound by position.
        return new AppLifecycleObserver(
                activityLaunchTrackerProvider.get(),
                playbackControllerProvider.get(),
                serviceHandlerFactoryProvider.get(),
                sellaLioProvider.get(),
                signUpTierReporterProvider.get(),
                sessionTimerProvider.get(),
                analyticsServiceProvider.get(),
                apiConfigManagerProvider.get(),
                authTokenStorageProvider.get(),
                preferencesProvider.get(),
                networkManagerProvider.get(),
                appUpdateHandlerProvider.get(),
                threadFactoryProvider.get(),
                jsonStoreProvider.get(),
                loggerProvider.get(),
                setupModeHelperProvider.get(),
                configRequestProvider.get());
    }
}
