/*
 * Storage-full version of the warning dialog. After the base class builds the dialog, onCreate
 * replaces the buttons based on whether the stored sign-up data shows the highest quota is already
 * held, and clears the storage-full flag. At the top quota only an OK button appears; otherwise
 * the dialog offers "no thanks" and "get more storage". onClick replaces the base handler, so the
 * base exit and navigation flags are not acted on: each press is tracked with a label and finishes
 * the activity. onDestroy stores the current time as the remind-me-later timestamp.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.os.Bundle;
import android.view.View;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

import javax.inject.Inject;

public class WarningButtonsActivity extends WarningActivity {
	protected boolean atMaxQuota = false;

	@Inject
	StorageUpgradeNotificationUtil quotaFeatures;
	@Inject
	AnalyticsService analyticsTracker;
	@Inject
	JsonStore jsonStore;
	@Inject
	ActivityLauncher launcher;
	@Inject
	PreferencesStore settingsStore;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		DialogButtons buttons = (DialogButtons) findViewById(R.id.buttons);
		SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
		// The condition reduces to "no stored object, or it reports the highest quota", so missing
		// sign-up data is treated as already at maximum.
		if (null == signUpObject || null != signUpObject && signUpObject.doWeHaveTheHighestAvailableQuota()) {
			buttons.setPositiveButton(getString(R.string.ok), this);
			atMaxQuota = true;
		} else {
			buttons.setPositiveButton(getString(R.string.no_thanks_button), this);
			buttons.setNegativeButton(getString(R.string.get_more_storage), this);

		}
		quotaFeatures.updateStorageFull(false);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.dialog_button_negative) {
			// If the app is not in the RUNNING state, sync is started and the state set to RUNNING
			// before quota management opens.
			if (ApplicationState.RUNNING != apiConfig.getApplicationState()) {
				SyncDriveApplication app = (SyncDriveApplication) getApplication();
				app.startSyncOnLaunch();
				apiConfig.setApplicationState(ApplicationState.RUNNING);
			}
			launcher.launchQuotaManagementActivity(this, true);
			trackButtonPress("Get More Storage");
		} else if (v.getId() == R.id.dialog_button_positive) {
			// The positive button's label depends on which button set onCreate chose.
			if (atMaxQuota) {
				trackButtonPress("OK");
			} else {
				trackButtonPress("Remind Me Later");
			}
		}
		finish();
	}

	protected void trackButtonPress(String label) {
		HashMap<String, String> params = new HashMap<>();
		params.put("Button Pressed", label);
		analyticsTracker.trackEventWithParams(R.string.event_storage_full_in_app_dialogue_presented, params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, whichever button was pressed.
		settingsStore.putLong("remind_me_later_time_stamp", System.currentTimeMillis());
	}
}
