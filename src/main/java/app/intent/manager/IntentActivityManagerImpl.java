/*
 * Turns action-string intents into launches of concrete screens and runs the authentication
 * hand-off that comes before them. handleIntent and setUsername enter through startAuthFlow, which
 * either starts the consent screen with the original intent attached as an extra, or passes that
 * intent through handleIntentWithFlag to startActivity. startActivityForAction then matches the
 * action against strings supplied by ActivityLauncher, picks an activity class, fills its extras
 * and starts it in a new task. The instance shares two pieces of state: a weakly held AuthListener
 * that receives auth outcomes, and an authSucceeded flag. Config changes arrive through
 * onConfigChanged, which keeps the print shop component in step and can notify read-only mode.
 */
package app.intent.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appexit.AuthListener;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.FamilyShareActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector;
import com.bridato.syncdrive.android.ui.util.ActivityState;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.minonia.android.features.trashcan.view.TrashCanActivity;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.compat.BundleFactory;
import app.options.Options;
import javax.inject.Provider;

import java.lang.ref.WeakReference;

public class IntentActivityManagerImpl implements AuthService, ApiConfigManager.ConfigChangeListener {
    private final Context context;

    private final AuthStateManager authManager;

    private final DownloadEndPoint downloadEndPoint;

    private final ApiConfigManager apiConfigManager;

    private final Logger logger;

    private final PreferenceManager userSettings;

    private final OfflineModeManager offlineModeManager;

    private final Provider<ActivityStateHandler> activityStateHandlerProvider;

    private final LargeFileWarningDialogFactory warningDialogFactory;

    private final ActivityRuntimeState activityRuntimeState;
    /**
     * Bound to the main looper in the constructor, so the delayed read-only notifications always
     * run on the UI thread, whichever thread called applyAuthStage or onConfigChanged.
     */
    private final Handler mainHandler;
    private final Provider<PlayNowHandler> playNowStateProvider;
    final Options activityIntentHelper;
    final BundleFactory intentFactory;
    /**
     * Held weakly, so this manager does not keep the listener alive; once the listener is
     * collected, getAuthListener returns null and the notifications are skipped or logged.
     */
    private WeakReference<AuthListener> authListener;
    /**
     * Set to true by applyAuthStage and by onConfigChanged. No method of this class sets it back
     * to false, and resetAuth leaves it untouched.
     */
    private boolean authSucceeded = false;
    private final ActivityLauncher activityLauncher;

    public IntentActivityManagerImpl(final Context context, final AuthStateManager authManager, final DownloadEndPoint downloadEndPoint,
            final ApiConfigManager apiConfigManager, final Logger logger, final PreferenceManager userSettings,
            final OfflineModeManager offlineModeManager, final Resources resources, final Provider<ActivityStateHandler> activityStateHandlerProvider,
            final LargeFileWarningDialogFactory warningDialogFactory, final ActivityRuntimeState activityRuntimeState,
            final Provider<PlayNowHandler> playNowStateProvider, final BundleFactory intentFactory, final Options activityIntentHelper, final ActivityLauncher activityLauncher) {
        this.context = context;
        this.authManager = authManager;
        this.downloadEndPoint = downloadEndPoint;
        this.apiConfigManager = apiConfigManager;
        this.logger = logger;
        this.userSettings = userSettings;
        this.offlineModeManager = offlineModeManager;
        this.activityStateHandlerProvider = activityStateHandlerProvider;
        this.warningDialogFactory = warningDialogFactory;
        this.activityRuntimeState = activityRuntimeState;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.playNowStateProvider = playNowStateProvider;
        this.intentFactory = intentFactory;
        this.activityIntentHelper = activityIntentHelper;
        this.activityLauncher = activityLauncher;
    }

