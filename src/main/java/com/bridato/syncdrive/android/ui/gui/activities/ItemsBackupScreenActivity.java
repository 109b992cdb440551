/*
 * Shows the backup status screen for messages or for call logs, chosen by the adapter_type extra,
 * with an icon, a last-backup time and a plural item count taken from the launching intent. The
 * activity listens to settingsStore's shared preferences from onCreate until onDestroy. When the
 * last-sync key of the shown type changes, it runs MmCountTask, whose result goes to
 * ItemsBackupSuccessCallback. Screen analytics are logged on resume for the two known types.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MmCountTask;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.tracfone.simple.cloud.R;

import app.platform.tools.android.compat.LooperUtils;

import java.util.Date;

import javax.inject.Inject;

@SuppressLint("StringFormatMatches")
public class ItemsBackupScreenActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	String adapterType;

	@Inject
	PreferencesStore settingsStore;

	@Inject
	BackupSyncController backupSyncController;

	@Inject
	MessageCountHandler messageCountHandler;

	@Inject
	MessageManager messageManager;
	@Inject
	RcsSupportChecker rcsManager;

	@Inject
	LooperUtils looperUtils;

	@Inject
	ConverterUtil dateFormatter;
	private long backedUpCount;

	/**
	 * Formats with formatMonthDayHour; a formatting exception leaves an empty string, and a
	 * timestamp of 0, the default when the extra is missing, also yields an empty string even if
	 * formatting succeeded.
	 */
	private String formatTimestamp(long timestamp) {
		Date date = new Date(timestamp);
		String timestampString = "";
		try {
			timestampString = dateFormatter.formatMonthDayHour(date);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		if (0 == timestamp) {
			timestampString = "";
		}
		return timestampString;
	}

    final void showLastBackup(long timeStamp) {
        // Both known types format the same way; any other adapter type leaves the last-backup
        // views untouched.
        if ("MESSAGES".equals(adapterType)) {
            String timeString = formatTimestamp(timeStamp);
            setLastBackupText(timeString);
        } else if ("CALL_LOGS".equals(adapterType)) {
            String timeString = formatTimestamp(timeStamp);
            setLastBackupText(timeString);
        }
    }

	private void setLastBackupText(String timeString) {
		TextView staticText = (TextView)findViewById(R.id.lastback_statictext);
		TextView lastBackup = (TextView)findViewById(R.id.lastbackuptime);
		// An empty time hides the static label with INVISIBLE, which keeps its layout space so the
		// rest of the screen does not shift.
		if (TextUtils.isEmpty(timeString)) {
			staticText.setVisibility(View.INVISIBLE);
		} else {
			staticText.setVisibility(View.VISIBLE);
		}
		lastBackup.setText(timeString);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.items_backup_layout);
		enableNavigationDrawer(-1);
		// Registered here and unregistered in onDestroy, so changes arrive for the whole lifetime
		// of the activity, including while it is paused.
		settingsStore.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

	    ImageView image = findViewById(R.id.icon);
	    TextView messageText = findViewById(R.id.lastbackup_message);

        Intent intent = getIntent();
        long timeStamp = intent.getLongExtra("mms_items_timestamp", 0);
        // Read as an int extra that defaults to 0, then widened to long.
        backedUpCount = intent.getIntExtra("mms_items_backedup_count", 0);

		adapterType = getIntent().getStringExtra("adapter_type");

		if("MESSAGES".equals(adapterType)) {
			setActionBarTitle(R.string.items_screen_messages_title);
			image.setImageResource(R.drawable.asset_emptystate_messages);
			messageText.setText(R.string.items_screen_messages_message);
		}
		else if("CALL_LOGS".equals(adapterType)) {
			setActionBarTitle(R.string.items_screen_call_logs_title);
			image.setImageResource(R.drawable.asset_emptystate_calls);
			messageText.setText(R.string.items_screen_call_logs_message);
		}
	    showLastBackup(timeStamp);
	    String statusMes = null;
	    if("CALL_LOGS".equals(adapterType)) {
		    // The count is cast back to int to choose the plural form and is also passed as the
		    // format argument, e.g. 1 picks the singular form with 1 filled in; any type other
		    // than CALL_LOGS uses the message plurals.
		    statusMes = getResources().getQuantityString(R.plurals.backup_action_calllog_to_backup, (int) backedUpCount, backedUpCount);
	    }else {
		    statusMes = getResources().getQuantityString(R.plurals.backup_action_message_to_backup, (int) backedUpCount, backedUpCount);
	    }

	    TextView synced = findViewById(R.id.items_synced);
	    synced.setText(statusMes);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.repos_options_menu, menu);

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (settingsStore != null) {
			settingsStore.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		analyticsSessionStop();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		analyticsSessionStart();
		if ("MESSAGES".equals(adapterType)) {
			analytics.logScreen(R.string.screen_messages);
		}
		else if ("CALL_LOGS".equals(adapterType)) {
			analytics.logScreen(R.string.screen_call_logs);
		}
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the sync key of the shown type triggers a recount; e.g. message_last_sync_key is
		// ignored while CALL_LOGS is shown.
		if ( (("call_logs_last_sync_key".equals(key) && "CALL_LOGS".equals(adapterType)) ||
				("message_last_sync_key".equals(key) && "MESSAGES".equals(adapterType))) ) {
			// Each matching change starts a new MmCountTask, and its result is delivered to
			// ItemsBackupSuccessCallback, which holds this activity.
			MmCountTask backupTask = new MmCountTask(log, looperUtils, messageManager, messageCountHandler,
					new ItemsBackupSuccessCallback(this, log), rcsManager);
			backupTask.execute();
		}
	}
}
