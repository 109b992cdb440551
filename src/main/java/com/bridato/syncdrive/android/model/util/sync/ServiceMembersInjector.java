/*
 * Static helpers that put dependencies straight into the package-visible fields of SyncService,
 * WaitForWifiService, BackupService and ParcelableBackupSession. Each call is a single assignment
 * with no checks: it overwrites any earlier value and accepts null. The injection code has to call
 * them before the target reads the field.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.net.ConnectivityManager;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.compat.BackupHelper;

import java.util.concurrent.ThreadFactory;

public final class ServiceMembersInjector {
    /**
     * The BackupManager goes into SyncService.backupController; injectNSyncController and
     * injectWaitSyncController give the same type to ParcelableBackupSession.controller and
     * WaitForWifiService.backupManager.
     */
    public static void injectSyncController(SyncService syncService, BackupManager backupManager) {
        syncService.backupController = backupManager;
    }

    public static void injectWaitSyncController(WaitForWifiService waitForWifiService, BackupManager backupManager) {
        waitForWifiService.backupManager = backupManager;
    }

    public static void injectThreadFactory(SyncService syncService, ThreadFactory threadFactory) {
        syncService.threadFactory = threadFactory;
    }

    /**
     * SyncService gets an UploadQueue instance here, while SyncControllerFactory passes
     * BackupManager only a provider for that type.
     */
    public static void injectUploadQueue(SyncService syncService, UploadQueue uploadQueue) {
        syncService.uploadQueue = uploadQueue;
    }

    /**
     * WaitForWifiService.onConnected asks this field whether Wi-Fi is up before it starts a
     * backup.
     */
    public static void injectNetworkUtil(WaitForWifiService waitForWifiService, WifiStatusProvider wifiStatusProvider) {
        waitForWifiService.wifiStatusProvider = wifiStatusProvider;
    }

    /**
     * ParcelableBackupSession gets three fields from this class: backupHelper here, then
     * controller and log.
     */
    public static void injectPrimaryHelper(ParcelableBackupSession parcelableBackupSession, BackupHelper backupHelper) {
        parcelableBackupSession.backupHelper = backupHelper;
    }

    /**
     * Stores the Provider itself, so SyncService gets a PrivateFolderThumbnailManager only when it
     * calls get, not at injection time.
     */
    public static void injectPrivateFolderProvider(SyncService syncService, javax.inject.Provider<PrivateFolderThumbnailManager> provider) {
        syncService.privateFolderProvider = provider;
    }

    /**
     * The RcsSupportChecker goes into rcsManager.
     */
    public static void injectRcsService(SyncService syncService, RcsSupportChecker rcsSupportChecker) {
        syncService.rcsManager = rcsSupportChecker;
    }

    /**
     * The MessageListManager fills notifier; injectNotifier does not touch that field.
     */
    public static void injectTaskRunner(SyncService syncService, MessageListManager messageListManager) {
        syncService.notifier = messageListManager;
    }

    public static void injectNSyncController(ParcelableBackupSession parcelableBackupSession, BackupManager backupManager) {
        parcelableBackupSession.controller = backupManager;
    }

    public static void injectActionHandler(SyncService syncService, UploadFileActionManager uploadFileActionManager) {
        syncService.actionFactory = uploadFileActionManager;
    }

    /**
     * Method names, field names and value types do not always match; here a NetworkStateListener
     * goes into networkStateListener. When moving a dependency, go by the parameter type and target
     * field, not the method name.
     */
    public static void injectLoader(SyncService syncService, NetworkStateListener networkStateListener) {
        syncService.networkStateListener = networkStateListener;
    }

    /**
     * The BackupEventTracker goes into backupEventTracker; SyncControllerFactory also hands this
     * type to BackupManager.
     */
    public static void injectAppState(SyncService syncService, BackupEventTracker backupEventTracker) {
        syncService.backupEventTracker = backupEventTracker;
    }

    /**
     * BackupService receives two dependencies from this class: this adapter factory and its
     * logger.
     */
    public static void injectBackupAdapterFactory(BackupService backupService, BackupSyncAdapterFactory backupSyncAdapterFactory) {
        backupService.adapterFactory = backupSyncAdapterFactory;
    }

    /**
     * SyncAttributesUpdater is the type SyncSettingsFactory builds with its API config and Wi-Fi
     * status fields set.
     */
    public static void injectSyncSettings(SyncService syncService, SyncAttributesUpdater syncAttributesUpdater) {
        syncService.syncAttributesUpdater = syncAttributesUpdater;
    }

    public static void injectStorage(SyncService syncService, MediaItemFilter mediaItemFilter) {
        syncService.mediaItemFilter = mediaItemFilter;
    }

    /**
     * Each of the four classes gets its logger through its own method: logger in BackupService and
     * SyncService, log in ParcelableBackupSession and WaitForWifiService.
     */
    public static void injectBackupLogger(BackupService backupService, Logger logger) {
        backupService.logger = logger;
    }

    public static void injectHelperLogger(ParcelableBackupSession parcelableBackupSession, Logger logger) {
        parcelableBackupSession.log = logger;
    }

    public static void injectApiConfig(SyncService syncService, ApiConfigManager apiConfigManager) {
        syncService.apiConfig = apiConfigManager;
    }

    public static void injectServiceManager(SyncService syncService, AtpAuthService atpAuthService) {
        syncService.atpAuthService = atpAuthService;
    }

    public static void injectBatteryState(SyncService syncService, BatteryState batteryState) {
        syncService.batteryState = batteryState;
    }

    public static void injectConnectivityManager(SyncService syncService, ConnectivityManager connectivityManager) {
        syncService.connectivityManager = connectivityManager;
    }

    /**
     * WaitForWifiService adds itself to this ConnectivityState in onStartCommand and removes
     * itself in onDestroy, so the field must be set before the service starts.
     */
    public static void injectConnectivityState(WaitForWifiService waitForWifiService, ConnectivityState connectivityState) {
        waitForWifiService.connectivityState = connectivityState;
    }

    public static void injectSettings(SyncService syncService, DescriptionQueryService descriptionQueryService) {
        syncService.descriptionQueryService = descriptionQueryService;
    }

    public static void injectDescriptionModel(SyncService syncService, MediaUriHelper mediaUriHelper) {
        syncService.mediaUriHelper = mediaUriHelper;
    }

    /**
     * The LocalDescriptionItemsUtils goes into localMediaProvider.
     */
    public static void injectCommandQueue(SyncService syncService, LocalDescriptionItemsUtils localDescriptionItemsUtils) {
        syncService.localMediaProvider = localDescriptionItemsUtils;
    }

    public static void injectLogger(SyncService syncService, Logger logger) {
        syncService.logger = logger;
    }

    public static void injectWaitLogger(WaitForWifiService waitForWifiService, Logger logger) {
        waitForWifiService.log = logger;
    }

    public static void injectNetworkStateTracker(SyncService syncService, MessageLooperThread messageLooperThread) {
        syncService.messageLooperThread = messageLooperThread;
    }

    public static void injectMessageMinder(SyncService syncService, MessageManager messageManager) {
        syncService.messageMinder = messageManager;
    }

    public static void injectPowerManager(SyncService syncService, PowerManager powerManager) {
        syncService.powerManager = powerManager;
    }

    public static void injectPreferences(SyncService syncService, PreferencesStore preferencesStore) {
        syncService.preferences = preferencesStore;
    }

    /**
     * WaitForWifiService reads the waiting_for_wifi keys from this store in onStartCommand and
     * onConnected.
     */
    public static void injectWaitPreferences(WaitForWifiService waitForWifiService, PreferencesStore preferencesStore) {
        waitForWifiService.preferences = preferencesStore;
    }

    /**
     * The StorageDirectories go into storageConfig.
     */
    public static void injectConfig(SyncService syncService, StorageDirectories storageDirectories) {
        syncService.storageConfig = storageDirectories;
    }

    /**
     * Fills syncSettingsManager; SyncControllerFactory hands BackupManager a provider of this type
     * instead of an instance.
     */
    public static void injectNotifier(SyncService syncService, SyncSettingsManager syncSettingsManager) {
        syncService.syncSettingsManager = syncSettingsManager;
    }

    /**
     * BackupStatusTracker and SyncState, set here and just below, are also constructor argument
     * types of the BackupManager that SyncControllerFactory builds.
     */
    public static void injectTaskRunnerState(SyncService syncService, BackupStatusTracker backupStatusTracker) {
        syncService.backupStatusTracker = backupStatusTracker;
    }

    public static void injectStateHolder(SyncService syncService, SyncState syncState) {
        syncService.syncState = syncState;
    }
}
