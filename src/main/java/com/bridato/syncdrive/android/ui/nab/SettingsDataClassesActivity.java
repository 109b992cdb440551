/*
 * Hosts the settings data-classes fragment and serves as its data and permission host: it builds
 * and caches the DataClassesData, passes permission results to a registered listener, and turns
 * the fragment's update callbacks into an activity result. Back and Up are first offered to the
 * fragment's view controller and to prepareToClose, either of which can keep the screen open.
 * onDestroy frees the data and drops the listener, so a later getDataClassesData builds new data.
 * A permission result with request code 8 sets a flag that makes onResume report that code to the
 * listener again.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.permissionresult.PermissionResultListener;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.tracfone.simple.cloud.R;

public class SettingsDataClassesActivity extends BaseActivity
        implements DataClassesInterfaces, PermissionStatusNotifier, SettingsDataClassesFragment.SettingsDataClassesListener {

    /**
     * Intent keys: PARAM_TITLE is read in onCreate, and the other two are written into the result
     * intent.
     */
    public static final String PARAM_TITLE = "SettingsDataClassesActivity.Title";
    public static final String PARAM_DATA_CLASSES = "SettingsDataClassesActivity.DataClasses";
    public static final String PARAM_GED_ACCOUNT_NAME = "SettingsDataClassesActivity.gedAccountName";
    /**
     * Built on the first getDataClassesData call and freed in releaseDataClasses.
     */
    DataClassesData dataClassesData;

    DataClassesDataImplFactory dataclassesDataImplFactory;

    PermissionResultListener permissionStatusListener;

    /**
     * Set on every permission result and not cleared in onResume, so each resume reports code 8
     * until a result with another code arrives.
     */
    boolean checkAllFilesAccessPermissionOnResume = false;

    /**
     * Returns null until a fragment with that id is attached.
     */
    private SettingsDataClassesFragment getSettingsDataClassesFragment() {
        return (SettingsDataClassesFragment) getSupportFragmentManager().findFragmentById(R.id.settings_data_classes_fragment);
    }

    @Override
    public DataClassesData getDataClassesData() {
        if (dataClassesData == null) {
            // Built once and cached; after releaseDataClasses the next call builds a fresh
            // instance.
            dataClassesData = dataclassesDataImplFactory.create(this, mSellaLio.getSignUpObject(), false);
        }
        return dataClassesData;
    }

    @Override
    public PermissionStatusNotifier getPermissionStatusNotifier() {
        // The activity is its own notifier, so listeners register through
        // registerPermissionStatusListener below.
        return this;
    }

    @Override
    public DataClassesViewController getDataClassesViewController() {
        SettingsDataClassesFragment f = getSettingsDataClassesFragment();
        // The fragment must be attached here, since its result is used without a null check.
        return f.getDataClassesViewController();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        superOnCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_dataclasses);

        final Intent activityIntent = getIntent();
        if (activityIntent != null) {
            String activityTitle = activityIntent.getStringExtra(PARAM_TITLE);
            if (activityTitle != null) {
                // A missing title extra leaves the default action bar title.
                setActionBarTitle(activityTitle);
            }
        }

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.asset_action_back);
            ab.setHomeActionContentDescription(R.string.back);
            ab.setIcon(R.drawable.asset_empty);
        }
    }

    protected void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        releaseDataClasses();
        superOnDestroy();
    }

    public void superOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void registerPermissionStatusListener(PermissionResultListener listener) {
        // One listener is kept; a new registration replaces the previous one.
        permissionStatusListener = listener;
    }

    @Override
    public void releaseDataClasses() {
        if (dataClassesData != null) {
            dataClassesData.free();
            dataClassesData = null;
        }
        // After release, permission results reach no listener until a new one registers.
        permissionStatusListener = null;
    }

    // ****************************************************************************************** //

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            DataClassesViewController dataClassesViewController = getDataClassesViewController();
            // The view controller gets back first; when it returns true, the fragment is not
            // asked.
            if (dataClassesViewController != null && dataClassesViewController.onBack()) {
                // Consumed the event.
                return true;
            }

            SettingsDataClassesFragment settingsDataClassesFragment = getSettingsDataClassesFragment();
            if (settingsDataClassesFragment == null) {
                // It hasn't been created yet.
            } else {
                // prepareToClose returning false keeps the screen open by consuming back; true
                // lets default handling close the activity.
                if (!settingsDataClassesFragment.prepareToClose(this)) {
                    // Consumed the event.
                    return true;
                }
            }
        }

        return superOnKeyDown(keyCode, event);
    }

    boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // ****************************************************************************************** //

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        SettingsDataClassesFragment settingsDataClassesFragment = getSettingsDataClassesFragment();
        if (settingsDataClassesFragment == null) {
            // Fragment hasn't been created yet
        } else {
            if (android.R.id.home == itemId) {
                // prepareToClose
                if (settingsDataClassesFragment.prepareToClose(this)) {
                    finish();
                }
                return true;
            }
        }

        // Other items, and Up before the fragment exists, get default handling.
        return superOnOptionsItemSelected(menuItem);
    }

    public boolean superOnOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    // ****************************************************************************************** //

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener sees every request code; the flag records only whether the latest was 8.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionStatusListener != null) {
            permissionStatusListener.onPermissionResults(requestCode);
        }
        // Request code 8 asks for all-files access, which is checked again on resume
        checkAllFilesAccessPermissionOnResume = (requestCode == 8);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkAllFilesAccessPermissionOnResume) {
            if (permissionStatusListener != null) {
                permissionStatusListener.onPermissionResults(8);
            }
        }
    }


    @Override
    public void onSettingsDataClassesUpdated(DataClass[] dataClasses, String accountName) {
        // Return the result to the caller.
        Intent result = new Intent();
        // Null arguments are left out, but the result still carries RESULT_OK.
        if (dataClasses != null) {
            result.putExtra(PARAM_DATA_CLASSES, dataClasses);
        }
        if (accountName != null) {
            result.putExtra(PARAM_GED_ACCOUNT_NAME, accountName);
        }
        setResult(Activity.RESULT_OK, result);
        // Only an account name closes the screen; an update with data classes alone sets the
        // result and stays open, so a later callback can replace it.
        if (accountName != null) {
            finish();
        }
    }

    @Override
    public void onSettingsDataClassesNoChange() {
        // Replaces any earlier OK result, so the last callback before closing decides what the
        // caller gets.
        setResult(Activity.RESULT_CANCELED);
    }

}
