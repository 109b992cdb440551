/*
 * A backup session that can travel in a Parcel, carrying only its mode. Both finish callbacks run
 * the same check: for modes 1, 3 and 128, when the backup manager reports no contacts backup still
 * requested, it sends MANUAL_SYNC_COMPLETED feedback. controller, log and backupHelper are not
 * parceled, so an instance read back from a Parcel does nothing in that check until controller is
 * set.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.BackupHelper;
import com.bridato.syncdrive.android.model.errors.AbstractParcelable;
import com.minonia.android.logging.Logger;

public class ParcelableBackupSession extends AbstractParcelable {

    /**
     * The only state written to the Parcel.
     */
    private final int mode;
    BackupManager controller;
    Logger log;
    BackupHelper backupHelper;

    public ParcelableBackupSession(int mode) {
        this.mode = mode;
    }

    @Override
    public void writeFields(Parcel dest, int flags) {
        dest.writeInt(mode);
    }

    public static final Parcelable.Creator<ParcelableBackupSession> CREATOR = new AbstractParcelable.ParcelCreator<ParcelableBackupSession>(ParcelableBackupSession.class) {
        @Override
        protected ParcelableBackupSession readFromParcel(Parcel in) {
            return new ParcelableBackupSession(in);
        }
    };

    public void contactsBackupFinished() {
        notifyManualSyncCompleted(controller, log);
    }

    protected void notifyManualSyncCompleted(BackupManager controller, Logger log) {

            if (controller != null) {
                // Any other mode skips the check entirely.
                boolean isGeneralBackup = (mode == 1
                        || mode == 3);
                if (isGeneralBackup || mode == 128) {
                    boolean isAllDataClassBackupCompleted = false;
                    // When contacts are supported, the stored status decides, with -1 as the
                    // default when the status was never written; otherwise the manager is asked
                    // about -1 directly.
                    if (controller.isContactBackupSupported()) {
                        int contactsStatus = controller.preferenceStore.getChPreferences().getInt("contacts_backup_status", -1);
                        if (!controller.isBackupRequested(contactsStatus)) {
                            isAllDataClassBackupCompleted = true;
                        }
                    } else if (!controller.isBackupRequested(-1)) {
                        isAllDataClassBackupCompleted = true;
                    }
                    // The check runs on each finish callback, so when it holds both times the
                    // feedback is sent twice.
                    if (isAllDataClassBackupCompleted) {
                        controller.appFeedbackReporter.sendFeedback("MANUAL_SYNC_COMPLETED");
                        log.info("ParcelableBackupSession", "allDataClassManualBackupCompleted : emitAppEvent (APP_EVENT_MANUAL_SYNC_COMPLETED)");
                    }
                }

            }
    }

    public int getMode() {
        return mode;
    }

    public void mediaBackupFinished() {
        notifyManualSyncCompleted(controller, log);
    }

    /**
     * Reads the fields in the order writeFields wrote them.
     */
    public ParcelableBackupSession(Parcel in) {
        mode = in.readInt();
    }
}
