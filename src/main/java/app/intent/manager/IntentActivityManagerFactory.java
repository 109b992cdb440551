package app.intent.manager;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.minonia.android.logging.Logger;

import app.compat.CompatItemC;
import app.options.Options;

import e.b.d_2;

import f.a.a;

/**
 * Each get() builds a new IntentActivityManagerImpl and nothing is cached. Separate calls
 * therefore yield separate managers, each with its own listener and success flag.
 */
public final class IntentActivityManagerFactory implements d_2 {
    private final a<Context> contextProvider;

    private final a<AuthStateManager> authManagerProvider;

    private final a<DownloadEndPoint> userEndpointProvider;

    private final a<ApiConfigManager> apiConfigManagerProvider;

    private final a<Logger> loggerProvider;

    private final a<PreferenceManager2> userSettingsProvider;

    private final a<OfflineModeManager> authStatusProvider;

    private final a<Resources> resourcesProvider;

    private final a<ActivityStateHandler> utilProvider;

    private final a<LargeFileWarningDialogFactory> warningDialogFactoryProvider;

    private final a<ActivityRuntimeState> buildConfigProvider;

    private final a<PlayNowHandler> playNowStateProvider;

    private final a<CompatItemC> intentFactoryProvider;
    private final a<Options> activityIntentHelperProvider;
    private final a<ActivityLauncher> activityLauncherProvider;

    /**
     * Only stores the providers, and none is resolved until get(). The order must match the
     * positions expected by IntentActivityManagerImpl's constructor.
     */
    public IntentActivityManagerFactory(final a<Context> contextProvider, final a<AuthStateManager> authManagerProvider,
            final a<DownloadEndPoint> userEndpointProvider, final a<ApiConfigManager> apiConfigManagerProvider,
            final a<Logger> loggerProvider, final a<PreferenceManager2> userSettingsProvider,
            final a<OfflineModeManager> authStatusProvider, final a<Resources> resourcesProvider,
            final a<ActivityStateHandler> utilProvider, final a<LargeFileWarningDialogFactory> warningDialogFactoryProvider,
            final a<ActivityRuntimeState> buildConfigProvider, final a<PlayNowHandler> playNowStateProvider,
                                              final a<CompatItemC> intentFactoryProvider,
                                              final a<Options> activityIntentHelperProvider, final a<ActivityLauncher> activityLauncherProvider) {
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
        final PreferenceManager2 userSettings = userSettingsProvider.get();
        final OfflineModeManager authStatus = authStatusProvider.get();
        final Resources resources = resourcesProvider.get();
        // utilProvider and playNowStateProvider are passed on unresolved. ActivityStateHandler and
        // PlayNowHandler are therefore fetched only when a last-action or play-now request needs
        // them, and fetched again on each such request.
        final a<ActivityStateHandler> utilProvider = this.utilProvider;
        final LargeFileWarningDialogFactory warningDialogFactory = warningDialogFactoryProvider.get();
        final ActivityRuntimeState buildConfig = buildConfigProvider.get();
        final a<PlayNowHandler> playNowStateProvider = this.playNowStateProvider;
        final CompatItemC intentFactory = intentFactoryProvider.get();
        final Options activityIntentHelper = activityIntentHelperProvider.get();
        final ActivityLauncher activityLauncher = activityLauncherProvider.get();
        return new IntentActivityManagerImpl(context, authManager, userEndpoint, apiConfigManager, logger, userSettings, authStatus, resources, utilProvider, warningDialogFactory, buildConfig, playNowStateProvider, intentFactory, activityIntentHelper, activityLauncher);
	}
}
