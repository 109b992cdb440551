/*
 * Static setters that each write one dependency straight into one field of a broadcast receiver.
 * Nothing is checked or copied: a null argument is stored as null, and calling a method twice
 * overwrites the field. One dependency type is often written into several receivers, and the
 * target field name frequently differs from the method name, so the body is the only reliable
 * guide to where a value ends up. The receivers' fields must be accessible from this package,
 * because the assignments touch them directly.
 */
package com.bridato.syncdrive.android.model.util;

import app.backup.observer.SyncSource;
import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.marker.Marker;
import com.minonia.android.snc.SncConfigRequest;


public final class ReceiverMembersInjector {
    /**
     * AlarmReceiver keeps the NetworkManager in its networkManager field.
     */
    public static void injectNetworkHelper(AlarmReceiver alarmReceiver, NetworkManager networkManager) {
        alarmReceiver.networkManager = networkManager;
    }

    /**
     * The NotificationController is stored in BootReceiver's notificationHelper field.
     */
    public static void injectBootEventHelper(BootReceiver bootReceiver, NotificationController notificationController) {
        bootReceiver.notificationHelper = notificationController;
    }

    /**
     * PreferenceManager is written to AlarmReceiver.preferenceManager here and to
     * FlashbackRegenerateBroadcast.preferenceManager below. Each receiver keeps its own reference.
     */
    public static void injectAlarmSyncCore(AlarmReceiver alarmReceiver, PreferenceManager preferenceManager) {
        alarmReceiver.preferenceManager = preferenceManager;
    }

    public static void injectFlashbackSyncCore(FlashbackRegenerateBroadcast flashbackRegenerateBroadcast, PreferenceManager preferenceManager) {
        flashbackRegenerateBroadcast.preferenceManager = preferenceManager;
    }

    /**
     * Within this class, AlarmReceiver is the only receiver that gets the SncConfigRequest.
     */
    public static void injectSncConfigRequest(AlarmReceiver alarmReceiver, SncConfigRequest sncConfigRequest) {
        alarmReceiver.sncConfigRequest = sncConfigRequest;
    }

    /**
     * One StorageUpgradeNotificationUtil type feeds three differently named fields: storageAlarm
     * here, premiumStorageAlarm on BootReceiver and storageUpgradeHandler on
     * StorageUpgradeAlarmBroadcastReceiver.
     */
    public static void injectAlarmHelper(AlarmReceiver alarmReceiver, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        alarmReceiver.storageAlarm = storageUpgradeNotificationUtil;
    }

    public static void injectBootHelper(BootReceiver bootReceiver, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        bootReceiver.premiumStorageAlarm = storageUpgradeNotificationUtil;
    }

    public static void injectStorageUpgradeHelper(StorageUpgradeAlarmBroadcastReceiver storageUpgradeAlarmBroadcastReceiver, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        storageUpgradeAlarmBroadcastReceiver.storageUpgradeHandler = storageUpgradeNotificationUtil;
    }

    /**
     * StoriesAlarmHandler goes to BootReceiver.storiesAlarmHandler and
     * StoriesNotificationBroadCast.storiesHandler.
     */
    public static void injectBootSettings(BootReceiver bootReceiver, StoriesAlarmHandler storyNotificationHandler) {
        bootReceiver.storiesAlarmHandler = storyNotificationHandler;
    }

    public static void injectStoriesHelper(StoriesNotificationBroadCast storiesNotificationBroadCast, StoriesAlarmHandler storyNotificationHandler) {
        storiesNotificationBroadCast.storiesHandler = storyNotificationHandler;
    }

    /**
     * The SyncSettingsManager is stored as syncScheduler, the same field name BootReceiver uses in
     * injectBootSyncTask.
     */
    public static void injectAlarmSyncTask(AlarmReceiver alarmReceiver, SyncSettingsManager syncSettingsManager) {
        alarmReceiver.syncScheduler = syncSettingsManager;
    }

