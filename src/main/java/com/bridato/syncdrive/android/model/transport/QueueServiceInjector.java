/*
 * Static setters that assign dependencies straight into fields of the download and upload queue
 * services. Each method performs a single assignment with no checks, so a null argument is stored
 * as is. A service sees a value only after its setter has been called.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

/**
 * Field setters for the download and upload queue services.
 */
public final class QueueServiceInjector {

    public static void injectConfigManager(final UploadQueue.UploadQueueService service, final ApiConfigManager apiConfigManager) {
        service.apiConfigManager = apiConfigManager;
    }

    public static void injectDownloadQueue(final DownloadQueue.DownloadQueueService service, final DownloadQueue downloadQueue) {
        service.downloadQueue = downloadQueue;
    }

    public static void injectDownloadLogger(final DownloadQueue.DownloadQueueService service, final Logger logger) {
        service.logger = logger;
    }

    public static void injectUploadLogger(final UploadQueue.UploadQueueService service, final Logger logger) {
        service.logger = logger;
    }

    /**
     * Stores the BackupManager in the upload service's backupManager field.
     */
    public static void injectUploadSyncQueue(final UploadQueue.UploadQueueService service, final BackupManager backupManager) {
        service.backupManager = backupManager;
    }

    public static void injectUploadQueue(final UploadQueue.UploadQueueService service, final UploadQueue uploadQueue) {
        service.uploadQueue = uploadQueue;
    }

    /**
     * The UploadState goes into the upload service's uploadState field.
     */
    public static void injectUploadPolicy(final UploadQueue.UploadQueueService service, final UploadState uploadState) {
        service.uploadState = uploadState;
    }

    /**
     * On the download service, the controller lands in a field named notificationFactory, while
     * the upload setter below uses a field named notificationController.
     */
    public static void injectDownloadNotificationController(final DownloadQueue.DownloadQueueService service, final NotificationController notificationFactory) {
        service.notificationFactory = notificationFactory;
    }

    public static void injectUploadNotificationController(final UploadQueue.UploadQueueService service, final NotificationController notificationController) {
        service.notificationController = notificationController;
    }
}
