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
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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
 * Builds a new BackupManager on every get() call from the 32 providers passed in. Nothing is
 * cached between calls.
 */
public final class SyncControllerFactory implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<MessageListManager> messageListManagerProvider;
    private final f.a.a<TaskCreator> taskCreatorProvider;
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<WifiStatusProvider> wifiStatusProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<StorageDirectories> storageDirectoriesProvider;
    private final f.a.a<DataStorage> dataStorageProvider;
    private final f.a.a<BackupStatusTracker> backupStatusTrackerProvider;
    private final f.a.a<SyncSettingsManager> syncSettingsManagerProvider;
    private final f.a.a<UploadQueue> uploadQueueProvider;
    private final f.a.a<SyncState> syncStateProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<PreferenceManager2> preferenceManagerProvider;
    private final f.a.a<PreferencesStore> preferencesStoreProvider;
    private final f.a.a<AppFeedbackManager> appFeedbackManagerProvider;
    private final f.a.a<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
    private final f.a.a<BackupEventTracker> backupEventTrackerProvider;
    private final f.a.a<ContactAnalyticHandler> contactAnalyticHandlerProvider;
    private final f.a.a<ActivityManager> activityManagerProvider;
    private final f.a.a<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final f.a.a<NotificationController> notificationControllerProvider;
    private final f.a.a<PermissionManager> permissionManagerProvider;
    private final f.a.a<AccountHelper> accountHelperProvider;
    private final f.a.a<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    private final f.a.a<AppConfigManager> appConfigManagerProvider;
    private final f.a.a<SyncSummaryMapper> syncSummaryMapperProvider;
    private final f.a.a<SyncAttributesUpdater> syncAttributesUpdaterProvider;
    private final f.a.a<BackUpServiceableImpl> backUpServiceableImplProvider;
    private final f.a.a<ErrorListener> errorListenerProvider;
    private final f.a.a<UserPreferencesService> userPreferencesServiceProvider;
    private final f.a.a<SncConfigProvider> sncConfigProvider;

    /**
     * Provider N is stored for the N-th dependency. The parameter order must stay in step with the
     * code that constructs this factory, since only the generic types tell the slots apart.
     */
    public SyncControllerFactory(f.a.a<Context> provider,
            f.a.a<MessageListManager> provider2,
            f.a.a<TaskCreator> provider3,
            f.a.a<Logger> provider4,
            f.a.a<WifiStatusProvider> provider5,
            f.a.a<ApiConfigManager> provider6,
            f.a.a<StorageDirectories> provider7,
            f.a.a<DataStorage> provider8,
            f.a.a<BackupStatusTracker> provider9,
            f.a.a<SyncSettingsManager> provider10,
            f.a.a<UploadQueue> provider11,
            f.a.a<SyncState> provider12,
            f.a.a<SellaLio> provider13,
            f.a.a<PreferenceManager2> provider14,
            f.a.a<PreferencesStore> provider15,
            f.a.a<AppFeedbackManager> provider16,
            f.a.a<NabSyncServiceHandlerFactory> provider17,
            f.a.a<BackupEventTracker> provider18,
            f.a.a<ContactAnalyticHandler> provider19,
            f.a.a<ActivityManager> provider20,
            f.a.a<AccountPropertiesManager> provider21,
            f.a.a<NotificationController> provider22,
            f.a.a<PermissionManager> provider23,
            f.a.a<AccountHelper> provider24,
            f.a.a<StorageUpgradeNotificationUtil> provider25,
            f.a.a<AppConfigManager> provider26,
            f.a.a<SyncSummaryMapper> provider27,
            f.a.a<SyncAttributesUpdater> provider28,
            f.a.a<BackUpServiceableImpl> provider29,
            f.a.a<ErrorListener> provider30,
            f.a.a<UserPreferencesService> provider31,
            f.a.a<SncConfigProvider> provider32) {
        this.contextProvider = provider;
        this.messageListManagerProvider = provider2;
        this.taskCreatorProvider = provider3;
        this.loggerProvider = provider4;
        this.wifiStatusProvider = provider5;
        this.apiConfigManagerProvider = provider6;
        this.storageDirectoriesProvider = provider7;
        this.dataStorageProvider = provider8;
        this.backupStatusTrackerProvider = provider9;
        this.syncSettingsManagerProvider = provider10;
        this.uploadQueueProvider = provider11;
        this.syncStateProvider = provider12;
        this.sellaLioProvider = provider13;
        this.preferenceManagerProvider = provider14;
        this.preferencesStoreProvider = provider15;
        this.appFeedbackManagerProvider = provider16;
        this.nabSyncServiceHandlerFactoryProvider = provider17;
        this.backupEventTrackerProvider = provider18;
        this.contactAnalyticHandlerProvider = provider19;
        this.activityManagerProvider = provider20;
        this.accountPropertiesManagerProvider = provider21;
        this.notificationControllerProvider = provider22;
        this.permissionManagerProvider = provider23;
        this.accountHelperProvider = provider24;
        this.storageUpgradeNotificationUtilProvider = provider25;
        this.appConfigManagerProvider = provider26;
        this.syncSummaryMapperProvider = provider27;
        this.syncAttributesUpdaterProvider = provider28;
        this.backUpServiceableImplProvider = provider29;
        this.errorListenerProvider = provider30;
        this.userPreferencesServiceProvider = provider31;
        this.sncConfigProvider = provider32;
    }

    @Override
    public Object get() {
        // Most dependencies are resolved here, once per get() call, before the BackupManager is
        // built.
        Context context = this.contextProvider.get();
        MessageListManager messageListManager = this.messageListManagerProvider.get();
        TaskCreator taskCreator = this.taskCreatorProvider.get();
        Logger logger = this.loggerProvider.get();
        // This local shadows the field of the same name. The explicit "this." keeps the right side
        // on the field.
        WifiStatusProvider wifiStatusProvider = this.wifiStatusProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        StorageDirectories storageDirectories = this.storageDirectoriesProvider.get();
        DataStorage dataStorage = this.dataStorageProvider.get();
        BackupStatusTracker backupStatusTracker = this.backupStatusTrackerProvider.get();
        // The settings manager and upload queue are passed on as providers rather than resolved
        // here. BackupManager receives the providers themselves.
        f.a.a<SyncSettingsManager> provider = this.syncSettingsManagerProvider;
        f.a.a<UploadQueue> provider2 = this.uploadQueueProvider;
        SyncState syncState = this.syncStateProvider.get();
        SellaLio sellaLio = this.sellaLioProvider.get();
        PreferenceManager2 preferenceManager2 = this.preferenceManagerProvider.get();
        PreferencesStore preferencesStore = this.preferencesStoreProvider.get();
        AppFeedbackManager appFeedbackManager = this.appFeedbackManagerProvider.get();
        NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory = this.nabSyncServiceHandlerFactoryProvider.get();
        BackupEventTracker backupEventTracker = this.backupEventTrackerProvider.get();
        ContactAnalyticHandler contactAnalyticHandler = this.contactAnalyticHandlerProvider.get();
        ActivityManager activityManager = this.activityManagerProvider.get();
        AccountPropertiesManager accountPropertiesManager = this.accountPropertiesManagerProvider.get();
        NotificationController notificationController = this.notificationControllerProvider.get();
        // Also passed as a provider. SyncPermissionCallback calls get() on it through
        // BackupManager each time it checks a permission result.
        f.a.a<PermissionManager> provider3 = this.permissionManagerProvider;
        AccountHelper accountHelper = this.accountHelperProvider.get();
        StorageUpgradeNotificationUtil storageUpgradeNotificationUtil = this.storageUpgradeNotificationUtilProvider.get();
        AppConfigManager appConfigManager = this.appConfigManagerProvider.get();
        SyncSummaryMapper syncSummaryMapper = this.syncSummaryMapperProvider.get();
        SyncAttributesUpdater syncAttributesUpdater = this.syncAttributesUpdaterProvider.get();
        BackUpServiceableImpl backUpServiceableImpl = this.backUpServiceableImplProvider.get();
        ErrorListener errorListener = this.errorListenerProvider.get();
        UserPreferencesService userPreferencesService = this.userPreferencesServiceProvider.get();
        // Same shadowing as wifiStatusProvider above; "this." selects the field.
        SncConfigProvider sncConfigProvider = this.sncConfigProvider.get();
        // Arguments must follow the BackupManager constructor order. The three providers sit in
        // the 10th, 11th and 23rd positions.
        return new BackupManager(context, messageListManager, taskCreator, logger, wifiStatusProvider, apiConfigManager, storageDirectories, dataStorage, backupStatusTracker, provider, provider2, syncState, sellaLio, preferenceManager2, preferencesStore, appFeedbackManager, nabSyncServiceHandlerFactory, backupEventTracker, contactAnalyticHandler, activityManager, accountPropertiesManager, notificationController, provider3, accountHelper, storageUpgradeNotificationUtil, appConfigManager, syncSummaryMapper, syncAttributesUpdater, backUpServiceableImpl, errorListener, userPreferencesService, sncConfigProvider);
    }
}
