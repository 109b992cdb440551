/*
 * Base for top-level screens that keeps the application state in step with the activity lifecycle.
 * initActivity marks the state STARTING on a first launch and RUNNING otherwise. onResume sets
 * RUNNING, or shuts down if an exit is under way. finishAllActivities marks the state EXITING.
 * Back presses and the exit broadcast both lead to finishAllActivities, which sets the exited
 * flag, cleans storage after a first launch and finishes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.ui.cast.CastController;

public abstract class BaseMainActivity extends AbstractLauncherActivity {
    protected DataStorage dataStorage;
    protected boolean firstLaunch;
    CastController castController;

    /**
     * If the activity is already finishing, only the exited flag and state are set, and the gc
     * request still runs.
     */
    public void finishAllActivities() {
        this.log.d("gui.activities.MainActivity", "%s.finishAllActivities: state=%s", getClass().getName(), this.mApiConfigManager.getApplicationState());
        setExited(true);
        this.mApiConfigManager.setApplicationState(ApplicationState.EXITING);
        if (!isFinishing()) {
            // Storage cleanup happens only for an activity that was created as a first launch.
            if (this.firstLaunch) {
                this.dataStorage.cleanUp();
            }
            finish();
        }
        // Runtime.gc is only a request to the VM, not a guarantee that memory is collected.
        Runtime.getRuntime().gc();
    }

    /**
     * Calls the superclass onCreate itself, which is why onCreate below suppresses the
     * missing-super-call lint check. If the activity has already exited, a non-first launch leaves
     * the state unchanged.
     */
    protected void initActivity(Bundle bundle, boolean firstLaunch) {
        super.onCreate(bundle);
        this.log.d("gui.activities.MainActivity", "%s.onCreate(...,first=%b)", getClass().getName(), Boolean.valueOf(firstLaunch));
        this.firstLaunch = firstLaunch;
        if (firstLaunch) {
            this.mApiConfigManager.setApplicationState(ApplicationState.STARTING);
        }
        if (!getExited()) {
            if (!firstLaunch) {
                this.mApiConfigManager.setApplicationState(ApplicationState.RUNNING);
            }
        }
    }

    @Override
    protected void onApplicationExitBroadcastReceived() {
        super.onApplicationExitBroadcastReceived();
        finishAllActivities();
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onCreate(Bundle bundle) {
        // Default creation counts as a non-first launch.
        initActivity(bundle, false);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        this.log.d("gui.activities.MainActivity", "%s.onKeyDown", getClass().getName());
        // An open drawer is closed first. Otherwise Back ends the app, except on the restore,
        // roaming and auth error screens, which get default handling.
        if (KeyEvent.KEYCODE_BACK == i) {
            if (isNavigationDrawerShowing()) {
                this.mDrawerLayout.closeDrawers();
                return true;
            }
            Class<?> cls = getClass();
            if (RestoreActivity.class != cls && RoamingActivity.class != cls && AuthErrorDialogActivity.class != cls) {
                // Cast dialogs and connection attempts are stopped before the app shuts down.
                this.castController.dismissDialog();
                this.castInteractionManager.stopConnecting();
                finishAllActivities();
            }
        }
        // Reached after shutdown too, so the superclass still sees the Back key. Only the
        // drawer-close case returns early.
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onPause() {
        this.log.d("gui.activities.MainActivity", "%s.onPause", getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        this.log.d("gui.activities.MainActivity", "%s.onRestart", getClass().getName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        this.log.d("gui.activities.MainActivity", "%s.onResume", getClass().getName());
        super.onResume();
        // An EXITING state or a shouldExit request makes a resumed screen close instead of
        // running, so a screen resumed after an exit began also shuts down.
        if (ApplicationState.EXITING != this.mApiConfigManager.getApplicationState() && !this.mApiConfigManager.shouldExit()) {
            this.mApiConfigManager.setApplicationState(ApplicationState.RUNNING);
        } else {
            finishAllActivities();
        }
    }
}