    /**
     * The setRetryEnabled argument has two uses. It travels as the "no_auth_if_succeed_earlier"
     * extra to the consent screen, or it is passed to authManager.setRetryEnabled, whose return
     * value becomes the waiting_for_auth flag.
     */
    private void startAuthFlow(boolean setRetryEnabled, final Intent continueAuthFlowIntent) {
        if (apiConfigManager.isFeatureEnabled("userConsentCollection")) {
            Intent i = new Intent(getConsentAction());
            i.putExtra("no_auth_if_succeed_earlier", setRetryEnabled);
            i.putExtra("continue_auth_flow_intent", continueAuthFlowIntent);
            // The consent action routes to ConsentConnectingActivity, which is the only branch
            // that receives just FLAG_ACTIVITY_NEW_TASK and so keeps the current task's stack.
            startActivity(i);
        } else {
            this.handleIntentWithFlag(continueAuthFlowIntent, authManager.setRetryEnabled(setRetryEnabled));
        }
    }

    /**
     * The return value reports whether a listener was present to notify. Callers use false to
     * schedule a single retry one second later.
     */
    private boolean notifyAuthReadOnly() {
        logger.d("IntentActivityManagerImpl", "handleOnAuthReadOnly, mAuthListener: %s", getAuthListener());
        if (getAuthListener() != null) {
            getAuthListener().onAuthReadOnly(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when an activity was started. It returns false for a null context, an
     * empty or null action, and an action that matches no branch. Branches are tested in order and
     * the first match wins, so if two launcher getters returned the same string, only the earlier
     * branch could be reached.
     */
    private boolean startActivityForAction(Intent intent, Bundle bundle) {
        if (this.context == null) {
            logger.e("IntentActivityManagerImpl", "context is null in startActivity()");
            return false;
        }
        final String action = intent.getAction();

        if (!TextUtils.isEmpty(action)) {

            Intent startIntent = null;
            if (getDeviceId().equals(action)) {
                // The bundle belongs to the caller and is written in place; startActivity always
                // passes a fresh Bundle, while the recursive last-action call passes the
                // remembered state's bundle.
                bundle.putString("adapter_type", "PICTURE");
                startIntent = new Intent(context, GridListViewPager.class);
                startIntent.putExtras(bundle);
            }  else if (getClientId().equals(action)) {
                bundle.putString("adapter_type", "GALLERY");
                startIntent = new Intent(context, GridListViewPager.class);
                startIntent.putExtras(bundle);
            } else if (activityLauncher.getActionPicturesCategory().equals(action) || activityLauncher.getActionGalleryCategory().equals(action)
                    || activityLauncher.getActionVideosCategory().equals(action)) {
                startIntent = new Intent(context, GridActivity.class);
                startIntent.putExtras(bundle);
            } else if (getLoginUrl().equals(action)) {
                startIntent = new Intent(context, MusicViewPager.class);
                // For the music action, a bundle flagged "is_picker_for_get_content" switches the
                // target to MainMenuActivity and drops the bundle, but the intent's own extras are
                // still copied further down.
                if (bundle != null) {
                    if (!bundle.getBoolean("is_picker_for_get_content", false)) {
                        startIntent.putExtras(bundle);
                    } else {
                        startIntent = new Intent(context, MainMenuActivity.class);
                    }
                }
            } else if (activityLauncher.getActionMusicCategory().equals(action)) {
                startIntent = new Intent(context, SongsActivity.class);
                startIntent.putExtras(bundle);
            } else if (activityLauncher.getActionMusicArtist().equals(action)) {
                startIntent = new Intent(context, ArtistViewPager.class);
                startIntent.putExtras(bundle);
            } else if (activityLauncher.getActionPlayNow().equals(action)) {
                // Play now opens PlayNowActivity only when a provider exists and its handler
                // reports a non-empty queue; otherwise it opens MusicViewPager. No bundle extras
                // are attached in either case.
                if (playNowStateProvider != null && !playNowStateProvider.get().isPlayNowEmpty()) {
                    startIntent = new Intent(context, PlayNowActivity.class);
                } else {
                    startIntent = new Intent(context, MusicViewPager.class);
                }
            } else if (getLastError().equals(action)) {
                bundle.putString("adapter_type", "MOVIE");
                startIntent = new Intent(context, GridListViewPager.class);
                startIntent.putExtras(bundle);
            } else if (getRefreshToken().equals(action)) {
                // Documents always open sorted by "versionCreated" descending. A caller-supplied
                // "name" is kept, and the string resource is used only when the bundle has none.
                bundle.putString("adapter_type", "DOCUMENT");
                bundle.putString("field", "versionCreated");
                bundle.putString("direction", "desc");
                if (!bundle.containsKey("name")) {
                    bundle.putString("name", context.getString(R.string.dataclass_docs));
                }
                bundle.putInt("options_menu_res_id", R.menu.documents_options_menu);
                startIntent = new Intent(context, GridListViewPager.class);
                startIntent.putExtras(bundle);
            } else if (getCookie().equals(action)) {
                // Unlike the documents branch, both "adapter_type" and "name" are defaults here,
                // so values already in the bundle win; for example, a bundle carrying adapter_type
                // "X" opens ListActivity with "X".
                if (!bundle.containsKey("adapter_type")) {
                    bundle.putString("adapter_type", "REPOSITORY");
                }
                String dataClassName = context.getString(R.string.dataclass_files);
                if (!bundle.containsKey("name")) {
                    bundle.putString("name", dataClassName);
                }
                startIntent = new Intent(context, ListActivity.class);
                startIntent.putExtras(bundle);
            } else if (getProfile().equals(action)) {
                bundle.putString("adapter_type", "CONTACTS");
                startIntent = new Intent(context, ConnectionsViewPager.class);
                startIntent.putExtras(bundle);
            }  else if (getUsername().equals(action)) {
            startIntent = activityLauncher.createIntentForSettings(context);
            startIntent.putExtras(bundle);
            } else if (activityLauncher.getActionAbout().equals(action)) {
                startIntent = new Intent(context, AboutActivity.class);
                startIntent.putExtras(bundle);
            } else if (getServerUrl().equals(action)) {
                startIntent = new Intent(context, SignUpFlowStepDataClassesActivity.class);
                startIntent.putExtra("no_home_as_up", true);
            } else if (getUserId().equals(action)) {
                startIntent = new Intent(context, MainMenuActivity.class);
            } else if (getSecret().equals(action)) {
                startIntent = new Intent(context, SupportActivity.class);
            } else if (getPassword().equals(action)) {
                startIntent = new Intent(context, TrashCanActivity.class);
            } else if (activityLauncher.getActionBetaLab().equals(action)) {
                // An implicit intent carrying only an action string, so the system resolves which
                // component receives it.
                startIntent= new Intent("com.bridato.syncdrive.android.feature.betalab.ActionBetaLab");
            } else if (getAuthToken().equals(action)) {
                startIntent = new Intent(context, FamilyShareActivity.class);
            } else if (getConsentAction().equals(action)) {
                startIntent = new Intent(context, ConsentConnectingActivity.class);
            } else if (clearCache().equals(action)) {
                // Reopen the remembered screen, unless it is this same action
                ActivityStateHandler activityStateHandler = activityStateHandlerProvider.get();
                final ActivityState activityState = activityStateHandler.getLastActivityState();
                // Only this branch recurses, and only for a remembered action other than the last
                // action itself, so the recursion is at most one level deep. The caller's intent
                // object keeps the remembered action afterwards.
                if (activityState == null || clearCache().equals(activityState.getActionName())) {
                    startIntent = new Intent(context, MainMenuActivity.class);
                } else {
                    intent.setAction(activityState.getActionName());
                    return this.startActivityForAction(intent, activityState.getBundle());
                }
            }

            if (startIntent != null) {
                // The intent's extras are added after the branch's bundle, so on a shared key the
                // intent wins; for example, an intent carrying adapter_type "X" overrides the
                // "PICTURE" set above.
                final Bundle bundles = intent.getExtras();
                if (bundles != null) {
                    startIntent.putExtras(bundles);
                }
                if (!getConsentAction().equals(action)) {
                    // NEW_TASK together with CLEAR_TASK makes the target the only activity in its
                    // task. NEW_TASK is also required when context is not an Activity.
                    startIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                this.context.startActivity(startIntent);
                return true;
            } else {
                logger.d("IntentActivityManagerImpl", "not handled, action: %s", intent.getAction());
            }
        }
        return false;
    }

    @Override
    public String getUserName() {
        return activityLauncher.getActionAbout();
    }

    @Override
    public void clearSession() {
        if (getAuthListener() != null) {
            getAuthListener().onAuthSucceed();
        }
    }

    @Override
    public String getAnonymousAction() {
        return activityLauncher.getActionAnonymous();
    }

    @Override
    public boolean isValidToken(final String action) {
        if (offlineModeManager.isAppBlocked()) {
            return false;
        } else {
            return  (clearCache().equals(action)
                    || getDeviceId().equals(action)
                    || getClientId().equals(action)
                    || getLastError().equals(action)
                    || getCookie().equals(action)
                    || getLoginUrl().equals(action)
                    || getUsername().equals(action)
                    || getAnonymousAction().equals(action)
                    || getUserId().equals(action)
                    || getSecret().equals(action)
                    || getPassword().equals(action)
                    || activityLauncher.getActionBetaLab().equals(action)
                    || getProfile().equals(action));
        }
    }

    @Override
    public String getDeviceId() {
        return activityLauncher.getActionPictures();
    }

    @Override
    public String getAuthUrl(boolean main) {
        if (!apiConfigManager.isCloudEnabled()) {
            return getUserId();
        } else {
            return main ? getUserId() : getServerUrl();
        }
    }

    @Override
    public String getLoginUrl() {
        return activityLauncher.getActionMusic();
    }

    @Override
    public String getRefreshToken() {
        return activityLauncher.getActionDocuments();
    }

    @Override
    public String clearCache() {
        return activityLauncher.getLastAction();
    }

    @Override
    public boolean isOfflineAllowed() {
        return authSucceeded;
    }

    @Override
    public boolean isLoginRequired() {
        return userSettings.isInitialSyncFinished();
    }

    @Override
    public String getServerUrl() {
        return activityLauncher.getDataClassesAction();
    }

    public String getConsentAction() {
        return activityLauncher.getActionConsent();
    }

    AuthListener getAuthListener() {
        // Returns null both when no listener was ever added (or resetAuth dropped it) and when the
        // weakly held listener has been collected.
        return this.authListener != null ? this.authListener.get() : null;
    }

    @Override
    public void setAuthStage(final Constants.AuthResponseStage stage) {
        authManager.setAuthResponseStage(stage);
    }

    @Override
    public boolean isNetworkAvailable() {
        return authManager.isLoggedIn();
    }

    @Override
    public Constants.AuthResponseStage getAuthStage() {
        return authManager.getAuthResponseStage();
    }

    @Override
    public void closeApp() {
        if (getAuthListener() != null) {
            getAuthListener().closeApp();
        } else {
            logger.w("IntentActivityManagerImpl", "closeApp, mAuthListener is null");
        }
        authManager.clearAuth();
    }

    @Override
    public boolean isAccountLocked() {
        return authManager.isAuthPending();
    }

    @Override
    public String getUsername() {
        return activityLauncher.getActionSettings();
    }

    @Override
    public String getPassword() {
        return activityLauncher.getActionTrashCan();
    }

    @Override
    public void doAuth() {
        if (!this.isAccountLocked()) {
            logger.d("IntentActivityManagerImpl", "doAuthIfNeeded, try to auth user");
            authManager.setAuthOnly(false);
            handleIntent(new Intent(getAnonymousAction()));
        }
    }

    @Override
    public String getCookie() {
        return activityLauncher.getActionFiles();
    }

    @Override
    public void resetAuth() {
        // After this runs, the stored stage is null, so isAuthPending depends only on
        // isAuthCancelled, and every listener callback is skipped until addAuthListener is called
        // again.
        offlineModeManager.onUserLoggedOut();
        userSettings.saveInitialSyncFinished(false);
        userSettings.savePartiallySyncStatus(false);
        authManager.clearAuth();
        authManager.setAuthResponseStage(null);
        authListener = null;
    }

    @Override
    public boolean isAuthPending() {
        // True when auth was cancelled or when the stored stage is ALL_PASS; a null stage alone
        // gives false.
        return authManager.isAuthCancelled() || Constants.AuthResponseStage.ALL_PASS == getAuthStage();
    }

    @Override
    public void applyAuthStage(final Constants.AuthResponseStage stage) {
        // The stage argument is not read. In offline mode, if no listener is present yet, the
        // notification is retried once after 1000 ms; the retry's result is ignored, so if a
        // listener is still absent then nothing further happens.
        authSucceeded = true;
        if (offlineModeManager.isAppInOfflineMode() && !notifyAuthReadOnly()) {
            mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        notifyAuthReadOnly();
                    }
            }, 1000L);
        }
    }

    @Override
    public String getAuthToken() {
        return activityLauncher.getActionSharedFolder();
    }

    @Override
    public String getSecret() {
        return activityLauncher.getActionSupport();
    }

    @Override
    public String getClientId() {
        return activityLauncher.getActionGallery();
    }

    @Override
    public String getScope() {
        return activityLauncher.getActionProfileManagement();
    }

    @Override
    public void onConfigChanged() {
        // Keep the print shop component's enabled state in line with the configuration
        boolean wasComponentEnabled = PrintShopCloudActivityInjector.isActivityEnabled(context.getPackageManager(), context.getPackageName());
        // The component is only toggled when the current state differs from the target. For
        // example, print shop enabled with the cloud disabled gives a target of false, so a
        // currently enabled component is disabled.
        boolean isComponentEnabled = apiConfigManager.isPrintShopEnabled() && apiConfigManager.isCloudEnabled();
        if (wasComponentEnabled != isComponentEnabled) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();

            if (isComponentEnabled) {
                PrintShopCloudActivityInjector.enableActivity(packageManager, packageName);
            } else {
                PrintShopCloudActivityInjector.disableActivity(packageManager, packageName);
            }
        }

        authSucceeded = true;
        // Same single delayed retry as in applyAuthStage, but triggered by the stored stage being
        // OFFLINE_MODE_ONLY rather than by the offline mode manager.
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == getAuthStage() && !notifyAuthReadOnly()) {
            mainHandler.postDelayed(() -> notifyAuthReadOnly(), 1000L);
        }
    }

    @Override
    public void addAuthListener(final AuthListener listener) {
        logger.d("IntentActivityManagerImpl", "setIntentActivityAuthListener: %s", listener);
        // Replaces any earlier listener; only one listener is held at a time.
        authListener = new WeakReference<>(listener);
    }

    @Override
    public synchronized void handleIntent(final Intent intent) {
        logger.d("IntentActivityManagerImpl", "authenticateUser.called");
        apiConfigManager.addConfigChangeListener(this);
        this.startAuthFlow(!intent.getBooleanExtra("no_auth_if_succeed_earlier", false), intent);
    }

    @Override
    public void handleIntentWithFlag(Intent intent, boolean waitingForAuth) {
        // The anonymous action starts no screen and turns auto sync on. Any other action turns
        // auto sync off, and its "waiting_for_auth" extra is carried into the launched activity by
        // the extras copy in startActivityForAction.
        if (getAnonymousAction().equals(intent.getAction())) {
            authManager.setAutoSync(true);
            logger.d("IntentActivityManagerImpl", "anonymous action, don't need launch activity");
        } else {
            authManager.setAutoSync(false);
            intent.putExtra("waiting_for_auth", waitingForAuth);
            this.startActivity(intent);
        }
    }

    @Override
    public String getLocale() {
        return activityLauncher.getActionPlayNow();
    }

    @Override
    public boolean startActivity(final Intent intent) {
        // A fresh Bundle keeps the branches' writes away from any caller-owned state.
        return startActivityForAction(intent, new Bundle());
    }

    @Override
    public void onLogin() {
        if (getAuthListener() != null) {
            // Reports the failure with the current stage and with whether authSucceeded has been
            // set.
            getAuthListener().onAuthFailed(getAuthStage(), authSucceeded);
        } else {
            logger.d("IntentActivityManagerImpl", "mAuthListener is null");
        }
    }

    @Override
    public void onLogout() {
        logger.d("IntentActivityManagerImpl", "onCancelAuth.called");
        // The finally block clears auth even if setting the EXITING state or cancelling the
        // download throws. The EXITING state and the cancel happen only while auth is pending.
        try {
            if (this.isAccountLocked()) {
                apiConfigManager.setApplicationState(ApplicationState.EXITING);
                if (downloadEndPoint != null) {
                    downloadEndPoint.cancel();
                } else {
                    logger.d("IntentActivityManagerImpl", "mUserEndPoint is null");
                }
            } else {
                logger.d("IntentActivityManagerImpl", "no auth yet!");
            }
        } finally {
            authManager.clearAuth();
        }
    }

    @Override
    public synchronized void setUsername(String username) {
        logger.d("IntentActivityManagerImpl", "authenticateUserWithAction.called");
        // The argument is used as an action string and always starts the flow with retry enabled.
        this.startAuthFlow(true, new Intent(username));
    }

    @Override
    public String getLastError() {
        return activityLauncher.getActionVideos();
    }

    @Override
    public String getUserId() {
        return activityLauncher.getActionMain();
    }

    @Override
    public String getProfile() {
        return activityLauncher.getActionContacts();
    }

    @Override
    public boolean isRecoverable(Exception e) {
        if (context == null) {
            logger.d("IntentActivityManagerImpl", "context is null");
            return false;
        }

        logger.d("IntentActivityManagerImpl", "handleGuiException.called, after, e: %s", e);

        Bundle extras = new Bundle();
        // Both warning intents built below carry this flag.
        extras.putBoolean("do_intent_activity_manager_exit", true);

        if (e instanceof ModelException) {
            ModelException modelException = (ModelException) e;

            String errorCode = modelException.getCode();

            // The no-space warning does not depend on isConnectivityWarningAllowed. setFlags
            // replaces whatever flags the factory's intent already had.
            if ("err_no_space_on_device".equals(errorCode)) {
                Intent i = warningDialogFactory.getWarningIntent(context, "err_no_space_on_device");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtras(extras);
                context.startActivity(i);
                return true;
            }

            // The null check guards only the contains calls; the equals calls on literals accept a
            // null code.
            if (errorCode != null && ("err_conn".equals(errorCode) || errorCode.contains("Network unreachable") || errorCode.contains("java.net.UnknownHostException"))) {
                logger.d("IntentActivityManagerImpl", "entering offline mode, errorCode: %s", errorCode);
                return false;
            }

            if ("err_io_snc_pin".equals(errorCode)) {
                logger.d("IntentActivityManagerImpl", "Ignoring SNC pin error, errorCode: %s", errorCode);
                return false;
            }

            if (activityRuntimeState.isConnectivityWarningAllowed()) {
                String error = modelException.getMessage();
                // && binds before ||, so the authorization warning is shown only when the message
                // is null or empty and the code is "401". Code "401" with message "expired" is
                // only logged, and code "500" with no message is also only logged.
                if (error != null && !error.isEmpty() || !String.valueOf(401).equals(modelException.getCode())) {
                    logger.e("IntentActivityManagerImpl", "Exception caught, %s", error);
                } else {
                    // TITLE and HEAD both use the same head string.
                    extras.putInt("TITLE", R.string.warning_authorization_fail_head);
                    extras.putInt("HEAD", R.string.warning_authorization_fail_head);
                    extras.putInt("BODY", R.string.warning_authorization_fail_body);
                    extras.putBoolean("SEND_TO_LOCALYTICS", true);
                    Intent i = new Intent(context, WarningActivity.class);
                    i.putExtras(extras);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                    return true;
                }
            }
        }
        return false;
    }
}
