/*
 * Session handed to the backup manager that, instead of running the parent's completion check,
 * forwards each finish callback as a Message through a Messenger. It sends code 3 for contacts and
 * code 2 for media, the codes LocalBackupSession's handler switches on. The Messenger is parceled
 * after the mode, so the session can be passed in a Parcel and still reach the handler.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.compat.BackupHelper;
import com.bridato.syncdrive.android.model.errors.AbstractParcelable;
import com.minonia.android.logging.Logger;

public class RemoteBackupSession extends ParcelableBackupSession {

    final Messenger messenger;

    public RemoteBackupSession(BackupHelper backupHelper, Logger log, Messenger messenger, int mode) {
        super(mode);
        this.backupHelper = backupHelper;
        this.log = log;
        this.messenger = messenger;
    }

    @Override
    public void writeFields(Parcel dest, int flags) {
        super.writeFields(dest, flags);
        // Written after the mode, and the Parcel constructor reads the fields in the same order.
        dest.writeParcelable(messenger, flags);
    }

    public static final Parcelable.Creator<RemoteBackupSession> CREATOR = new AbstractParcelable.ParcelCreator<RemoteBackupSession>(RemoteBackupSession.class) {
        @Override
        protected RemoteBackupSession readFromParcel(Parcel in) {
            return new RemoteBackupSession(in);
        }
    };

    @Override
    public void contactsBackupFinished() {
        try {
            Message message = Message.obtain();
            message.what = 3; // CONTACTS_BACKUP_FINISHED
            messenger.send(message);
            log.info("RemoteBackupSession", "contactsBackupFinished()");
        } catch (RemoteException | IllegalStateException e) {
            log.error("RemoteBackupSession", "failed to send message: CONTACTS_BACKUP_FINISHED", e);
        }
    }

    @Override
    public void mediaBackupFinished() {
        try {
            Message message = Message.obtain();
            message.what = 2; // MEDIA_BACKUP_FINISHED
            messenger.send(message);
            log.info("RemoteBackupSession", "mediaBackupFinished()");
        } catch (RemoteException | IllegalStateException e) {
            log.error("RemoteBackupSession", "failed to send message: MEDIA_BACKUP_FINISHED", e);
        }
    }

    public RemoteBackupSession(Parcel in) {
        super(in);
        // Messenger's class loader is used to rebuild the parceled Messenger.
        messenger = in.readParcelable(Messenger.class.getClassLoader());
    }
}
