/*
 * Shows notification settings by replacing the content view on every resume with one of two
 * fragments, chosen by whether notifications are currently enabled, so the screen reflects changes
 * made elsewhere while it was hidden. The back key and the up button hand over to the main
 * settings screen when this activity is the task root.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment;
import com.minonia.android.notifications.ChannelAnalytics;
import com.tracfone.simple.cloud.R;

import javax.inject.Inject;

/**
 * Activity where can configure notification settings
 * Container of the Fragment to host the preferences
 */
public class NotificationSettingsActivity extends BaseActivity {

    public static final String LOG_TAG = "NotificationSettingsActivity";

    public static final String ANDROID_SETTINGS_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    public static final String APP_PACKAGE = "app_package";
    public static final String APP_UID = "app_uid";
    public static final String PACKAGE = "package:";

    @Inject
    ChannelAnalytics notificationAnalytics;

    @Override
    protected void onCreate(Bundle savedState) {
        superOnCreate(savedState);
        setActionBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The settings screen is launched only when this activity is the task root. The key still
        // goes to super, so normal back handling also runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showSettingsActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up calls finish even when showSettingsActivity did nothing, so it always closes this
        // screen.
        if (android.R.id.home == item.getItemId()) {
            showSettingsActivity();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Each resume starts an analytics session, tracks the screen and rebuilds the fragment.
        // The session is stopped in onPause.
        superOnResumeNotifManagerActivity();
        analyticsSessionStart();
        analytics.trackScreen(R.string.screen_notification_manager);
        refreshUi();
    }

    @Override
    protected void onPause() {
        superOnPauseNotifManagerActivity();
        analyticsSessionStop();
    }

    void refreshUi() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // The fragment is chosen anew from the current notification state.
        if (notificationManager.isNotificationsEnabled()) {
            log.d(LOG_TAG, "native notif is enabled");
            NotificationSettingsFragment notifFragment = new NotificationSettingsFragment();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // replace keeps at most one settings fragment in the content view, and a new instance
            // is committed on every refresh.
            fragmentTransaction.replace(android.R.id.content, notifFragment, null);
            fragmentTransaction.commit();
        } else {
            log.d(LOG_TAG, "native notif is disabled");
            NotificationSettingsDisabledFragment notificationsDisabledFragment = new NotificationSettingsDisabledFragment();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(android.R.id.content, notificationsDisabledFragment, null);
            fragmentTransaction.commit();
        }
    }

    void setActionBar() {
        setActionBarTitle(R.string.screen_title_notification_manager);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow, its content description and the empty icon are set only when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.asset_action_back);
            actionBar.setHomeActionContentDescription(R.string.back);
            actionBar.setIcon(R.drawable.asset_empty);
        }
    }

    protected void showSettingsActivity() {
        // Navigate back to Settings only when this activity is the task root
        if (isTaskRoot()) {
            mActivityLauncher.launchSettings(this);
            // Finishing after the launch removes this screen, so Settings takes its place rather
            // than sitting above it.
            finish();
        }
    }

    void superOnCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    void superOnResumeNotifManagerActivity() {
        super.onResume();
    }

    void superOnPauseNotifManagerActivity() {
        super.onPause();
    }
}
