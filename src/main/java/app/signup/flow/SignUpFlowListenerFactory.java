package app.signup.flow;

import android.content.Context;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.minonia.android.notifications.NabChannelScheduler;
import com.minonia.salt.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SignUpFlowListener on every get(). Each one has its own resolved dependencies.
 */
public final class SignUpFlowListenerFactory implements Factory
{
    private final Provider<Log> logProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<ActivityStateHandler> uiUtilsProvider;
    private final Provider<AuthService> preferencesProvider;
    private final Provider<PreferenceManager> preferenceProvider;
    private final Provider<NabChannelScheduler> configProvider;


    /**
     * Order matters: preferencesProvider supplies AuthService, preferenceProvider the
     * PreferenceManager, and configProvider the NabChannelScheduler, matching the listener's
     * constructor.
     */
    public SignUpFlowListenerFactory(final Provider<Log> logProvider,
                                     final Provider<Context> contextProvider,
                                     final Provider<ActivityLauncher> launcherProvider,
                                     final Provider<ActivityStateHandler> uiUtilsProvider,
                                     final Provider<AuthService> preferencesProvider,
                                     final Provider<PreferenceManager> preferenceProvider,
                                     final Provider<NabChannelScheduler> configProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.launcherProvider = launcherProvider;
        this.uiUtilsProvider = uiUtilsProvider;
        this.preferencesProvider = preferencesProvider;
        this.preferenceProvider = preferenceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // All dependencies except the ActivityStateHandler are resolved here, once per listener.
        Log log = this.logProvider.get();
        Context context = this.contextProvider.get();
        ActivityLauncher aLauncherProvider = this.launcherProvider.get();
        // The provider is passed through unresolved, so the listener obtains a handler on each use
        // instead of holding a single instance.
        Provider<ActivityStateHandler> aUiUtilsProvider = this.uiUtilsProvider;
        AuthService preferences = this.preferencesProvider.get();
        PreferenceManager preferenceManager = this.preferenceProvider.get();
        NabChannelScheduler configManager = this.configProvider.get();
        return new SignUpFlowListener(log, context, aLauncherProvider, aUiUtilsProvider, preferences,
                preferenceManager, configManager);
    }

}
