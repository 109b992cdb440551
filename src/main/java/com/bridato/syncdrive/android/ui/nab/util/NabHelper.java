/*
 * Groups small activity and preference helpers: toggling full-screen mode, showing warning or
 * deactivation screens and closing the caller, tracking a first-run flag, and requesting account
 * properties from the sync service. The constructor sets nothing, so each field must be assigned
 * before any method that uses it runs. A field still null when used throws NullPointerException.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import app.text.spans.SpanUtils;

import java.util.HashMap;

public class NabHelper {

    SellaLio sellaLio;

    protected Logger log;

    ActivityLauncher activityLauncher;

    SharedPreferencesStore preferencesEndPoint;

    LooperUtils looperUtils;

    SpanUtils spanTokensHelper;

    AuthService authService;

    protected ApiConfigManager apiConfigManager;


    NabHelper(){
    }

    public void toggleFullScreenVisibility(boolean isActive, Activity activity) {
        // isActive true clears FLAG_FULLSCREEN so the status bar shows, and false sets it so the
        // status bar is hidden.
        if(isActive) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showNonOwnerMessage(Activity activity) {
        activityLauncher.launchShowWarningMessage(activity);
        // The caller is finished right after the launch, so it is removed from the back stack
        // rather than left under the new screen.
        activity.finish();
    }

    public void displayErrorForNABDeactivate(Activity activity) {
        activityLauncher.launchErrorForNABDeactivate(activity);
        activity.finish();
    }

    public boolean getPreferenceNotFirstRun() {
        // Returns false until savePreferencesNotFirstRun has stored true, including on a fresh
        // install where the key is absent.
        return preferencesEndPoint.getSharedPreferences().getBoolean(
                "not_first_run", false);
    }

    public void savePreferencesNotFirstRun() {
        SharedPreferences.Editor editor = preferencesEndPoint
                .getSharedPreferences().edit();
        editor.putBoolean("not_first_run", true);
        // apply() writes to disk asynchronously, but the in-memory value is visible to
        // getPreferenceNotFirstRun at once.
        editor.apply();
    }

    public void getAccountProperties(NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("appInForeground", true);
        parameters.put("type", "config");

        // Returns nothing; the outcome of the service call goes to an EmptyNabCallback.
        nabSyncServiceHandlerFactory.create(new EmptyNabCallback()).makeServiceCall(26, parameters);
    }

}
