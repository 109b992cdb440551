/*
 * Ties backup and sync UI events to the backup manager and to stored status values.
 * hasPendingBackup reads status integers from two preference stores plus the pause state.
 * retrySync either restarts backup or, like a dialog button press, sets the "back_user" flag and
 * stops backup. NAB call failures go to a SyncFailureListener, which must be set through
 * setFailureListener before any failure arrives, since onNabCallFail calls it directly. The
 * preference listener is registered and unregistered on the same two stores, so those calls come
 * in pairs.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;

import java.util.Map;

public class BackupSyncController implements SharedPreferences.OnSharedPreferenceChangeListener, NabCallback, DialogInterface.OnClickListener {
    private AppFeedbackManager appFeedback;
    /**
     * Null until setFailureListener runs; the constructor does not set it.
     */
    private SyncFailureListener failureListener;
    private final SellaLio sellaLio;
    private final PreferencesStore nabSettings;
    private final PreferenceManager contactsSettings;
    private final BackupManager backupManager;
    private final SyncState syncSettings;

    public interface SyncFailureListener {
        void onAuthRequired();

        void onNabFailed();
    }

    public BackupSyncController(SyncState syncSettings, BackupManager backupManager, PreferencesStore nabSettings, ApiConfigManager apiConfigManager, PreferenceManager contactsSettings, SellaLio sellaLio, AppFeedbackManager appFeedback) {
        this.syncSettings = syncSettings;
        this.backupManager = backupManager;
        this.nabSettings = nabSettings;
        this.contactsSettings = contactsSettings;
        this.sellaLio = sellaLio;
        this.appFeedback = appFeedback;
    }

    /**
     * The flag is saved through apply(), which writes to disk in the background, and backup is
     * then stopped with false right away.
     */
    private void setBackUserFlag() {
        SharedPreferences.Editor editor = this.sellaLio.getNabPreferences().edit();
        editor.putBoolean("back_user", true);
        editor.apply();
        this.backupManager.stopBackup(false);
    }

    public boolean hasPendingBackup() {
        // Each status defaults to 0 when its key is absent, so only a stored value of exactly 1
        // counts. For example, backup_status 2, with the other keys unset and sync not paused,
        // yields false.
        if (1 == this.nabSettings.getSharedPreferences().getInt("backup_status", 0) || 1 == this.nabSettings.getSharedPreferences().getInt("mm_backup_status", 0) || 1 == this.contactsSettings.getChPreferences().getInt("contacts_backup_status", 0) || this.syncSettings.isPaused()) {
            return true;
        }
        return false;
    }

    public void registerPreferenceListeners() {
        this.nabSettings.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        this.contactsSettings.getChPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }

    @Override
    public void onNabCallSuccess(int transactionId, Map<String, Object> map) {
    }

    @Override
    public void onNabCallFail(NabException ex) {
        // onNabFailed runs for every failure; error code 37 also triggers onAuthRequired
        // afterwards.
        this.failureListener.onNabFailed();
        if (37 == ex.getErrorCode()) {
            this.failureListener.onAuthRequired();
        }
    }

    public void setFailureListener(SyncFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    public void retrySync(Context context, boolean sync) {
        if (sync) {
            // The stored error flag and the manager's sync errors are reset before the new backup
            // starts with flag 1, and the feedback event is sent only on this path.
            this.nabSettings.putBoolean("server 500 error", false);
            this.backupManager.clearSyncErrors();
            this.backupManager.startBackupWithFlags(context, 1);
            this.appFeedback.sendFeedback("MANUAL_SYNC_INITIATED");
            return;
        }
        setBackUserFlag();
    }

    public void unregisterPreferenceListeners() {
        this.nabSettings.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        this.contactsSettings.getChPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button of the dialog sets the flag and stops backup.
        setBackUserFlag();
    }
}
