/*
 * Runs the content-restore flow inside a fragment container, in one of two modes picked by the
 * "restore_type_auto_restore" intent extra. onCreate first checks the "cert_bytes" extra against
 * certificateValidator and finishes on a mismatch. Manual mode shows the scanner screen and scans
 * everything; auto mode takes its session from autoRestoreService, shows the auto action screen
 * and scans only when that session is null. A session passed to updateRestoreSession becomes
 * restoreSession; in manual mode this also swaps in the action screen. currentFragment,
 * restoreSession and restoreStarted are shared by the lifecycle, permission and mode callbacks.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.MessageRestoreTimeRanges;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreScannerFragment;
import app.toast.ToastMaker;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.restore.RestoreScannerView;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.restore.AutoRestoreService;
import com.tracfone.simple.cloud.R;

public class RestoreActivity extends BaseMainActivity
        implements RestoreScannerView, RestoreActionFragment.RestoreModeListener {

    /**
     * Fragment now in restore_fragment_container; replaced only by displayRestoreFragment and read
     * by the permission and session callbacks.
     */
    protected Fragment currentFragment;

    /**
     * Set once the user starts a restore; when still false, onDestroy shows the "restore anytime"
     * toast for launches from a notification.
     */
    private boolean restoreStarted;

    /**
     * Stays null until the auto restore service or updateRestoreSession supplies a session, so
     * fragments may receive null.
     */
    private MessageRestoreTimeRanges restoreSession;

    /**
     * Bundle from onCreate, kept only until the first displayRestoreFragment call so that one call
     * adopts the fragment restored by the framework.
     */
    protected Bundle savedInstanceState;
    ToastMaker toaster;
    protected PreferencesStore preferences;
    SignatureVerifier certificateValidator;
    NotificationController notificationController;
    RestoreEventTracker restoreController;
    PermissionManager permissionManager;
    AutoRestoreService autoRestoreService;
    WifiStatusProvider wifiStatusProvider;
    RestoreScannerManager scanManager;

    /**
     * Read from the intent on each call; a missing intent or extra means manual restore.
     */
    private boolean isAutoRestore() {
        return getIntent() != null && getIntent().getBooleanExtra(
                "restore_type_auto_restore", false);
    }

    @Override
    protected void refreshViews(boolean fullRedraw) {
        // Nothing to do
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage stage, boolean manuallyStartChecks) {
        // Nothing to do
    }

    @Override
    public void onRestoreModeChanged(int fragmentScreen) {
        // Screen 2 moves the user from the auto screen to the manual action screen (1); every
        // other value means a restore has begun.
        if (2 == fragmentScreen) {
            setActionBarTitle(getString(R.string.screen_title_content_restore));
            displayRestoreFragment(1);
        } else {
            restoreStarted = true;
            restoreController.markRestoreStarted();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {
        // Only an auto restore with an active network reopens the main activity, passing on this
        // activity's intent.
        if (isAutoRestore() && wifiStatusProvider.isActiveNetworkConnected()) {
            mActivityLauncher.launchMainActivity(this, getIntent());
        }
        super.finish();
    }

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState state) {
        // Every application state except CRASHED is accepted.
        return ApplicationState.CRASHED != state;
    }

    protected void displayRestoreFragment(int restoreFragmentScreen) {
        log.d("RestoreActivity", "displayRestoreFragment - restoreFragmentScreen:%d:",
                  restoreFragmentScreen);
        // Without the container in the current layout there is nowhere to place a fragment, so
        // nothing changes.
        if (findViewById(R.id.restore_fragment_container) == null) {
            return;
        }
        if (currentFragment != null) {
            // The old fragment is removed only while the activity is alive;
            // commitAllowingStateLoss avoids an exception when state is already saved.
            if (!isFinishing() && !isDestroyed()) {
                FragmentTransaction removeFt = getSupportFragmentManager().beginTransaction();
                removeFt.remove(currentFragment);
                removeFt.commitAllowingStateLoss();
            }
        }

        // Create a new fragment unless just recreated; then reuse the one in the container once
        if (savedInstanceState == null) {
            // Screens map as 0 scanner, 1 manual action, 2 auto action; any other value creates no
            // new fragment.
            if (0 == restoreFragmentScreen) {
                currentFragment = new RestoreScannerFragment();
            } else if (1 == restoreFragmentScreen) {
                currentFragment = new RestoreActionFragment();
                // In auto mode the session ranges are reset from two restore-state queries to the
                // service before the action fragment gets the session; each flag is true only when
                // getRestoreState returns 4.
                if (isAutoRestore() && restoreSession != null) {
                    restoreSession.resetRanges(
                            4 == autoRestoreService.getRestoreState(1),
                            4 == autoRestoreService.getRestoreState(2));
                }
                ((RestoreActionFragment) currentFragment).setRestoreSet(restoreSession);
            } else if (2 == restoreFragmentScreen) {
                currentFragment = new AutoRestoreActionFragment();
                ((AutoRestoreActionFragment)currentFragment).setRestoreSet(restoreSession);
            }
            // Skips the transaction when no fragment exists or the activity is going away.
            if (currentFragment == null || isFinishing() || isDestroyed()) {
                return;
            }
            log.d("RestoreActivity", "displayRestoreFragment - Setting fragment");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.restore_fragment_container,currentFragment, null);
            ft.commitAllowingStateLoss();
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // adopted here instead of adding a second one.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.restore_fragment_container);
            // Clearing the bundle makes every later call build a new fragment.
            savedInstanceState = null;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Back does nothing while auto restore runs; onKeyDown applies the same guard to the back
        // key.
        if (!autoRestoreService.isAutoRestoreRunning()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState, false);
        // The flag stays true for as long as the activity lives and is reset only in onDestroy.
        preferences.putBoolean("applicationCrashed", true);

        byte[] certificateSignature = getIntent()
                .getByteArrayExtra("cert_bytes");
        // A missing or non-matching signature stops the activity before any layout is set.
        if (!certificateValidator.matchesSignature(certificateSignature)) {
            log.d("RestoreActivity", "not valid signature, finishing");
            finish();
            return;
        }
        // Must be stored before the displayRestoreFragment calls below so the first one can reuse
        // a restored fragment.
        this.savedInstanceState = savedInstanceState;
        if (isAutoRestore()) {
            // Auto restore is shown in portrait only
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.restore_activity);
        if (isAutoRestore()) {
            // A non-null session from the service means the scan below is skipped.
            restoreSession = autoRestoreService.getRestoreInfo();
            setActionBarTitle(getString(R.string.auto_restore_title_text));
            if (hasActionBar()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
            }
            displayRestoreFragment(2);
            onInitialSyncFinished();
        } else {
            setActionBarTitle(getString(R.string.screen_title_content_restore));
            displayRestoreFragment(0);
        }

        // In manual mode the session is always null here, so it always scans with SCAN_ALL; auto
        // mode scans with SCAN_INITIAL only when the service had no session.
        if (null == restoreSession) {
            RestoreScannerManager.MODE_SCAN scanMode =
                    isAutoRestore() ? RestoreScannerManager.MODE_SCAN.SCAN_INITIAL
                            : RestoreScannerManager.MODE_SCAN.SCAN_ALL;
            scanManager.startScan(this, scanMode);
        }

        notificationController.cancelNotification(R.id.restore_your_content);
    }

    @Override
    protected void onDestroy() {
        // The scan is cancelled before teardown so it no longer reports to this activity.
        scanManager.cancel();
        preferences.putBoolean("applicationCrashed", false);
        // The toast appears only for a manual restore opened from a notification that the user
        // left without starting.
        if (!isAutoRestore()) {
            if (getIntent().getBooleanExtra("called_from_notification", false)
                    && !restoreStarted) {
                toaster.makeToastText(
                        getString(R.string.you_can_restore_anytime, getString(R.string.application_label)),
                        Toast.LENGTH_LONG).show();
            }
        }

        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while auto restore runs, so super never sees it.
        if (KeyEvent.KEYCODE_BACK == keyCode && autoRestoreService.isAutoRestoreRunning()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
            int[] grantResults) {
        // The permission manager gets every result, even when no action fragment is shown.
        permissionManager.onSyncPermissionResult(requestCode, grantResults);

        // Only the manual action fragment reacts; instanceof is already false for null.
        if (currentFragment != null && currentFragment instanceof RestoreActionFragment) {

            RestoreActionFragment fragment = (RestoreActionFragment)currentFragment;

            switch (requestCode) {
                // For request code 4 a denial unchecks messages, and the fragment refreshes only
                // when handleDeferredRoaming returns false.
                case 4:
                    // if permission not granted
                    if (!permissionManager.allGranted(grantResults)) {
                        fragment.onMessagesUnchecked();
                    }
                    if (!fragment.handleDeferredRoaming()) {
                        fragment.refresh();
                    }
                    break;
                // For request code 7 a denial unchecks calls, and the fragment always refreshes.
                case 7:
                    // if permission not granted
                    if (!permissionManager.allGranted(grantResults)) {
                        fragment.onCallsUnchecked();
                    }

                    fragment.refresh();
                    break;
               default: break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    /**
     * In auto mode the session goes back to the service and updates the current auto fragment in
     * place; in manual mode it leads to a new action screen built around it.
     */
    public void updateRestoreSession(MessageRestoreTimeRanges restoreRange) {
        restoreSession = restoreRange;
        if (isAutoRestore()) {
            autoRestoreService.setRestoreInfo(restoreSession);
            if (currentFragment != null && currentFragment instanceof AutoRestoreActionFragment) {
                ((AutoRestoreActionFragment)currentFragment).setRestoreSet(restoreSession);
                ((AutoRestoreActionFragment) currentFragment).refreshRestoreState();
            }
        } else {
            setActionBarTitle(getString(R.string.screen_title_content_restore));
            displayRestoreFragment(1);
        }
    }

    @Override
    protected void setAllowConnectivityWarnings(boolean allow) {
        // Connectivity warnings are skipped entirely when the activity was launched from a
        // notification.
        if (!getIntent().getBooleanExtra("called_from_notification", false)) {
            super.setAllowConnectivityWarnings(allow);
        }
    }
}
