/*
 * Builds IntentActivityManagerImpl instances for Dagger from fifteen injected providers. The
 * constructor only stores the providers and resolves none of them. Each get() call resolves
 * thirteen of them in field order and constructs a new manager from the results. Two calls
 * therefore yield two separate managers, each wired to whatever the providers returned at that
 * moment. The other two providers are handed to the manager as providers rather than as values.
 */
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
 * Implements the raw Factory type, so get() is declared to return Object and a caller must cast
 * the result before using it as the manager.
 */
public final class IntentActivityManagerFactory implements Factory {
    /**
     * Every provider field is assigned once in the constructor and read on each get() call;
     * nothing resolved from them is cached in this factory.
     */
    private final Provider<Context> contextProvider;

    private final Provider<AuthStateManager> authManagerProvider;

    private final Provider<DownloadEndPoint> downloadEndPointProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    private final Provider<OfflineModeManager> offlineModeManagerProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<ActivityStateHandler> activityStateHandlerProvider;

    private final Provider<LargeFileWarningDialogFactory> warningDialogFactoryProvider;

    private final Provider<ActivityRuntimeState> activityRuntimeStateProvider;

    private final Provider<PlayNowHandler> playNowHandlerProvider;

    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;

    /**
     * Stores the providers without calling any of them, so building the factory has no side
     * effects. A null among the thirteen providers that get() resolves only fails, with a
     * NullPointerException, once get() dereferences it.
     */
    public IntentActivityManagerFactory(final Provider<Context> contextProvider, final Provider<AuthStateManager> authManagerProvider,
            final Provider<DownloadEndPoint> downloadEndPointProvider, final Provider<ApiConfigManager> apiConfigManagerProvider,
            final Provider<Logger> loggerProvider, final Provider<PreferenceManager> preferenceManagerProvider,
            final Provider<OfflineModeManager> offlineModeManagerProvider, final Provider<Resources> resourcesProvider,
            final Provider<ActivityStateHandler> activityStateHandlerProvider, final Provider<LargeFileWarningDialogFactory> warningDialogFactoryProvider,
            final Provider<ActivityRuntimeState> activityRuntimeStateProvider, final Provider<PlayNowHandler> playNowHandlerProvider,
                                              final Provider<BundleFactory> bundleFactoryProvider,
                                              final Provider<Options> optionsProvider, final Provider<ActivityLauncher> activityLauncherProvider) {
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
        this.downloadEndPointProvider = downloadEndPointProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.activityStateHandlerProvider = activityStateHandlerProvider;
        this.warningDialogFactoryProvider = warningDialogFactoryProvider;
        this.activityRuntimeStateProvider = activityRuntimeStateProvider;
        this.playNowHandlerProvider = playNowHandlerProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.optionsProvider = optionsProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    @Override
    public Object get() {
        final Context context = contextProvider.get();
        final AuthStateManager authManager = authManagerProvider.get();
        final DownloadEndPoint downloadEndPoint = downloadEndPointProvider.get();
        final ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
        final Logger logger = loggerProvider.get();
        final PreferenceManager preferenceManager = preferenceManagerProvider.get();
        final OfflineModeManager offlineModeManager = offlineModeManagerProvider.get();
        final Resources resources = resourcesProvider.get();
        // activityStateHandlerProvider and playNowHandlerProvider are passed on unresolved. ActivityStateHandler and
        // PlayNowHandler are therefore fetched only when a last-action or play-now request needs
        // them, and fetched again on each such request.
        final LargeFileWarningDialogFactory warningDialogFactory = warningDialogFactoryProvider.get();
        // The runtime state, bundle factory, options and launcher are each resolved once here and
        // then held by the manager for its whole life, unlike the two providers passed on
        // unresolved.
        final ActivityRuntimeState activityRuntimeState = activityRuntimeStateProvider.get();
        final BundleFactory bundleFactory = bundleFactoryProvider.get();
        final Options options = optionsProvider.get();
        final ActivityLauncher activityLauncher = activityLauncherProvider.get();
        // Arguments map by position onto IntentActivityManagerImpl's constructor: the two
        // unresolved providers fill the ninth and twelfth slots, and bundleFactory comes before
        // options, matching that parameter list.
        return new IntentActivityManagerImpl(context, authManager, downloadEndPoint, apiConfigManager, logger, preferenceManager, offlineModeManager, resources, activityStateHandlerProvider, warningDialogFactory, activityRuntimeState, playNowHandlerProvider, bundleFactory, options, activityLauncher);
	}
}
