package app.intent.manager;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.minonia.android.logging.Logger;

import app.compat.BundleFactory;
import app.options.Options;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new IntentActivityManagerImpl and nothing is cached. Separate calls
 * therefore yield separate managers, each with its own listener and success flag.
 */
public final class IntentActivityManagerFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<AuthStateManager> authManagerProvider;

    private final Provider<DownloadEndPoint> userEndpointProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<PreferenceManager> userSettingsProvider;

    private final Provider<OfflineModeManager> authStatusProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ActivityStateHandler> utilProvider;

    private final Provider<LargeFileWarningDialogFactory> warningDialogFactoryProvider;

    private final Provider<ActivityRuntimeState> buildConfigProvider;

    private final Provider<PlayNowHandler> playNowStateProvider;

    private final Provider<BundleFactory> intentFactoryProvider;
    private final Provider<Options> activityIntentHelperProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * Only stores the providers, and none is resolved until get(). The order must match the
     * positions expected by IntentActivityManagerImpl's constructor.
     */
    public IntentActivityManagerFactory(final Provider<Context> contextProvider, final Provider<AuthStateManager> authManagerProvider,
            final Provider<DownloadEndPoint> userEndpointProvider, final Provider<ApiConfigManager> apiConfigManagerProvider,
            final Provider<Logger> loggerProvider, final Provider<PreferenceManager> userSettingsProvider,
            final Provider<OfflineModeManager> authStatusProvider, final Provider<Resources> resourcesProvider,
            final Provider<ActivityStateHandler> utilProvider, final Provider<LargeFileWarningDialogFactory> warningDialogFactoryProvider,
            final Provider<ActivityRuntimeState> buildConfigProvider, final Provider<PlayNowHandler> playNowStateProvider,
                                              final Provider<BundleFactory> intentFactoryProvider,
                                              final Provider<Options> activityIntentHelperProvider, final Provider<ActivityLauncher> activityLauncherProvider) {
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
        this.userEndpointProvider = userEndpointProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.authStatusProvider = authStatusProvider;
        this.resourcesProvider = resourcesProvider;
        this.utilProvider = utilProvider;
        this.warningDialogFactoryProvider = warningDialogFactoryProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.playNowStateProvider = playNowStateProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.activityIntentHelperProvider = activityIntentHelperProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    @Override
    public Object get() {
        // All other dependencies are resolved eagerly, once per get(), in this order. A provider
        // that throws stops construction.
        final Context context = contextProvider.get();
        final AuthStateManager authManager = authManagerProvider.get();
        final DownloadEndPoint userEndpoint = userEndpointProvider.get();
        final ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        final Logger logger = loggerProvider.get();
        final PreferenceManager userSettings = userSettingsProvider.get();
        final OfflineModeManager authStatus = authStatusProvider.get();
        final Resources resources = resourcesProvider.get();
        // utilProvider and playNowStateProvider are passed on unresolved. ActivityStateHandler and
        // PlayNowHandler are therefore fetched only when a last-action or play-now request needs
        // them, and fetched again on each such request.
        final Provider<ActivityStateHandler> utilProvider = this.utilProvider;
        final LargeFileWarningDialogFactory warningDialogFactory = warningDialogFactoryProvider.get();
        final ActivityRuntimeState buildConfig = buildConfigProvider.get();
        final Provider<PlayNowHandler> playNowStateProvider = this.playNowStateProvider;
        final BundleFactory intentFactory = intentFactoryProvider.get();
        final Options activityIntentHelper = activityIntentHelperProvider.get();
        final ActivityLauncher activityLauncher = activityLauncherProvider.get();
        return new IntentActivityManagerImpl(context, authManager, userEndpoint, apiConfigManager, logger, userSettings, authStatus, resources, utilProvider, warningDialogFactory, buildConfig, playNowStateProvider, intentFactory, activityIntentHelper, activityLauncher);
	}
}
