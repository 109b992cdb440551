/*
 * Runs a one-touch upload of a list of description items. When the user is logged in and a
 * location URI is set, it marks the items, sorts them with the activity's size comparator, bundles
 * them and executes the default upload action with the activity as listener. Otherwise it stores
 * the list on the activity as pending, relaunches the launcher and registers the current instance
 * as a preference listener. It clears the login flag first when the user was not logged in.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.ArrayList;
import java.util.Collections;

class OneTouchUploadRunnable implements Runnable {
    final OneTouchUploadActivity activity;
    final ArrayList list;

    OneTouchUploadRunnable(OneTouchUploadActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * With false, reached when the user is logged out, the login flag is cleared and the listener
     * goes on the GeneralPref file. With true, reached when the location URI is empty, it goes on
     * the preferences store's shared preferences. Without a current instance, no listener is
     * registered.
     */
    private void relaunchApp(String suitableLibraryName, boolean relaunchForUntethering) {
        this.activity.pendingItems = this.list;
        this.activity.relaunchLauncher(suitableLibraryName);
        if (!relaunchForUntethering) {
            this.activity.authTokenStorage.setLoggedIn(false);
            if (OneTouchUploadActivity.currentInstance != null) {
                this.activity.preferences = this.activity.getApplicationContext().getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
                this.activity.preferences.registerOnSharedPreferenceChangeListener(OneTouchUploadActivity.currentInstance);
                return;
            }
            return;
        }
        if (OneTouchUploadActivity.currentInstance != null) {
            this.activity.preferences = this.activity.preferencesStore.getSharedPreferences();
            this.activity.preferences.registerOnSharedPreferenceChangeListener(OneTouchUploadActivity.currentInstance);
        }
    }

    @Override
    public void run() {
        if (this.activity.loginPreferenceManager.isUserLoggedIn()) {
            boolean isEmpty = TextUtils.isEmpty(this.activity.mApiConfigManager.getLocationUri());
            if (!isEmpty) {
                this.activity.log.d(OneTouchUploadActivity.TAG, "trying to upload now");
                // A null or empty list is logged and dropped, without any relaunch.
                if (this.list != null && !this.list.isEmpty()) {
                    Bundle bundle = new Bundle();
                    DescriptionContainer container = new DescriptionContainer<>();
                    container.setResultList(this.list);
                    // With several items, all are marked as both backup and manual uploads. A
                    // single item is marked only as a manual upload.
                    if (1 < this.list.size()) {
                        for (DescriptionItem item : (ArrayList<DescriptionItem>) this.list) {
                            item.setBackup(true);
                            item.setManualUpload(true);
                        }
                    } else {
                        ((DescriptionItem) this.list.get(0)).setManualUpload(true);
                    }
                    // The list is sorted in place before the container is put into the bundle.
                    Collections.sort(this.list, new OneTouchUploadActivity.FileSizeComparator());
                    bundle.putSerializable("description_container", container);
                    ActionRequest request = this.activity.actionHandler.createDefaultUploadAction(this.activity);
                    bundle.putBoolean("one_touch_upload", true);
                    request.execute(bundle, this.activity);
                } else {
                    this.activity.log.w(OneTouchUploadActivity.TAG, "empty upload list, ignore!");
                }
                return;
            }
            this.activity.log.d(OneTouchUploadActivity.TAG, "calling relaunchApp(...) because (emptyLocationUri:%b) == true", Boolean.valueOf(isEmpty));
            // A logged-in user with no location URI relaunches with the auth service's launch
            // action and keeps the login state.
            relaunchApp(this.activity.authService.getLaunchAction(), true);
            return;
        }
        this.activity.log.d(OneTouchUploadActivity.TAG, "user login: %b", Boolean.FALSE);
        // A logged-out user relaunches with no launch action.
        relaunchApp(null, false);
    }
}
