/*
 * Reacts to SD card changes by telling background transfers to cancel, showing a toast that names
 * the interrupted work and opening a warning screen when storage is cleared. updateHandsetStorage
 * does the cancel broadcast and picks one toast from the flags it gets. clearHandsetStorage and
 * setStorageEnabled each handle one other event: card gone and card mounted.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageUpdater;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

/**
 * Holds only a logger and a toast maker, so each callback depends only on its arguments.
 */
public class SdCardStateListener implements HandsetStorageUpdater {
    private final Logger logger;
    private final ToastMaker toaster;

    public SdCardStateListener(Logger logger, ToastMaker toaster) {
        this.logger = logger;
        this.toaster = toaster;
    }

    /**
     * Flags with "was" give the earlier state; the others give the current state.
     */
    @Override
    public void updateHandsetStorage(final Context context, boolean isUploading, boolean isDownloading,
            boolean isBackingUp, boolean sdCardStateChanged, boolean wasAppKilled, boolean wasUploading,
            boolean wasDownloading) {
        // A state change broadcasts the cancel-upload action with SD_CARD_REMOVED set to true, so
        // receivers can tell this cancel from a user cancel.
        if (sdCardStateChanged) {
            this.logger.debug("x0", "SD Card removed. Sending CANCEL_UPLOAD_ACTION intent.");
            Intent cancelIntent = new Intent("com.bridato.syncdrive.intent.action.CANCEL_UPLOAD");
            cancelIntent.putExtra("SD_CARD_REMOVED", true);
            context.sendBroadcast(cancelIntent);
        }
        // At most one toast is shown, and only when the app was killed.
        if (wasAppKilled) {
            // The first three branches need the card state unchanged and rank upload over download
            // over backup; for example isUploading=false, isDownloading=true, wasUploading=true
            // shows the download toast, while a state change skips straight to the "was" flags.
            if (!sdCardStateChanged && isUploading) {
                this.logger.debug("x0", "SD card removed unexpectedly and app died. Upload cancelled.");
                this.toaster.makeToastResource(R.string.toast_card_removed_upload_cancel, Toast.LENGTH_LONG).show();
            } else if (!sdCardStateChanged && isDownloading) {
                this.logger.debug("x0", "SD card removed unexpectedly and app died. Download cancelled.");
                this.toaster.makeToastResource(R.string.toast_card_removed_download_cancel, Toast.LENGTH_LONG).show();
            } else if (!sdCardStateChanged && isBackingUp) {
                this.logger.debug("x0", "SD card removed unexpectedly and app died. Backup cancelled.");
                this.toaster.makeToastResource(R.string.toast_card_removed_backup_cancel, Toast.LENGTH_LONG).show();
            } else if (wasUploading) {
                this.logger.debug("x0", "SD card removed unexpectedly. Upload cancelled.");
                this.toaster.makeToastResource(R.string.toast_card_removed_upload_cancel, Toast.LENGTH_LONG).show();
            } else if (wasDownloading) {
                this.logger.debug("x0", "SD card removed unexpectedly. Download cancelled.");
                this.toaster.makeToastResource(R.string.toast_card_removed_download_cancel, Toast.LENGTH_LONG).show();
            } else {
                this.logger.debug("x0", "SD card removed unexpectedly.");
                this.toaster.makeToastResource(R.string.toast_card_removed, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens WarningActivity with title, head and body given as string resource IDs and
     * BACK_TO_MAIN set to true.
     */
    @Override
    public void clearHandsetStorage(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("HEAD", R.string.warning_no_card_head);
        bundle.putInt("BODY", R.string.warning_no_card_body);
        bundle.putBoolean("BACK_TO_MAIN", true);
        Intent sdCardIntent = new Intent(context, WarningActivity.class);
        sdCardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sdCardIntent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-activity context, such as a
        // service or the application context.
        sdCardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sdCardIntent);
    }

    /**
     * Only mounting shows a toast; unmounting is silent here.
     */
    @Override
    public void setStorageEnabled(boolean isMounted) {
        if (isMounted) {
            this.logger.debug("x0", "SD card has been mounted.");
            this.toaster.makeToastResource(R.string.toast_card_mounted, Toast.LENGTH_LONG).show();
        }
    }
}