    /**
     * Despite the method name, the value passed is a MessageListManager, kept in
     * messageListManager.
     */
    public static void injectAlarmProgress(AlarmReceiver alarmReceiver, MessageListManager messageListManager) {
        alarmReceiver.messageListManager = messageListManager;
    }

    /**
     * The NabSyncServiceHandlerFactory is stored in serviceHandlerFactory.
     */
    public static void injectAlarmSyncFactory(AlarmReceiver alarmReceiver, NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        alarmReceiver.serviceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    /**
     * BackupManager also reaches BootReceiver through injectBootSyncHandler; both receivers use a
     * field named backupManager.
     */
    public static void injectAlarmSyncHandler(AlarmReceiver alarmReceiver, BackupManager backupManager) {
        alarmReceiver.backupManager = backupManager;
    }

    /**
     * The BackupTimerManager is stored in backupTimerManager.
     */
    public static void injectAlarmLoader(AlarmReceiver alarmReceiver, BackupTimerManager backupTimerManager) {
        alarmReceiver.backupTimerManager = backupTimerManager;
    }

    /**
     * The DownloadEndPoint is stored in downloadEndPoint.
     */
    public static void injectAlarmEndpoint(AlarmReceiver alarmReceiver, DownloadEndPoint downloadEndPoint) {
        alarmReceiver.downloadEndPoint = downloadEndPoint;
    }

    /**
     * AlarmReceiver keeps the AlarmScheduler in storiesAlarm, while BootReceiver keeps the same
     * type in alarmScheduler.
     */
    public static void injectAlarmTaskQueue(AlarmReceiver alarmReceiver, AlarmScheduler alarmScheduler) {
        alarmReceiver.storiesAlarm = alarmScheduler;
    }

    public static void injectBootTaskQueue(BootReceiver bootReceiver, AlarmScheduler alarmScheduler) {
        bootReceiver.alarmScheduler = alarmScheduler;
    }

    /**
     * ApiConfigManager is written to three receivers: apiConfig on AlarmReceiver and BootReceiver,
     * and apiConfigManager on FlashbackRegenerateBroadcast.
     */
    public static void injectAlarmApiConfig(AlarmReceiver alarmReceiver, ApiConfigManager apiConfigManager) {
        alarmReceiver.apiConfig = apiConfigManager;
    }

    public static void injectBootApiConfig(BootReceiver bootReceiver, ApiConfigManager apiConfigManager) {
        bootReceiver.apiConfig = apiConfigManager;
    }

    public static void injectFlashbackApiConfig(FlashbackRegenerateBroadcast flashbackRegenerateBroadcast, ApiConfigManager apiConfigManager) {
        flashbackRegenerateBroadcast.apiConfigManager = apiConfigManager;
    }

    /**
     * Despite the method name, the value passed is an AuthTokenStorage, kept in authTokenStorage.
     */
    public static void injectAlarmAccountSettings(AlarmReceiver alarmReceiver, AuthTokenStorage authTokenStorage) {
        alarmReceiver.authTokenStorage = authTokenStorage;
    }

    /**
     * The Marker is stored in BootReceiver.marker.
     */
    public static void injectBootWatcher(BootReceiver bootReceiver, Marker marker) {
        bootReceiver.marker = marker;
    }

    /**
     * AlarmIntents goes into alarmIntents here and into intentFactory on
     * FlashbackRegenerateBroadcast.
     */
    public static void injectBootRefreshHelper(BootReceiver bootReceiver, AlarmIntents alarmIntents) {
        bootReceiver.alarmIntents = alarmIntents;
    }

    public static void injectFlashbackRefreshHelper(FlashbackRegenerateBroadcast flashbackRegenerateBroadcast, AlarmIntents alarmIntents) {
        flashbackRegenerateBroadcast.intentFactory = alarmIntents;
    }

    /**
     * Each of the five methods ending in AuthProvider passes only a Logger, stored in a field
     * named logger.
     */
    public static void injectAlarmAuthProvider(AlarmReceiver alarmReceiver, Logger logger) {
        alarmReceiver.logger = logger;
    }

    public static void injectBootAuthProvider(BootReceiver bootReceiver, Logger logger) {
        bootReceiver.logger = logger;
    }

    public static void injectFlashbackAuthProvider(FlashbackRegenerateBroadcast flashbackRegenerateBroadcast, Logger logger) {
        flashbackRegenerateBroadcast.logger = logger;
    }

    public static void injectStoriesAuthProvider(StoriesNotificationBroadCast storiesNotificationBroadCast, Logger logger) {
        storiesNotificationBroadCast.logger = logger;
    }

    /**
     * The LooperUtils is stored in AlarmReceiver.looperUtils.
     */
    public static void injectAlarmRegistry(AlarmReceiver alarmReceiver, LooperUtils looperUtils) {
        alarmReceiver.looperUtils = looperUtils;
    }

    /**
     * SdCardMountedReadOnlyReceiver gets DataStorage as storageMonitor here, and
     * StorageDirectories as storageConfig in injectSdCardConfigLoader.
     */
    public static void injectSdCardReadOnlyPolicy(SdCardMountedReadOnlyReceiver sdCardMountedReadOnlyReceiver, DataStorage dataStorage) {
        sdCardMountedReadOnlyReceiver.storageMonitor = dataStorage;
    }

    public static void injectStorageUpgradeAuthProvider(StorageUpgradeAlarmBroadcastReceiver storageUpgradeAlarmBroadcastReceiver, Logger logger) {
        storageUpgradeAlarmBroadcastReceiver.logger = logger;
    }

    public static void injectSdCardConfigLoader(SdCardMountedReadOnlyReceiver sdCardMountedReadOnlyReceiver, StorageDirectories storageDirectories) {
        sdCardMountedReadOnlyReceiver.storageConfig = storageDirectories;
    }

    /**
     * SyncSettingsManager lands in a field named syncScheduler on both BootReceiver and
     * AlarmReceiver.
     */
    public static void injectBootSyncTask(BootReceiver bootReceiver, SyncSettingsManager syncSettingsManager) {
        bootReceiver.syncScheduler = syncSettingsManager;
    }

    public static void injectBootSyncHandler(BootReceiver bootReceiver, BackupManager backupManager) {
        bootReceiver.backupManager = backupManager;
    }

    /**
     * The MediaNewFolderHandler is stored in mediaNewFolderHandler.
     */
    public static void injectAlarmRefinePaths(AlarmReceiver alarmReceiver, MediaNewFolderHandler mediaNewFolderHandler) {
        alarmReceiver.mediaNewFolderHandler = mediaNewFolderHandler;
    }

    /**
     * Despite the method name, the value is a MessageCenterCountHandler, kept in
     * messageCenterCountHandler.
     */
    public static void injectAlarmDeviceRules(AlarmReceiver alarmReceiver, MessageCenterCountHandler messageCenterCountHandler) {
        alarmReceiver.messageCenterCountHandler = messageCenterCountHandler;
    }

    /**
     * The SyncSource is stored under the field name contactSyncLoader.
     */
    public static void injectAlarmUiHelper(AlarmReceiver alarmReceiver, SyncSource syncSource) {
        alarmReceiver.contactSyncLoader = syncSource;
    }

    /**
     * SellaLio goes to four receiver types, always into a field named sellaLio.
     */
    public static void injectAlarmSellaLio(AlarmReceiver alarmReceiver, SellaLio sellaLio) {
        alarmReceiver.sellaLio = sellaLio;
    }

    public static void injectBootSellaLio(BootReceiver bootReceiver, SellaLio sellaLio) {
        bootReceiver.sellaLio = sellaLio;
    }

    public static void injectStorageUpgradeSellaLio(StorageUpgradeAlarmBroadcastReceiver storageUpgradeAlarmBroadcastReceiver, SellaLio sellaLio) {
        storageUpgradeAlarmBroadcastReceiver.sellaLio = sellaLio;
    }

    public static void injectFlashbackSellaLio(FlashbackRegenerateBroadcast flashbackRegenerateBroadcast, SellaLio sellaLio) {
        flashbackRegenerateBroadcast.sellaLio = sellaLio;
    }
}
