/*
 * Dagger factory that builds a BackupManager from thirty-two injected providers. get resolves
 * twenty-nine of them on each call and passes the instances, but hands over the
 * SyncSettingsManager, UploadQueue and PermissionManager providers unresolved, so BackupManager
 * looks those up itself when it needs them. Every get creates a new BackupManager; whether its
 * dependencies are shared between calls depends on how each provider is scoped.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.ActivityManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.tasks.TaskCreator;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummaryMapper;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.android.userpreferences.UserPreferencesService;
import app.backup.observer.BackUpServiceableImpl;

/**
 * Implements the raw Factory type, so get is declared to return Object, though the value it
 * returns is always a BackupManager.
 */
public final class SyncControllerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<MessageListManager> messageListManagerProvider;
    private final javax.inject.Provider<TaskCreator> taskCreatorProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Holds a Provider of WifiStatusProvider, not the status provider itself.
     */
    private final javax.inject.Provider<WifiStatusProvider> wifiStatusProvider;
    /**
     * ApiConfigManager here and AppConfigManager further down are different types and fill
     * different BackupManager arguments.
     */
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<StorageDirectories> storageDirectoriesProvider;
    private final javax.inject.Provider<DataStorage> dataStorageProvider;
    /**
     * BackupStatusTracker and SyncState are resolved eagerly in get, and SyncService receives the
     * same two types directly through ServiceMembersInjector.
     */
    private final javax.inject.Provider<BackupStatusTracker> backupStatusTrackerProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    private final javax.inject.Provider<SyncState> syncStateProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    /**
     * PreferenceManager and PreferencesStore are two distinct types with their own constructor
     * slots here and in BackupManager.
     */
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    private final javax.inject.Provider<AppFeedbackManager> appFeedbackManagerProvider;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
    private final javax.inject.Provider<BackupEventTracker> backupEventTrackerProvider;
    private final javax.inject.Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
    private final javax.inject.Provider<ActivityManager> activityManagerProvider;
    private final javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final javax.inject.Provider<NotificationController> notificationControllerProvider;
    private final javax.inject.Provider<PermissionManager> permissionManagerProvider;
    private final javax.inject.Provider<AccountHelper> accountHelperProvider;
    private final javax.inject.Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    private final javax.inject.Provider<AppConfigManager> appConfigManagerProvider;
    private final javax.inject.Provider<SyncSummaryMapper> syncSummaryMapperProvider;
    private final javax.inject.Provider<SyncAttributesUpdater> syncAttributesUpdaterProvider;
    /**
     * Typed to the concrete BackUpServiceableImpl class, so only that class can be injected in
     * this slot.
     */
    private final javax.inject.Provider<BackUpServiceableImpl> backUpServiceableImplProvider;
    private final javax.inject.Provider<ErrorListener> errorListenerProvider;
    private final javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider;
    /**
     * Holds a Provider of SncConfigProvider; the local of the same name in get holds the resolved
     * SncConfigProvider.
     */
    private final javax.inject.Provider<SncConfigProvider> sncConfigProvider;

    /**
     * Each provider is stored in the field of the same name. The parameter order must stay in step with the
     * code that constructs this factory, since only the generic types tell the slots apart.
     */
    public SyncControllerFactory(javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<MessageListManager> messageListManagerProvider,
            javax.inject.Provider<TaskCreator> taskCreatorProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<WifiStatusProvider> wifiStatusProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<StorageDirectories> storageDirectoriesProvider,
            javax.inject.Provider<DataStorage> dataStorageProvider,
            javax.inject.Provider<BackupStatusTracker> backupStatusTrackerProvider,
            javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider,
            javax.inject.Provider<UploadQueue> uploadQueueProvider,
            javax.inject.Provider<SyncState> syncStateProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
            javax.inject.Provider<AppFeedbackManager> appFeedbackManagerProvider,
            javax.inject.Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
            javax.inject.Provider<BackupEventTracker> backupEventTrackerProvider,
            javax.inject.Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider,
            javax.inject.Provider<ActivityManager> activityManagerProvider,
            javax.inject.Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            javax.inject.Provider<NotificationController> notificationControllerProvider,
            javax.inject.Provider<PermissionManager> permissionManagerProvider,
            javax.inject.Provider<AccountHelper> accountHelperProvider,
            javax.inject.Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
            javax.inject.Provider<AppConfigManager> appConfigManagerProvider,
            javax.inject.Provider<SyncSummaryMapper> syncSummaryMapperProvider,
            javax.inject.Provider<SyncAttributesUpdater> syncAttributesUpdaterProvider,
            javax.inject.Provider<BackUpServiceableImpl> backUpServiceableImplProvider,
            javax.inject.Provider<ErrorListener> errorListenerProvider,
            javax.inject.Provider<UserPreferencesService> userPreferencesServiceProvider,
            javax.inject.Provider<SncConfigProvider> sncConfigProvider) {
        this.contextProvider = contextProvider;
        this.messageListManagerProvider = messageListManagerProvider;
        this.taskCreatorProvider = taskCreatorProvider;
        this.loggerProvider = loggerProvider;
        this.wifiStatusProvider = wifiStatusProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.storageDirectoriesProvider = storageDirectoriesProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.backupStatusTrackerProvider = backupStatusTrackerProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.syncStateProvider = syncStateProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
        this.backupEventTrackerProvider = backupEventTrackerProvider;
        this.contactAnalyticHandlerProvider = contactAnalyticHandlerProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.accountHelperProvider = accountHelperProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.syncSummaryMapperProvider = syncSummaryMapperProvider;
        this.syncAttributesUpdaterProvider = syncAttributesUpdaterProvider;
        this.backUpServiceableImplProvider = backUpServiceableImplProvider;
        this.errorListenerProvider = errorListenerProvider;
        this.userPreferencesServiceProvider = userPreferencesServiceProvider;
        this.sncConfigProvider = sncConfigProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved in constructor order, one get per provider per call, before
        // BackupManager is constructed; a provider that throws ends the build with no
        // BackupManager made.
        Context context = this.contextProvider.get();
        MessageListManager messageListManager = this.messageListManagerProvider.get();
        // Each local mirrors one field, so renaming or reordering fields needs the same change
        // here and in the constructor call below.
        TaskCreator taskCreator = this.taskCreatorProvider.get();
        Logger logger = this.loggerProvider.get();
        // From here on the bare name wifiStatusProvider means the resolved WifiStatusProvider; the
        // Provider field is reached only through this.
        WifiStatusProvider wifiStatusProvider = this.wifiStatusProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        StorageDirectories storageDirectories = this.storageDirectoriesProvider.get();
        DataStorage dataStorage = this.dataStorageProvider.get();
        BackupStatusTracker backupStatusTracker = this.backupStatusTrackerProvider.get();
        // Passed on unresolved: BackupManager receives the Provider and gets a SyncSettingsManager
        // when it calls get, not here.
        javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider = this.syncSettingsManagerProvider;
        // Also passed unresolved; SyncService, by contrast, receives an UploadQueue instance
        // through ServiceMembersInjector.
        javax.inject.Provider<UploadQueue> uploadQueueProvider = this.uploadQueueProvider;
        // Resolution resumes with instances after the two providers above; only the local's type
        // tells which kind a slot carries.
        SyncState syncState = this.syncStateProvider.get();
        SellaLio sellaLio = this.sellaLioProvider.get();
        PreferenceManager preferenceManager = this.preferenceManagerProvider.get();
        PreferencesStore preferencesStore = this.preferencesStoreProvider.get();
        AppFeedbackManager appFeedbackManager = this.appFeedbackManagerProvider.get();
        NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory = this.nabSyncServiceHandlerFactoryProvider.get();
        BackupEventTracker backupEventTracker = this.backupEventTrackerProvider.get();
        ContactAnalyticHandler contactAnalyticHandler = this.contactAnalyticHandlerProvider.get();
        ActivityManager activityManager = this.activityManagerProvider.get();
        AccountPropertiesManager accountPropertiesManager = this.accountPropertiesManagerProvider.get();
        NotificationController notificationController = this.notificationControllerProvider.get();
        // SyncPermissionCallback reads a field of this name on BackupManager and calls get on it
        // once per permission group it checks.
        javax.inject.Provider<PermissionManager> permissionManagerProvider = this.permissionManagerProvider;
        AccountHelper accountHelper = this.accountHelperProvider.get();
        StorageUpgradeNotificationUtil storageUpgradeNotificationUtil = this.storageUpgradeNotificationUtilProvider.get();
        AppConfigManager appConfigManager = this.appConfigManagerProvider.get();
        SyncSummaryMapper syncSummaryMapper = this.syncSummaryMapperProvider.get();
        SyncAttributesUpdater syncAttributesUpdater = this.syncAttributesUpdaterProvider.get();
        BackUpServiceableImpl backUpServiceableImpl = this.backUpServiceableImplProvider.get();
        ErrorListener errorListener = this.errorListenerProvider.get();
        UserPreferencesService userPreferencesService = this.userPreferencesServiceProvider.get();
        // The local reuses the field's name, so inside get the bare name is the resolved instance
        // and this. reaches the Provider.
        SncConfigProvider sncConfigProvider = this.sncConfigProvider.get();
        // Argument order must match BackupManager's constructor; the provider-typed slots are the
        // tenth, eleventh and twenty-third.
        return new BackupManager(context, messageListManager, taskCreator, logger, wifiStatusProvider, apiConfigManager, storageDirectories, dataStorage, backupStatusTracker, syncSettingsManagerProvider, uploadQueueProvider, syncState, sellaLio, preferenceManager, preferencesStore, appFeedbackManager, nabSyncServiceHandlerFactory, backupEventTracker, contactAnalyticHandler, activityManager, accountPropertiesManager, notificationController, permissionManagerProvider, accountHelper, storageUpgradeNotificationUtil, appConfigManager, syncSummaryMapper, syncAttributesUpdater, backUpServiceableImpl, errorListener, userPreferencesService, sncConfigProvider);
    }
}
