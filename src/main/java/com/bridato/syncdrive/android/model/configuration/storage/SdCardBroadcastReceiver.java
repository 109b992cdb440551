/*
 * Reacts to SD card media broadcasts by updating app state, cancelling or announcing transfers,
 * and telling the UI through an SD_CARD_CHANGED broadcast. Eject and unmount go through
 * handleMediaEject under a class-wide lock. Mount events and the media scanner finishing update
 * the static sdCardMounted flag, and the scanner also reopens the eventAllowed gate. Every
 * instance shares both static flags: eventAllowed lets one removal be handled once until the
 * scanner finishes again, and sdCardMounted keeps the last known card state, so that a mount only
 * re-enables storage after a recorded removal.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler.DetectionReason;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.stream.StreamCollectionManager;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import app.options.Options;

public class SdCardBroadcastReceiver extends InjectingReceiver
        implements MediaScannerFinishedReceiver.MediaScannerFinishedListener {
    
    /**
     * Static, so every instance shares one lock, matching the static flags it guards.
     */
    private static final Object LOCK = new Object();

    private static final String TAG = SdCardBroadcastReceiver.class.getSimpleName();
    /**
     * Cleared by the first handled eject and set again only in onMediaScannerFinished, so repeated
     * eject or unmount broadcasts for one removal run the main body once.
     */
    static boolean eventAllowed = true;

    static boolean sdCardMounted = true;
    
    Logger logger;
    
    BackupManager backupManager;
    
    DataStorage dataStorage;
    
    StorageDirectories storageConfig;
    
    PreferencesStore progressStore;
    
    ApiConfigManager apiConfigManager;
    
    StreamCollectionManager streamCollectionManager;
    
    DownloadQueue downloadQueue;
    
    UploadQueue uploadQueue;
    
    NotificationController notificationManager;
    
    Options options;
    
    HandsetStorageUpdater handsetStorageUpdater;
    
    private void handleMediaEject(Context context) {
        // A read-only check that still finds the card ends handling early, leaving every flag and
        // queue unchanged.
        if (dataStorage.isSdcardConnected(DetectionReason.READ_ONLY_ACCESS)) {
            logger.d(TAG, "tuturek SD card is in fact mounted - returning.");
            return;
        }
        // Set before the duplicate gate, so a repeated event still marks the card as gone.
        sdCardMounted = false;
        // prevent duplicate entry
        if (!eventAllowed) {
            logger.d(TAG, "tuturek Entry not allowed, returning");
            return;
        }
        eventAllowed = false;
        logger.d(TAG, "media out");
        if (dataStorage.isAppAlive) {
	        logger.d(TAG,"onReceive app is alive - sending CANCEL_UPLOAD_ACTION intent");
        }
        // A snapshot taken once and passed on as is; these values are not read again after
        // updateHandsetStorage runs.
        boolean isDownloadInProgress = progressStore.getBoolean("is_download_in_progress_key");
        boolean isUploadInProgress = progressStore.getBoolean("is_upload_in_progress_key");
        boolean isBackupInProgress = backupManager.isBackupRunning();
        boolean isAppInForeground = apiConfigManager.isAppInForeground();
        boolean isUploadFromExternal = false;
        // Checked only while the app is in the foreground; otherwise it stays false.
        if (isAppInForeground) {
        	isUploadFromExternal = uploadQueue.checkDescIfExternalStorageRemoved();
        }
        logger.d(TAG, "Upload in progress = %b, Download in progress = %b, Backup in progress = %b,"
                + "App alive = %b, App in foreground = %b, Upload from ext storage = %b, Ext storage locked = %b",
                isUploadInProgress, isDownloadInProgress, isBackupInProgress, dataStorage.isAppAlive, 
                isAppInForeground, isUploadFromExternal, dataStorage.isExternalStorageLocked());
        
        // Three branches follow: alive with storage locked tears down streams and downloads; not
        // alive marks the app alive and notifies; alive and unlocked notifies unless an upload or
        // backup still finds readable, mounted storage.
        handsetStorageUpdater.updateHandsetStorage(context, isUploadInProgress, isDownloadInProgress, isBackupInProgress,
                dataStorage.isAppAlive, isAppInForeground, isUploadFromExternal, dataStorage.isExternalStorageLocked());
        if (dataStorage.isAppAlive && dataStorage.isExternalStorageLocked()) {
            logger.d(TAG, "onReceive isExternalStorageLocked true");
            streamCollectionManager.closeAndRemove();
            downloadQueue.cancelAll();
            // Handset storage is cleared only when a read-write check also finds phone storage not
            // mounted.
            if (!Environment.MEDIA_MOUNTED.equals(storageConfig.getPhoneStorageState(DetectionReason.READ_WRITE_ACCESS))) {
                logger.d(TAG,"onReceive Sd Card is locked and unavailable");
                // Clear handset Storage if SD card is eject and its locked.
                handsetStorageUpdater.clearHandsetStorage(context);
            }
        }

        else if (!dataStorage.isAppAlive) {
            logger.d(TAG,"onReceive tuturek app is dead - notification action");
            // Set back to true here, so the next handled eject takes one of the alive branches.
            dataStorage.isAppAlive = true;
            notifyPendingTransfers();
        } else {
            // App is alive and storage not locked: notify, unless an upload or backup still sees mounted storage
            if (dataStorage.isAppAlive && !dataStorage.isExternalStorageLocked()) {
                boolean apply = true;
                if (isUploadInProgress || isBackupInProgress) {
                    boolean isReadable = storageConfig.isStorageAvailable(DetectionReason.READ_ONLY_ACCESS);
                    String state = storageConfig.getPhoneStorageState(DetectionReason.READ_ONLY_ACCESS);
                    // Example: a backup running while storage is readable and MEDIA_MOUNTED gives
                    // apply false and no notification; if either check fails, the notification is
                    // shown.
                    apply = !isReadable || !Environment.MEDIA_MOUNTED.equals(state);
                }
                if (apply) {
                    notifyPendingTransfers();
                }
            }
        }
        logger.d(TAG, "onReceive after isExternalStorageLocked");
        // Sent on every eject that passes both early returns, with the insert extra false;
        // onMediaScannerFinished sends the same action with true.
        Intent sdCardChangedIntent = new Intent("com.bridato.syncdrive.android.ui.SD_CARD_CHANGED");
        sdCardChangedIntent.putExtra("com.bridato.syncdrive.android.ui.SD_CARD_INSERT_EXTRA", false);
        context.sendBroadcast(sdCardChangedIntent);
    }
    /**
     * Show notification when data transfer is in progress.
     */
    void notifyPendingTransfers() {
        boolean isBackupInProgress = backupManager.isBackupRunning();
        boolean isDownloadInProgress = progressStore.getBoolean("is_download_in_progress_key");
        boolean isUploadInProgress = progressStore.getBoolean("is_upload_in_progress_key");
        // Later checks override earlier ones, so backup beats upload, which beats download.
        // Example: a download and a non-backup upload in progress together show the upload
        // notification with the upload name. An ID left at 0 means nothing is running and no
        // notification is shown.
        int notificatonId = 0;
        String fileName = null;
        if (isDownloadInProgress) {
            notificatonId = 6559538;
            fileName = progressStore.getString("download_in_progress_name_key");
        }
        if (isBackupInProgress) {
            notificatonId = 6558041;
            fileName = progressStore.getString("upload_in_progress_name_key");
        }
        if (isUploadInProgress && !isBackupInProgress) {
            notificatonId = 6558737;
            fileName = progressStore.getString("upload_in_progress_name_key");
        }
        if (notificatonId > 0) {
            logger.d(TAG, "filename: %s", fileName);
            notificationManager.showNotification(notificatonId, fileName);
        }
    }
    
    @Override
    public void onMediaScannerFinished(Context context, Intent intent) {
        logger.d(TAG, "MEDIA_SCANNER_FINISHED");
        // check if SD card is now connected
        sdCardMounted = dataStorage.isSdcardConnected(DetectionReason.READ_WRITE_ACCESS);
        // Reopens the gate so that the next eject is handled.
        eventAllowed = true;
        // Only ever set to true here, when external storage is mounted but phone storage is not;
        // this method never clears it.
        if (Environment.MEDIA_MOUNTED.equals(storageConfig.getExternalStorageState(DetectionReason.READ_WRITE_ACCESS))
                && !Environment.MEDIA_MOUNTED.equals(storageConfig.getPhoneStorageState(DetectionReason.READ_WRITE_ACCESS))) {
            dataStorage.setPublicFilesOnExternalSdCard(true);
        }
        Intent sdCardChangedIntent = new Intent("com.bridato.syncdrive.android.ui.SD_CARD_CHANGED");
        sdCardChangedIntent.putExtra("com.bridato.syncdrive.android.ui.SD_CARD_INSERT_EXTRA", true);
        context.sendBroadcast(sdCardChangedIntent);
    }

    @Override
    public boolean isListening() {
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without injection, nothing is logged or handled.
        if (!tryInject(context)) {
            return;
        }
        logger.d(TAG, "> onReceive");
        logger.d(TAG,intent.getAction());
        logger.d(TAG,intent.getDataString());
        logger.d(TAG,"onReceive tuturek dataStorage.isAppAlive?: %b", this.dataStorage.isAppAlive);
        // Only eject and unmount are serialised; mount handling below runs outside the lock.
        synchronized (LOCK) {
            if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
                    || Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                handleMediaEject(context);
            }
        }
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            // Example: after an eject set sdCardMounted false, a mount with external storage in
            // MEDIA_MOUNTED sets it true and re-enables storage. A mount while it is already true
            // changes nothing. A mount whose state is not MEDIA_MOUNTED sets it false.
            if (!SdCardBroadcastReceiver.sdCardMounted
                    && Environment.MEDIA_MOUNTED
                            .equals(storageConfig.getExternalStorageState(DetectionReason.READ_WRITE_ACCESS))) {
                SdCardBroadcastReceiver.sdCardMounted = true;
                handsetStorageUpdater.setStorageEnabled(apiConfigManager.isAppInForeground());
            } else if (!Environment.MEDIA_MOUNTED
                    .equals(storageConfig.getExternalStorageState(DetectionReason.READ_WRITE_ACCESS))) {
                SdCardBroadcastReceiver.sdCardMounted = false;
            }
        }
        logger.d(TAG, "< onReceive");
    }

}
