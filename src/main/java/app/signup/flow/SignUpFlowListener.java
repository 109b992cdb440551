/*
 * Handles the end and the resumption of the sign-up data-class selection screen. On success it
 * saves state under the value returned by authService.clearCache, stores the app.state setting,
 * notifies the channel scheduler, marks dataclass_settings_actioned in the general preferences and
 * opens the main activity. On resume it saves the screen's bundle under the auth server URL. Both
 * callbacks obtain the ActivityStateHandler from its provider at call time.
 */
package app.signup.flow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.minonia.android.l0.search.ui.module.SearchUtils;
import com.minonia.android.notifications.NabChannelScheduler;
import com.minonia.salt.util.Log;

import javax.inject.Provider;

public class SignUpFlowListener implements SignUpFlowSelectDataClassesListener{

    private final Log logger;
    private final Context context;
    private final ActivityLauncher launcher;
    private final Provider<ActivityStateHandler> activityStateHandlerProvider;
    private final AuthService authService;
    private final PreferenceManager insidePreferenceProvider;
    private final NabChannelScheduler nabChannelScheduler;

    public SignUpFlowListener(final Log logger,
                              final Context context,
                              final ActivityLauncher launcher,
                              final Provider<ActivityStateHandler> activityStateHandlerProvider,
                              final AuthService authService,
                              final PreferenceManager insidePreferenceProvider,
                              final NabChannelScheduler nabChannelScheduler) {
        this.logger = logger;
        this.context = context;
        this.launcher = launcher;
        this.activityStateHandlerProvider = activityStateHandlerProvider;
        this.authService = authService;
        this.insidePreferenceProvider = insidePreferenceProvider;
        this.nabChannelScheduler = nabChannelScheduler;
    }

    /**
     * Returns the server URL, used as the key for resumed state; onScreenResumed skips saving when
     * it is null or empty.
     */
    public String getRequestKey() {
        return authService.getServerUrl();
    }

    @Override
    public void onScreenFinishedSuccess( Context context) {
        logger.d("a", "onScreenFinishedSuccess(%s)", context);
        final ActivityStateHandler activityStateHandler = activityStateHandlerProvider.get();
        // Saves a null bundle under whatever clearCache returns, so the cache is cleared as part
        // of this step.
        activityStateHandler.saveState(authService.clearCache(), null);

        logger.d("a", "updateProvisionedSettings()");
        SearchUtils.putSetting("app.state", 1, this.context);
        nabChannelScheduler.onConfigChanged();

        SharedPreferences.Editor editor = insidePreferenceProvider.getGeneralPreferences().edit();
        editor.putBoolean("dataclass_settings_actioned", true);
        // apply writes to disk in the background while the in-memory value changes at once.
        editor.apply();

        logger.d("a", "showMainActivity()");
        launcher.launchMainActivity(context, new Intent());
    }

    @Override
    public void onScreenResumed( Bundle bundle) {
        logger.d("a", "onScreenResumed(%s)", bundle);

        // Each getRequestKey call asks authService again, since nothing is cached between the
        // three calls.
        if (activityStateHandlerProvider != null
                && this.getRequestKey() != null && !this.getRequestKey().isEmpty()) {
            activityStateHandlerProvider.get().saveState(this.getRequestKey(), bundle);
        }
    }
}
