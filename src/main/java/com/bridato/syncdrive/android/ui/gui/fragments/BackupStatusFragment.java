/*
 * Keeps a home-screen backup status panel current: a status line with an icon, a copy of that icon
 * in the options menu, "last backup" and "next backup" lines, and a backup/cancel button.
 * computeGlobalBackupStatus reads three per-category status integers from preferences, updates the
 * status views and returns a code that is stored in globalBackupStatus. updatePendingStatusLine
 * then refreshes the button and the backup times and reapplies that stored code. Preference
 * listeners, a settings ContentObserver, local broadcasts, scanner callbacks and looper-thread
 * callbacks all funnel into these methods on the UI thread. Every registration made in
 * onCreateView is released in onDestroyView, and the scanner listener is paired between onCreate
 * and onDestroy.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PendingCheckingTask;
import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.NabConstants;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.minonia.android.logging.Logger;
import com.minonia.android.settings.provider.settings.SettingsContract;
import com.tracfone.simple.cloud.R;

import app.popup.PopUpCallback;
import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.LocalBroadcastHelper;
import d.e.c.a.a.l.marker.SelectionMarker;

import java.util.Date;

/**
 * The same instance is registered as scanner listener, preference listener, click listener and
 * looper listener, so every callback below writes into the same shared view fields and into
 * globalBackupStatus.
 */
