/*
 * Base activity that guards each screen's start against a restarted process or an unexpected
 * application state. onCreate injects dependencies, compares the saved session id with the current
 * one and checks the stored state; a mismatch finishes the screen and may relaunch the app once
 * per process. A screen that passes registers for the SNC configuration result, which shows an SSL
 * error dialog or refreshes account properties. It also tracks the resumed and stopped flags, the
 * action mode, push-opened intents and an exit broadcast that moves the app state to EXITING.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.fragments.HamburgerMenuFragment;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.MenuInflaterWrapper;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public abstract class RootActivity extends AppCompatActivity
        implements Stoppable, PhotosScreenStringResources, EventStringResources,
                   SncConfigRequest.ConfigurationObserver {

    /**
     * Bundle key holding the session id at save time; getLastAppSession reads it back.
     */
    private static final String KEY_LAST_APP_SESSION = "LAST_APP_SESSION";
    private static final String LOG_TAG = "RootActivity";
    /**
     * Intent extra; when true on the launching intent, the static relaunch guard is cleared so a
     * later check may relaunch again.
     */
    public static final String RESET_RELAUNCHED = "RESET_RELAUNCHED";

    @Inject
    public PermissionManager mPermissionManager;
    @Inject
    public EventTracker analytics;
    @Inject
    public ActivityNavigator activityNavigator;
    @Inject
    public ErrorDisplayerFactory errorDisplayerFactory;
    @Inject
    public IntentHandler pushIntentHandler;

    /**
     * Static, so it is shared by all instances in the process: after one relaunch, later checks
     * skip relaunching until RESET_RELAUNCHED clears it.
     */
    private static boolean mRelauched;
    protected boolean mExited;
    /**
     * Session id this instance believes it belongs to; compared with getCurrentAppSession to
     * detect a process restart.
     */
    private int mLastAppSession;
    protected AppVersionInfo mPackageNameHelper;

    protected TextView mAppTitle;
    protected View mUnderLine;
    protected HamburgerMenuFragment mNavigationDrawerFragment;
    public Toolbar mToolbar;
    /**
     * When true and the start check passes, onCreate sets the application state back to RUNNING
     * and clears this flag.
     */
    protected boolean mResetAppStateToRunning;

    @Inject
    public SellaLio mSellaLio;

    /**
     * Stops onError from stacking a second SSL dialog; onPause clears it, so the dialog can appear
     * again after the next resume.
     */
    boolean isSignatureValidationErrorShown;

    @Inject
    public ApiConfigManager mApiConfigManager;

    @Inject
    public ActivityLauncher mActivityLauncher;

    @Inject
    public ActivityRuntimeState mActivityRuntimeState;

    /**
     * Volatile so reads from other threads see the latest lifecycle value without locking.
     */
    private volatile boolean mIsResumed;
    private volatile boolean mIsStopped;

    /**
     * Single reusable instance, posted by supportInvalidateOptionsMenu.
     */
    private final Runnable mInvalidateOptionsMenuRunnable = new InvalidateOptionsMenuRunnable(this);

    /**
     * Registers itself with the local broadcast manager as soon as it is built; a failed
     * registration is swallowed, so the field may hold a receiver that is not registered.
     */
    private class ApplicationExitEventReceiver extends BroadcastReceiver {

        public ApplicationExitEventReceiver() {
            IntentFilter filter = new IntentFilter("com.minonia.android.features.logout.ACTION_APPLICATION_EXIT");
            try {
                localBroadcastManager.getBroadcastManager().registerReceiver(this, filter);
                log.d("RootActivity", "ApplicationExitEventReceiver registered");
            } catch (Exception e) {
                // Do nothing
            }
        }

        public void unregister() {
            try {
                localBroadcastManager.getBroadcastManager().unregisterReceiver(this);
                log.d("RootActivity", "ApplicationExitEventReceiver unregistered");
            } catch (Exception e) {
                log.e("RootActivity", "ERROR in unregister()", e);
            }
        }

        /**
         * Finishes first, then runs the exit hook under the class lock, so only one RootActivity
         * instance runs its hook at a time.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
            synchronized (RootActivity.class) {
                onApplicationExitBroadcastReceived();
            }
        }
    }

    /**
     * The only path to AppCompatActivity.onCreate, which is why onCreate suppresses the
     * missing-super-call lint.
     */
    protected void appCompatActivityOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Must come first: the state check and observer registration below use injected fields
        // such as mApiConfigManager, log and sncConfigRequest.
        inject();

        appCompatActivityOnCreate(savedInstanceState);
        // Read before the check, because the check compares it with the current session.
        mLastAppSession = getLastAppSession(savedInstanceState);
        if (checkIfAppForceCloseOrCrashed()) {
            // The screen is finishing and possibly relaunching, so it never registers for
            // configuration updates.
            return;
        }
        if (mResetAppStateToRunning) {
            log.d("RootActivity", "onApplicationExitBroadcastReceived, setApplicationState running");
            mApiConfigManager.setApplicationState(ApplicationState.RUNNING);
            mResetAppStateToRunning = false;
        }
        // The observer stays registered only until the first configurationUpdated callback or
        // onDestroy.
        sncConfigRequest.addObserver(this);
    }

    /**
     * Removes itself first, so only the first result is handled; a non-null exception routes to
     * onError, anything else to onSucess.
     */
    @Override
    public void configurationUpdated(boolean status, SncException exception) {

        sncConfigRequest.removeObserver(this);
        if (exception != null) {
            onError(exception);
        } else {
            onSucess();
        }
    }

    /**
     * Any thread may call this; the dialog is shown on the UI thread and the flag is set there
     * only after showing it.
     */
    public void onError(SncException sncException) {

        if (isSignatureValidationErrorShown) {
            log.d("RootActivity", "Signature Validation Error dialog already shown to the user in the current session");
            return;
        }

        final RootActivity activity = this;

        this.runOnUiThread(new Runnable() {
            public void run() {
                errorDisplayerFactory.create(activity).showSslErrorDialog(sncException, false);
                isSignatureValidationErrorShown = true;
            }
        });
    }

    public void onSucess() {
        log.d("RootActivity", "onSuccess");
        accountPropertiesManager.checkAndUpdateAccountProperties();
    }

    protected boolean getAllowConnectivityWarnings() {
        return true;
    }

    /**
     * The stored value is the argument AND the subclass hook; for example, passing true while
     * getAllowConnectivityWarnings returns false stores false.
     */
    protected void setAllowConnectivityWarnings(boolean value) {
        mActivityRuntimeState.setAllowConnectivityWarnings(this, value && getAllowConnectivityWarnings());
    }

    protected void inject() {
        AndroidInjection.inject(this);
    }

    protected void onApplicationExitBroadcastReceived() {
        log.d("RootActivity", "onApplicationExitBroadcastReceived, setExited true");
        setExited(true);
        log.d("RootActivity", "onApplicationExitBroadcastReceived, setApplicationState exiting");
        mApiConfigManager.setApplicationState(ApplicationState.EXITING);
        finish();
    }

    /**
     * Synchronized with registerReceiver so the field is not swapped while it is being
     * unregistered; the null check makes repeat calls do nothing.
     */
    protected void unregisterReceiver() {
        synchronized (this) {
            if (applicationExitEventReceiver != null) {
                applicationExitEventReceiver.unregister();
                applicationExitEventReceiver = null;
            }
        }
    }

    protected void registerReceiver() {
        synchronized (this) {
            applicationExitEventReceiver = new ApplicationExitEventReceiver();
        }
    }

    /**
     * With no saved state it returns the current session, so a fresh screen counts as the same
     * session. With saved state lacking the key, the default is the bitwise complement, which
     * never equals the original: current 5 gives -6, so the check sees a new session.
     */
    int getLastAppSession(Bundle savedInstanceState) {
        int lastAppSession = getCurrentAppSession();
        if (savedInstanceState != null) {
            lastAppSession = savedInstanceState.getInt(KEY_LAST_APP_SESSION, ~lastAppSession);
        }
        return lastAppSession;
    }

    /**
     * Returns false to let onCreate continue only when the state is valid, the session matches and
     * the launch is persisted. Otherwise it cancels notifications, marks the screen exited and
     * finishes it. It returns true only on a crash, a new session or an unpersisted launch,
     * relaunching if the guard is clear. A non-crash invalid state, such as EXITING with the same
     * session, finishes the screen yet returns false.
     */
    protected boolean checkIfAppForceCloseOrCrashed() {
        final ApplicationState appState = mApiConfigManager.getApplicationState();
        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean(RESET_RELAUNCHED, false)) {
            setRelaunched(false);
        }
        boolean newAppSession = getCurrentAppSession() != mLastAppSession;
        log.d("RootActivity", "checkIfAppForceCloseOrCrashed,appState:%b,newAppSession:%b,launch persisted:%b",
               !isApplicationStateValidForActivity(appState),
               newAppSession,
               !mApiConfigManager.isLaunchPersisted());
        if (isApplicationStateValidForActivity(appState) && !newAppSession && mApiConfigManager.isLaunchPersisted()) {
            return false;
        } else {
            // Adopts the current session so later comparisons in this instance no longer report a
            // new session.
            mLastAppSession = getCurrentAppSession();
            notificationManager.cancelAllNotifications();
            log.d("RootActivity", "checkIfAppForceCloseOrCrashed, setExited true, !isFinishing(): %b", !isFinishing());
            setExited(true);
            if(!isFinishing()){
                finish();
            }
            if (ApplicationState.CRASHED == appState || newAppSession || !mApiConfigManager.isLaunchPersisted()) {
                if (!isRelaunched()) {
                    setRelaunched(true);
                    relaunchApp();
                }else {
                    log.d("RootActivity", "already relaunched!");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Subclasses may widen the accepted states; the base accepts RUNNING alone.
     */
    protected boolean isApplicationStateValidForActivity(final ApplicationState appState) {
        return ApplicationState.RUNNING == appState;
    }

    void setRelaunched(boolean relauched) {
        mRelauched = relauched;
    }

    boolean isRelaunched() {
        return mRelauched;
    }

    public synchronized boolean getExited() {
        return mExited;
    }

    public synchronized void setExited(boolean binding) {
        mExited = binding;
    }

    /**
     * Identifies the Application instance; a new process creates a new Application, whose hash
     * code will typically differ from the saved one.
     */
    public int getCurrentAppSession() {
        return getApplication().hashCode();
    }

    /**
     * Starts this package's launcher intent; callers finish or skip the current screen.
     */
    void relaunchApp() {
        final Intent intent =
                getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        log.d("RootActivity", "checkIfAppForceCloseOrCrashed, relaunch called");
        startActivity(intent);
    }

    public Bundle getExtras() {
        final Intent intent = getIntent();
        return null == intent ? null : intent.getExtras();
    }

    @Override
    public boolean isStopped() {
        return mIsStopped;
    }

    /**
     * Replaces the stored intent so onResume and getExtras see the newest one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        mIsStopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sncConfigRequest.removeObserver(this);
        super.onDestroy();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onResume() {
        // Calls AppCompatActivity.onResume through the wrapper, hence the lint suppression.
        superOnResumeRootActivity();
        mIsResumed = true;
        mIsStopped = false;
        // Connectivity warnings are enabled only when checkMDNChange(true) returns false.
        if (!mSellaLio.checkMDNChange(true)) {
            setAllowConnectivityWarnings(true);
        }
        handlePushNotificationOpened(getIntent());
    }

    @Override
    protected void onPause() {
        // Warnings go off and the SSL-dialog guard resets before the framework's onPause runs.
        mIsResumed = false;
        setAllowConnectivityWarnings(false);
        isSignatureValidationErrorShown = false;
        superOnPauseRootActivity();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the session id that getLastAppSession compares after re-creation.
        outState.putInt(KEY_LAST_APP_SESSION, getCurrentAppSession());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 3 relaunches the app whatever the result code and skips the framework
        // handler.
        if (3 == requestCode) {
            log.d("RootActivity", "Mandatory granted so re-launching app");
            relaunchApp();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open action mode takes the back press and is closed instead of leaving the screen.
        if (mActionMode != null) {
            mActionMode.finish();
        } else {
            superOnBackPressedRootActivity();
        }
    }

    /**
     * The wrappers below call the AppCompatActivity implementations directly, skipping this
     * class's overrides.
     */
    void superOnBackPressedRootActivity() {
        super.onBackPressed();
    }
    public void superOnResumeRootActivity() {
        super.onResume();
    }

    public void superOnPauseRootActivity() {
        super.onPause();
    }

    @SuppressLint("AppCompatMethod")
    protected boolean hasActionBar() {
        return getSupportActionBar() != null;
    }

    /**
     * True for any intent whose action is non-null and non-empty.
     */
    boolean isGateKeeperForIntent(Intent intent) {
        return !TextUtils.isEmpty(intent.getAction());
    }

    private ActionMode mActionMode;

    /**
     * Keeps the current action mode so onBackPressed and destroyActionMode can close it; cleared
     * when it finishes.
     */
    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        mActionMode = mode;
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        mActionMode = null;
    }

    protected ActionMode getActionMode() {
        return mActionMode;
    }

    public void destroyActionMode() {
        if (getActionMode() != null) {
            getActionMode().finish();
        }
    }

    /**
     * Builds a new wrapper on each call around the platform menu inflater.
     */
    public MenuInflater getSupportMenuInflater() {
        return new MenuInflaterWrapper(getApplicationContext(), getMenuInflater());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuInflaterWrapper wrapper = (MenuInflaterWrapper) getSupportMenuInflater();
        // Always true, so the menu is always shown.
        return true;
    }

    public boolean isInForeground() {
        return mIsResumed;
    }

    /**
     * Holds the activity weakly so a queued run does not keep a destroyed screen alive; it does
     * nothing once the screen is collected. It calls the super version, because the overridden
     * supportInvalidateOptionsMenu would post the task again.
     */
    static class InvalidateOptionsMenuRunnable implements Runnable {
        private final WeakReference<RootActivity> activityRef;

        InvalidateOptionsMenuRunnable(final RootActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final RootActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            activity.superSupportInvalidateOptionsMenu();
        }
    }


    public boolean isNewItemsCountBadgesVisibleOnSlidingMenu() {
        return false;
    }

    public void refreshNavigationDrawer() {
        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.refreshMenu();
        }
    }

    protected void superSupportInvalidateOptionsMenu() {
        super.supportInvalidateOptionsMenu();
    }

    /**
     * runOnUiThread runs the task at once on the UI thread and posts it from other threads.
     */
    @Override
    public void supportInvalidateOptionsMenu() {
        // Invalidate the options menu on the UI thread.
        runOnUiThread(mInvalidateOptionsMenuRunnable);
    }

    @Inject
    AccountPropertiesManager accountPropertiesManager;
    /**
     * The marker extra is removed before handing off, so a later onResume on the same intent does
     * not handle the push twice; a missing extra is not handled.
     */
    public void handlePushNotificationOpened(Intent firedIntent) {
        if ("pushReceived"
                .equals(firedIntent.getStringExtra("trackedFromPush"))) {
            firedIntent.removeExtra("trackedFromPush");
            pushIntentHandler.handleIntent(firedIntent);
        }
    }

    @Inject
    public PreferenceManager preferenceManager;

    @Inject
    SncConfigRequest sncConfigRequest;

    @Inject
    public NotificationController notificationManager;

    /**
     * Set and cleared only inside synchronized(this) blocks.
     */
    ApplicationExitEventReceiver applicationExitEventReceiver;

    @Inject
    public Logger log;

    @Inject
    public NabUiUtils nabUiUtils;

    @Inject
    LocalBroadcastHelper localBroadcastManager;

    @Inject
    FileTypeHelper utils;

    @Inject
    public Options mOptions;
}
