/*
 * Assembles a new SignUpFlowListener on each get from seven injected providers, keeping the
 * providers themselves until get runs.
 */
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

public final class SignUpFlowListenerFactory implements Factory
{
    private final Provider<Log> logProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<ActivityStateHandler> activityStateHandlerProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<PreferenceManager> preferenceProvider;
    private final Provider<NabChannelScheduler> nabChannelSchedulerProvider;


    /**
     * Order matters: authServiceProvider supplies AuthService, preferenceProvider the
     * PreferenceManager, and nabChannelSchedulerProvider the NabChannelScheduler, matching the listener's
     * constructor.
     */
    public SignUpFlowListenerFactory(final Provider<Log> logProvider,
                                     final Provider<Context> contextProvider,
                                     final Provider<ActivityLauncher> launcherProvider,
                                     final Provider<ActivityStateHandler> activityStateHandlerProvider,
                                     final Provider<AuthService> authServiceProvider,
                                     final Provider<PreferenceManager> preferenceProvider,
                                     final Provider<NabChannelScheduler> nabChannelSchedulerProvider) {
        // Stores the providers without checking them, so a null one only fails when get calls it.
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.launcherProvider = launcherProvider;
        this.activityStateHandlerProvider = activityStateHandlerProvider;
        this.authServiceProvider = authServiceProvider;
        this.preferenceProvider = preferenceProvider;
        this.nabChannelSchedulerProvider = nabChannelSchedulerProvider;
    }

    @Override
    public Object get() {
        // Resolved in the listener's parameter order; if any provider throws, no listener is
        // built.
        Log log = this.logProvider.get();
        Context context = this.contextProvider.get();
        ActivityLauncher activityLauncher = this.launcherProvider.get();
        AuthService authService = this.authServiceProvider.get();
        PreferenceManager preferenceManager = this.preferenceProvider.get();
        NabChannelScheduler nabChannelScheduler = this.nabChannelSchedulerProvider.get();
        // The ActivityStateHandler provider is passed through unresolved, so the listener obtains a
        // handler on each use instead of holding a single instance.
        return new SignUpFlowListener(log, context, activityLauncher, this.activityStateHandlerProvider, authService,
                preferenceManager, nabChannelScheduler);
    }

}
