/*
 * Static setters that write dependencies straight into the package-private fields of the SD card
 * receivers, one setter per field. Sharing the receivers' package is what lets them reach those
 * fields. Each setter writes one independent field, so no order among them is needed. A receiver
 * gets a dependency only when some caller runs the matching setter.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.logging.Logger;

/**
 * Field setters for the SD card receivers, whose fields are package-private.
 */
public final class StorageReceiverInjector {

    /**
     * Targets the receiver nested in HandsetStorageOther, which is a different class from the
     * SdCardBroadcastReceiver that the other setters fill.
     */
    public static void injectLogger(final HandsetStorageOther.MicroSDCardBroadcastReceiver receiver, final Logger logger) {
        receiver.logger = logger;
    }

    public static void injectSdCardBroadcastReceiverLogger(SdCardBroadcastReceiver instance, com.minonia.android.logging.Logger logger) {
        instance.logger = logger;
    }

    /**
     * The parameter is named syncManager, but the field it fills is backupManager.
     */
    public static void injectSdCardBroadcastReceiverSyncManager(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.util.sync.BackupManager syncManager) {
        instance.backupManager = syncManager;
    }

    public static void injectSdCardBroadcastReceiverDataStorage(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.util.DataStorage dataStorage) {
        instance.dataStorage = dataStorage;
    }

    public static void injectSdCardBroadcastReceiverStorageConfig(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.configuration.StorageDirectories storageConfig) {
        instance.storageConfig = storageConfig;
    }

    public static void injectSdCardBroadcastReceiverProgressStore(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore progressStore) {
        instance.progressStore = progressStore;
    }

    public static void injectSdCardBroadcastReceiverApiConfigManager(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.configuration.ApiConfigManager apiConfigManager) {
        instance.apiConfigManager = apiConfigManager;
    }

    public static void injectSdCardBroadcastReceiverDownloadQueue(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.transport.DownloadQueue downloadQueue) {
        instance.downloadQueue = downloadQueue;
    }

    public static void injectSdCardBroadcastReceiverUploadQueue(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.transport.UploadQueue uploadQueue) {
        instance.uploadQueue = uploadQueue;
    }

    /**
     * A NotificationController is stored in the field named notificationManager.
     */
    public static void injectSdCardBroadcastReceiverNotificationManager(SdCardBroadcastReceiver instance, com.minonia.android.notifications.NotificationController notificationManager) {
        instance.notificationManager = notificationManager;
    }

    /**
     * The parameter transportSupport fills the field streamCollectionManager.
     */
    public static void injectSdCardBroadcastReceiverTransportSupport(SdCardBroadcastReceiver instance, com.bridato.syncdrive.android.model.stream.StreamCollectionManager transportSupport) {
        instance.streamCollectionManager = transportSupport;
    }

    /**
     * The parameter mediaActionHandler fills the field handsetStorageUpdater.
     */
    public static void injectSdCardBroadcastReceiverMediaActionHandler(SdCardBroadcastReceiver instance, HandsetStorageUpdater mediaActionHandler) {
        instance.handsetStorageUpdater = mediaActionHandler;
    }
}