public class BackupStatusFragment extends BaseFragment
    implements LocalMediaScanner.MediaListener, SharedPreferences.OnSharedPreferenceChangeListener,
    View.OnClickListener, MessageLooperThread.ResumableListener, NabConstants {

  /**
   * Sentinel for "no backup time known": lastBackupTime starts at it, and updateLastBackupTime
   * compares against it with equals() to pick the first-backup branch.
   */
  private static final Date EPOCH_DATE = new Date(0);
  LocalMediaScanner mediaScanner;
  BackupSyncController backupRunner;
  MessageLooperThread messageLooperThread;
  DetailCache detailCache;
  ConnectivityState connectivityState;
  DialogFactory dialogFactory;
  BackupEventTracker backupActionHandler;
  LocalBroadcastHelper broadcastRegistrar;
  TextView lastBackupMessageView;
  TextView nextBackupMessageView;
  Date lastBackupDate;
  /**
   * Last code returned by computeGlobalBackupStatus: 2 backed up, 1 in progress, 3 pending or
   * failed after an earlier success, -1 nothing yet. It stays 0 until the first onResume, and
   * updatePendingStatusLine matches no branch for 0.
   */
  int globalBackupStatus;
  /**
   * Set only by BackupStatusUpdateRunnable: true from onBegin, false from onFinish. When the
   * status is 1, it chooses the "checking for update" text over the "backing up" text.
   */
  boolean checkingForUpdate;
  LinearLayout backupButtonLayout;
  /**
   * Written by updateLastBackupTime and read by computeGlobalBackupStatus, so the times must be
   * refreshed before the status is computed.
   */
  boolean hasLastSuccessfulSync;
  ContentResolver contentResolver;
  boolean userRequested;
  /**
   * Starts true, but is overwritten from the "back_user" preference (default false) on each status
   * computation and on each relevant preference change.
   */
  boolean backUserEnabled = true;
  /**
   * True only after computeGlobalBackupStatus returns 3 with back_user off; the date formatter
   * uses it to pick the last-backup wording.
   */
  private boolean isSyncFailed;
  private Date lastBackupTime = EPOCH_DATE;
  /**
   * -1 means no icon has been chosen yet; setStatusIcon ignores -1, so reapplying it from the menu
   * or onResume does nothing until a real icon is set.
   */
  private int statusIconResId = -1;
  protected ImageView statusIconView;
  protected TextView backupStatusTextView;
  protected TextView buttonTextView;
  protected TextView lastBackupTextView;
  protected TextView nextBackupTimeView;
  SharedPreferencesStore backupPreferences;
  BackupManager backupManager;
  PreferenceManager userPreferences;
  Logger logger;
  PreferencesStore prefsAccessor;
  ConverterUtil dateFormatter;
  SyncSettingsManager scheduleManager;
  ApiConfigManager apiConfigManager;
  LooperUtils looperUtils;

  /**
   * Reacts to changes under the settings provider URI by recomputing only the last/next backup
   * lines, not the global status code.
   */
  ContentObserver settingsObserver = new ContentObserver(new Handler()) {
    public void onChange(boolean selfChange) {
      // A change can arrive after the fragment has detached, when there is no activity to post to.
      if (getActivity() == null) {
        return;
      }
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          updateLastBackupTime();
        }
      });
    }
  };

  /**
   * Registered for both "settings_changed" and "dismiss_popUp". Only the latter dismisses the
   * host's popup, but both reapply the stored status with the stored checking flag.
   */
  private BroadcastReceiver popUpReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("dismiss_popUp".equalsIgnoreCase(intent.getAction())) {
        if (getActivity() instanceof PopUpCallback) {
          ((PopUpCallback) getActivity()).dismissPopUp();
        }
      }
      updatePendingStatusLine(globalBackupStatus, checkingForUpdate);
    }
  };

  /**
   * Sets the accessibility description on both the status text and the menu icon. The null checks
   * cover calls made before onCreateView has created the views.
   */
  final void setStatusDescription(int resStringId) {
    if (backupStatusTextView != null) {
      backupStatusTextView.setContentDescription(getResources().getString(resStringId));
    }
    if (statusIconView != null) {
      statusIconView.setContentDescription(getResources().getString(resStringId));
    }
  }

  /**
   * Needs contentResolver, which is assigned in onCreateView, so it is called only from
   * onCreateView and onDestroyView.
   */
  private void registerSettingsObserver(boolean register) {
    if (register) {
      contentResolver.registerContentObserver(SettingsContract.getContentUri(getContext()), false, settingsObserver);
    } else {
      contentResolver.unregisterContentObserver(settingsObserver);
    }
  }

  /**
   * Also forces both last-backup lines visible. Because updatePendingStatusLine calls this after
   * updateLastBackupTime, the lines show even when that method just hid them for lack of a success
   * time.
   */
  final void showBackedUpStatus() {
    backupStatusTextView.setText(R.string.home_screen_everything_is_backed_up);
    setStatusDescription(R.string.home_screen_everything_is_backed_up);
    setStatusIcon(R.drawable.asset_status_complete);
    backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
        getScaledDrawable(R.drawable.asset_status_complete), null, null, null);
    lastBackupMessageView.setVisibility(View.VISIBLE);
    lastBackupTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBegin() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(new BackupStatusUpdateRunnable(this, true));
    }
  }

  @Override
  public void onScanStarted(LatestMediaLoader.MediaType type) {}

  @Override
  public void onScanFinished(LatestMediaLoader.MediaType type) {
    refreshBackupStatus();
  }

  @Override
  public void onError(LatestMediaLoader.MediaType type, int errorMessageResource) {}

  @Override
  public void onFinish() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(new BackupStatusUpdateRunnable(this, false));
    }
  }

  /**
   * Builds a new PendingCheckingTask on each call. Its result comes back in
   * BackupStatusCallback.onSuccess as a Boolean. This is called on scan end, on nonzero counts,
   * and from the backed-up branch of updatePendingStatusLine.
   */
  protected void refreshBackupStatus() {
    PendingCheckingTask task = new PendingCheckingTask(logger, looperUtils,
        scheduleManager, mediaScanner, detailCache, new BackupStatusCallback());
    task.execute();
  }

  /**
   * Sets the drawable's bounds to half its intrinsic size, truncated to int: for example, 45x48
   * gives bounds 22x24. It returns null if no drawable is loaded.
   */
  protected Drawable getScaledDrawable(int resId) {
    Drawable image = getResources().getDrawable(resId);
    if (image == null) {
      return null;
    }
    final float scale = (float) 0.5;
    image.setBounds(0, 0,
            (int) (image.getIntrinsicWidth() * scale),
            (int) (image.getIntrinsicHeight() * scale));

    return image;
  }

  @Override
  public void onClick(View view) {
    if (getActivity() instanceof PopUpCallback) {
      PopUpCallback popUpCallback = (PopUpCallback) getActivity();
      popUpCallback.backUpPopWindow();
    }
    backupActionHandler.reportHomeBackupClick(globalBackupStatus, userRequested, backUserEnabled);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mediaScanner.addListener(this);
    if (getActivity() instanceof SelectionMarker) {
      setHasOptionsMenu(true);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem menuItem = menu.findItem(R.id.status_icon);
    if (menuItem != null) {
      menuItem.setActionView(statusIconView);
      setStatusIcon(statusIconResId);
    }
  }

  /**
   * The status icon is inflated from its own layout with no parent, so that it can be attached to
   * the options menu instead of this fragment's layout.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.back_up_status_fragment_layout, container, false);
    View statusIconLayout = inflater.inflate(R.layout.image_view, null, false);
    statusIconView = (ImageView) statusIconLayout.findViewById(R.id.status_icon);
    statusIconView.setOnClickListener(this);
    contentResolver = getActivity().getContentResolver();
    lastBackupMessageView = (TextView) view.findViewById(R.id.lastbackup_message);
    nextBackupMessageView = (TextView) view.findViewById(R.id.nextbackup_message);
    nextBackupTimeView = (TextView) view.findViewById(R.id.nextbackup);
    ImageView uploadStatusIcon = new ImageView(getActivity());
    backupStatusTextView = (TextView) view.findViewById(R.id.backupStatusTextView);
    backupButtonLayout = (LinearLayout) view.findViewById(R.id.back_up_layout_btn);
    buttonTextView = (TextView) view.findViewById(R.id.back_up_status);
    lastBackupTextView = (TextView) view.findViewById(R.id.lastbackup);
    // The click listener captures the activity and resources current at view creation and handles
    // backup start or cancel on its own.
    backupButtonLayout.setOnClickListener(new BackupButtonClickListener(backupRunner, apiConfigManager,
        backupManager, getActivity(), getResources(), dialogFactory));
    messageLooperThread.register(this);
    backupPreferences.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    userPreferences.getChPreferences().registerOnSharedPreferenceChangeListener(this);
    registerSettingsObserver(true);
    // One receiver registered under two filters, so both actions reach popUpReceiver.onReceive.
    broadcastRegistrar.registerReceiver(popUpReceiver, new IntentFilter("settings_changed"));
    broadcastRegistrar.registerReceiver(popUpReceiver, new IntentFilter("dismiss_popUp"));
    return view;
  }

  @Override
  public void onDestroyView() {
    messageLooperThread.unregister(this);
    backupPreferences.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    userPreferences.getChPreferences().unregisterOnSharedPreferenceChangeListener(this);
    registerSettingsObserver(false);
    broadcastRegistrar.unregisterReceiver(popUpReceiver);
    super.onDestroyView();
  }

  /**
   * Undoes the scanner registration made in onCreate.
   */
  @Override
  public void onDestroy() {
    mediaScanner.removeListener(this);
    super.onDestroy();
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    setStatusIcon(statusIconResId);
  }

  @Override
  public void onResume() {
    super.onResume();
    setStatusIcon(statusIconResId);
    updateBackupButton();
    updateLastBackupTime();
    globalBackupStatus = computeGlobalBackupStatus();
    updatePendingStatusLine(globalBackupStatus, checkingForUpdate);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String key) {
    if (getActivity() == null || key == null) {
      return;
    }
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (getActivity() == null) {
          return;
        }
        switch (key) {
          // A media status change also asks the scanner to rescan, then falls through to the
          // shared handling.
          case "backup_status":
            mediaScanner.requestRescan();
            // falls through
          case "mm_backup_status":
          case "contacts_backup_status":
          case "update_check_status":
          case "data_change_type_upload_timestamp":
          case "last_schedule_sync_start_time":
          case "last_schedule_sync_sucess_time":
          case "last_schedule_sync_failure_time":
          case "back_user":
          case "waiting_for_wifi":
            logger.d(BackupStatusFragment.class.getSimpleName(),
                    "onSharedPreferenceChanged key value: %s", key);
            backUserEnabled = userPreferences.getChPreferences().getBoolean(
                    "back_user", false);
            globalBackupStatus = computeGlobalBackupStatus();
            // This passes false rather than the checkingForUpdate field, so a status-1 change
            // shows "backing up" even while a check is running.
            updatePendingStatusLine(globalBackupStatus, false);
            if ("mm_backup_status".equals(key)) {
              updateBackupButton();
              updateLastBackupTime();
            }
            break;
          // The initial sync time affects only the button and the time lines, so the status code
          // is not recomputed.
          case "initial_sync_key":
            updateBackupButton();
            updateLastBackupTime();
            break;
          default: break;
        }
      }
    });
  }

  /**
   * Resolves the last backup time in three steps. First it takes the initial sync time, if that is
   * later than the current value. Then any positive success time replaces it outright. For
   * example, initial 1000 with success 0 gives 1000 with the last lines hidden; success 5000 gives
   * 5000 with the lines shown.
   */
  public void updateLastBackupTime() {
    logger.d(BackupStatusFragment.class.getSimpleName(), "setLastBackupTime.called");
    if (getActivity() == null) {
      return;
    }
    // Loaded only while still null; a stored 0 leaves it null, so it is read again on the next
    // call.
    if (lastBackupDate == null) {
      long lastSyncTime = prefsAccessor.getLong("initial_sync_key", 0);
      if (0 != lastSyncTime) {
        lastBackupDate = new Date(lastSyncTime);
      }
    }
    if (lastBackupDate != null && lastBackupTime.before(lastBackupDate)) {
      lastBackupTime = lastBackupDate;
    }
    // Replaces lastBackupTime unconditionally, even when this time is earlier than the initial
    // sync time.
    long lastSyncSucessTime = backupPreferences.getSharedPreferences().getLong(
            "last_schedule_sync_sucess_time", 0);
    if (0 < lastSyncSucessTime) {
      lastBackupTime = new Date(lastSyncSucessTime);
      hasLastSuccessfulSync = true;
    } else {
      hasLastSuccessfulSync = false;
    }
    lastBackupTextView.setVisibility(hasLastSuccessfulSync ? View.VISIBLE : View.GONE);
    lastBackupMessageView.setVisibility(hasLastSuccessfulSync ? View.VISIBLE : View.GONE);
    if (scheduleManager.isAnySyncEnabled()) {
      nextBackupMessageView.setVisibility(View.VISIBLE);
      nextBackupTimeView.setVisibility(View.VISIBLE);
    } else {
      nextBackupTimeView.setVisibility(View.GONE);
      nextBackupMessageView.setVisibility(View.GONE);
    }
    // Picks the next-backup message in priority order. Wi-Fi-only enabled and a connection type
    // other than 1 shows waiting for Wi-Fi. A negative connection type shows waiting for coverage.
    // A pending backup shows backing up now and also rewrites the status line. The "server 500
    // error" flag shows the on-hold message. Otherwise the scheduled time is shown.
    Integer wifi = SettingsContract.getIntValue("is.wifi.on", getContext());
    if (wifi != null && 1 == wifi && 1 != connectivityState.getConnectionType()) {
      nextBackupMessageView.setText(getResources()
              .getString(R.string.navigation_drawer_back_up_waiting_for_wifi));
    } else if (connectivityState.getConnectionType() < 0) {
      nextBackupMessageView.setText(
              getString(R.string.navigation_drawer_back_up_wait_for_coverage));
    } else if (backupRunner.hasPendingBackup()) {
      backupStatusTextView.setText(R.string.home_screen_backing_up);
      nextBackupMessageView.setText(getResources()
              .getString(R.string.navigation_drawer_backing_up_now));
    } else if ((backupPreferences.getSharedPreferences().
            getBoolean("server 500 error", false))) {
      nextBackupMessageView.setText(
              getResources().getString(R.string.server_on_hold_message));
    } else {
      long scheduleSyncTime = backupPreferences.getSharedPreferences().
              getLong("last_schedule_sync_start_time", 0);

      // When no scheduled start is stored, one is derived and saved: the last success time (or
      // now) plus the interval in milliseconds. For example, 1,000,000 plus 3600 s × 1000 gives
      // 4,600,000. Saving that key fires this fragment's preference listener, which runs this
      // method again with the stored value.
      if (0 == scheduleSyncTime) {
        long intialSyncInterval = backupPreferences.getSharedPreferences().
                getLong("last_schedule_sync_sucess_time", 0);
        logger.d(BackupStatusFragment.class.getSimpleName(),
                "BackupTime : updateNextSyncTime : initialTime :  %d", intialSyncInterval);
        if (0 == intialSyncInterval) {
          intialSyncInterval = System.currentTimeMillis();
        }
        long intervalSeconds = scheduleManager.getSyncIntervalSeconds();
        long tempScheduleSyncTime = intialSyncInterval + intervalSeconds * 1000;

        SharedPreferences.Editor backupPreffEditor =
                backupPreferences.getSharedPreferences().edit();
        backupPreffEditor.putLong("last_schedule_sync_start_time", tempScheduleSyncTime);
        backupPreffEditor.apply();
      }
      nextBackupMessageView.setText(dateFormatter.formatNextBackUp(
              new Date(scheduleSyncTime)));

    }

    // A known time fills the last-backup text lines. Without one, the status line shows progress
    // if a backup is pending, or shows pending first backup if there has been no success.
    if (!lastBackupTime.equals(EPOCH_DATE)) {
      lastBackupTextView.setText(
              dateFormatter.getBackupStatusText(isSyncFailed).toUpperCase());
      lastBackupMessageView.setText(
              dateFormatter.formatLastBackUp(lastBackupTime, isSyncFailed));
    } else {
      if (backupRunner.hasPendingBackup()) {
        backupStatusTextView.setText(R.string.home_screen_backing_up);
        setStatusDescription(R.string.home_screen_backing_up);
        setStatusIcon(R.drawable.asset_status_progress);
        backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
            getScaledDrawable(R.drawable.asset_status_progress), null, null, null);
      } else if (!hasLastSuccessfulSync) {
        backupStatusTextView.setText(R.string.home_screen_pending_first_backup);
        setStatusDescription(R.string.home_screen_pending_first_backup);
        setStatusIcon(R.drawable.asset_status_pending);
        backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
            getScaledDrawable(R.drawable.asset_status_pending), null, null, null);
      }
    }
  }

  @Override
  public void onCountsUpdated(LatestMediaLoader.MediaType type, int pendingItemCount, int totalItemCount) {
    if ((pendingItemCount > 0) && (totalItemCount > 0)) {
      refreshBackupStatus();
    } else {
      logger.d(BackupStatusFragment.class.getSimpleName(),
          "onMediaChanged, pendingCount: %d, totalCount: %d", pendingItemCount, totalItemCount);
    }
  }

  /**
   * Reads the three status values, defaulting to -1 when unset. In the bitwise OR, -1 has all bits
   * set and forces the result to -1; 1|2 is 3; 2|2|2 and 2|0|2 are 2. So the OR matches only when
   * no value is -1 or 1. The extra clauses accept unset values for the combinations contacts only,
   * media only, messages plus media, and contacts plus media.
   */
  int computeGlobalBackupStatus() {
    backUserEnabled = userPreferences.getChPreferences().getBoolean(
            "back_user", false);
    int cloudMediaStatus = backupPreferences.getSharedPreferences().getInt(
            "backup_status", -1);
    int cloudMessageStatus = backupPreferences.getSharedPreferences().getInt(
            "mm_backup_status", -1);
    int cloudContactsStatus = userPreferences.getChPreferences().getInt(
            "contacts_backup_status", -1);
    logger.d(BackupStatusFragment.class.getSimpleName(),
            "updateBackStatus, mediaBackupStatus: %d, mmBackupStatus: %d, contactsBackupStatus: %d",
            cloudMediaStatus, cloudMessageStatus, cloudContactsStatus);
    // 2 means backed up, 1 in progress, -1 not set
    final boolean backedUp = (2 == (cloudMediaStatus | cloudMessageStatus |
            cloudContactsStatus)) || (2 == cloudContactsStatus &&
            -1 == cloudMessageStatus &&
            -1 == cloudMediaStatus) ||
            (2 == cloudMediaStatus &&
            -1 == cloudMessageStatus &&
            -1 == cloudContactsStatus) ||
            (2 == cloudMessageStatus &&
            2 == cloudMediaStatus &&
            -1 == cloudContactsStatus) ||
            (2 == cloudContactsStatus &&
            2 == cloudMediaStatus &&
            -1 == cloudMessageStatus);
    // Reset before the branches, so only the code-3 path with back_user off leaves it true.
    isSyncFailed = false;
    if (backedUp) {
      backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
          getScaledDrawable(R.drawable.asset_status_complete), null, null, null);
      backupStatusTextView.setText(R.string.home_screen_everything_is_backed_up);
      setStatusDescription(R.string.home_screen_everything_is_backed_up);
      setStatusIcon(R.drawable.asset_status_complete);
      return 2;
    }

    // Checked only after the backed-up test: any single category at 1 yields code 1.
    boolean uploadInProgress = (1 == cloudMediaStatus ||
            1 == cloudMessageStatus ||
            1 == cloudContactsStatus);
    if (uploadInProgress) {
      int statusResId = checkingForUpdate ? R.string.home_screen_checking_for_update
              : R.string.home_screen_backing_up;
      backupStatusTextView.setText(statusResId);
      backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
          getScaledDrawable(R.drawable.asset_status_progress), null, null, null);
      setStatusDescription(statusResId);
      setStatusIcon(R.drawable.asset_status_progress);
      return 1;
    }

    // Relies on hasLastSuccessfulSync from the most recent updateLastBackupTime. With back_user
    // off it shows failure; otherwise it shows content pending. Both cases return 3.
    if (hasLastSuccessfulSync) {
      if (!backUserEnabled) {
        isSyncFailed = true;
        backupStatusTextView.setText(R.string.home_screen_last_sync_failed);
        setStatusDescription(R.string.home_screen_last_sync_failed);
        setStatusIcon(R.drawable.asset_status_error);
        backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
            getScaledDrawable(R.drawable.asset_status_error), null, null, null);
      } else {
        isSyncFailed = false;
        backupStatusTextView.setText(R.string.home_screen_content_pending);
        backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
            getScaledDrawable(R.drawable.asset_status_pending), null, null, null);
        setStatusDescription(R.string.home_screen_content_pending);
        setStatusIcon(R.drawable.asset_status_pending);
      }
      return 3;
    }
    // No category is done or running and there has been no success, so this returns -1.
    isSyncFailed = false;
    backupStatusTextView.setText(R.string.home_screen_pending_first_backup);
    setStatusDescription(R.string.home_screen_pending_first_backup);
    setStatusIcon(R.drawable.asset_status_pending);
    backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
        getScaledDrawable(R.drawable.asset_status_pending), null, null, null);
    return -1;
  }

  /**
   * Both the selected state and the label follow hasPendingBackup, so the same button starts a
   * backup or offers to cancel one.
   */
  void updateBackupButton() {
    final boolean hasPendingBackup = backupRunner.hasPendingBackup();
    backupButtonLayout.setSelected(hasPendingBackup);
    buttonTextView.setText(hasPendingBackup ? getResources().getString(R.string.cancel_backup)
        : getResources().getString(R.string.backup_now));
    buttonTextView.setTextColor(hasPendingBackup ? getResources()
              .getColor(R.color.backup_status_button_text_disabled) :
            getResources().getColor(R.color.backup_status_button_text));
  }

  /**
   * Remembers the icon only when the view exists and the id is not -1, so the menu and onResume
   * can reapply it later.
   */
  void setStatusIcon(int resId) {
    if (statusIconView != null && resId != -1) {
      statusIconResId = resId;
      statusIconView.setImageResource(statusIconResId);
    }
  }

  /**
   * Refreshes the button and times first, which may already set the status line. It then overrides
   * the line for code 1, code 2, or code 3 with back_user off. Codes -1, 0 and 3 with back_user on
   * keep what the earlier steps set.
   */
  protected void updatePendingStatusLine(int globalBackupStatus, boolean checkingForUpdate) {
    logger.d(BackupStatusFragment.class.getSimpleName(),
            "updatePendingStatusLine.called, globalBackupStatus: %d", globalBackupStatus);

    updateBackupButton();
    updateLastBackupTime();
    if (1 == globalBackupStatus) {
      backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
              getScaledDrawable(R.drawable.asset_status_progress), null, null, null);
      int statusResId = checkingForUpdate ? R.string.home_screen_checking_for_update
              : R.string.home_screen_backing_up;
      backupStatusTextView.setText(statusResId);
      setStatusDescription(statusResId);
      setStatusIcon(R.drawable.asset_status_progress);
    } else if (2 == globalBackupStatus || (3 == globalBackupStatus && !backUserEnabled)) {
      if (3 == globalBackupStatus && !backUserEnabled) {
        // The failure state is shown only when an earlier sync succeeded; otherwise the line is
        // left as updateLastBackupTime set it.
        if (hasLastSuccessfulSync) {
          setStatusDescription(R.string.home_screen_last_sync_failed);
          setStatusIcon(R.drawable.asset_status_error);
          backupStatusTextView.setCompoundDrawablesWithIntrinsicBounds(
              getScaledDrawable(R.drawable.asset_status_error), null, null, null);
          backupStatusTextView.setText(R.string.home_screen_last_sync_failed);
        }
      } else {
        showBackedUpStatus();
        // The backed-up state also starts a new pending check, whose result returns through
        // BackupStatusCallback.
        refreshBackupStatus();
      }
    }
  }

  /**
   * Static, so it holds only the collaborators passed in. It checks state at click time: a pending
   * backup leads to a cancel prompt; a contacts-only account without contact backup support gets
   * an info dialog; otherwise it starts a sync through retrySync with true.
   */
  static class BackupButtonClickListener implements View.OnClickListener {

    BackupSyncController backupSyncController;
    private ApiConfigManager apiConfig;
    BackupManager backupManager;
    FragmentActivity activity;
    private Resources resources;
    private DialogFactory dialogFactory;

    BackupButtonClickListener(BackupSyncController bm, ApiConfigManager cfg,
                                     BackupManager sm, FragmentActivity a,
                                     Resources res, DialogFactory df) {
      backupSyncController = bm;
      apiConfig = cfg;
      backupManager = sm;
      activity = a;
      resources = res;
      dialogFactory = df;
    }

    public void onClick(View view) {
      if (backupSyncController.hasPendingBackup()) {
        String header = resources.getString(R.string.cancel_backup);
        String message = resources.getString(R.string.cancel_backup_question);
        String yesButtonTitle = resources.getString(R.string.backup_cancel);
        String noButtonTitle = resources.getString(R.string.no);
        DialogDetails dialogDetails = new DialogDetails(activity,
            DialogDetails.MessageType.INFORMATION, header, message, yesButtonTitle, null,
            noButtonTitle, null);
        dialogDetails.setNegativeListener(new DismissDialogListener(this));
        dialogDetails.setPositiveListener(new ConfirmDialogListener(this));
        Dialog alert = dialogFactory.createLegacyAlertDialog(dialogDetails);
        // The cancel prompt cannot be dismissed by back or an outside tap, so one of its two
        // buttons must be chosen.
        alert.setCancelable(false);
        alert.setOwnerActivity(activity);
        alert.show();
      } else {
          // Any of the three contacts-only flags, combined with unsupported contact backup, shows
          // an information dialog instead of starting the sync.
          if ((apiConfig.
                  isContactsOnlyMode() ||
                  apiConfig.isContactsOnlyPlan() ||
                  apiConfig.isContactsOnlyAccount()) &&
                  !backupManager.isContactBackupSupported()) {

            String header = resources.getString(R.string.backup_settings);
            String message = resources.getString(R.string.contacts_not_enabled_for_contacts_only);
            String yesButtonTitle = resources.getString(R.string.ok);
            DialogDetails dialogDetails = new DialogDetails(activity,
                    DialogDetails.MessageType.INFORMATION, header, message, yesButtonTitle, null,
                    null, new CancelDialogListener(this));
            Dialog alert = dialogFactory.createLegacyAlertDialog(dialogDetails);
            alert.setOwnerActivity(activity);
            alert.show();
          } else {
            backupSyncController.retrySync(activity, true);
          }
      }
    }
  }

  /**
   * Receives the PendingCheckingTask result. The value is cast to Boolean, so any other type fails
   * the cast. Posting to statusIconView moves the update onto the UI thread and skips it when the
   * view no longer exists.
   */
  class BackupStatusCallback extends AbstractListGuiCallback {
    final BackupStatusFragment backupStatusFragment = BackupStatusFragment.this;

    BackupStatusCallback() {
      super(logger);
    }

    @Override
    public void onSuccess(Object value) {
      Boolean checkingForUpdate = (Boolean) value;
      if (statusIconView != null) {
        statusIconView.post(new BackupStatusUpdater(this, checkingForUpdate));
      }
    }
  }
}
