package com.bridato.syncdrive.android.ui.application;

import android.app.AlarmManager;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.items.DescriptionItemFactory;
import com.bridato.syncdrive.android.model.description.items.DescriptionItemManager;
import com.bridato.syncdrive.android.model.errors.DataChangeTracker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.mediadate.FileDateResolver;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.IdleStateMonitor;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.UpgradeNotifier;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.listeners.ListenersManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.vault.storage.cache.VaultCacheManager;
import com.bridato.syncdrive.android.ui.application.factory.InstallReferrerManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.WifiPauseProgressPresenter;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DeeplinkHandlersRegistrar;
import com.bridato.syncdrive.android.ui.util.PrimaryUserChecker;
import com.bridato.syncdrive.android.ui.util.stetho.StethoSetup;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.analytics.EventTracker;
import com.minonia.android.applogs.ClientLoggingManager;
import com.minonia.android.atp.auth.AtpAuthListener;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.gallery.filter.GalleryFilterHelper;
import com.minonia.android.hints.ui.model.ListenerRegistrar;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.notifications.NabChannelScheduler;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.session.SessionManager;
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.ui.navigation.deeplink.DeeplinkNavigator;
import com.minonia.android.ui.pair.WebViewUtil;
import com.minonia.mockable.java.lang.MockableBase;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.MembersInjector;
import javax.inject.Provider;
import lib.cloud.sdk.android.app.features.FeatureManager;
import lib.cloud.sdk.android.app.transfer.api.policy.TransferPolicy;
import lib.cloud.sdk.android.app.transfer.api.policy.TransferPolicyProvider;
import lib.core.components.android.account.UserAccountManager;
import lib.core.components.android.backup.BackupConfiguration;
import lib.core.components.android.backup.BackupService;
import lib.core.components.android.settings.SettingsManager;
import lib.core.components.android.storage.StorageConfiguration;
import lib.core.components.android.storage.StorageHandler;
import lib.core.components.android.storage.StorageManager;
import lib.core.components.android.transfer.api.background.BackgroundTransferScheduler;
import sync.migration.MigrationHelper;
import lib.messaging.api.core.MessageDispatcher;

import java.util.concurrent.ThreadFactory;

/**
 * Static setters that copy each dependency into a field of the application. Every one assigns its
 * argument as given, with no null check, and replaces any earlier value.
 */
public final class SyncDriveBaseApplicationMembersInjector implements MembersInjector<SyncDriveBaseApplication> {

    /**
     * Stores the Provider itself, not an instance from it. The same holds for every setter whose
     * parameter is a Provider.
     */
    public static void injectActivityStateHandlerProvider(SyncDriveApplication application, Provider<ActivityStateHandler> activityStateHandlerProvider) {
        application.activityStateHandlerProvider = activityStateHandlerProvider;
    }

    public static void injectTransferPolicy(SyncDriveApplication application, TransferPolicy transferPolicy) {
        application.transferPolicy = transferPolicy;
    }

    /**
     * apiConfigManager is read in SyncDriveBaseApplication.onCreate right after initComponents, so
     * it has to be set by then.
     */
    public static void injectApiConfigManager(SyncDriveApplication application, ApiConfigManager apiConfigManager) {
        application.apiConfigManager = apiConfigManager;
    }

    public static void injectMessageDispatcher(SyncDriveApplication application, MessageDispatcher messageDispatcher) {
        application.messageDispatcher = messageDispatcher;
    }

    public static void injectFeatureManager(SyncDriveApplication application, FeatureManager featureManager) {
        application.featureManager = featureManager;
    }

    public static void injectStethoSetup(SyncDriveApplication application, StethoSetup stethoSetup) {
        application.stethoSetup = stethoSetup;
    }

    public static void injectStorageManager(SyncDriveApplication application, StorageManager storageManager) {
        application.storageManager = storageManager;
    }

    public static void injectThreadFactory(SyncDriveApplication application, ThreadFactory threadFactory) {
        application.threadFactory = threadFactory;
    }

    public static void injectStorageConfiguration(SyncDriveApplication application, StorageConfiguration storageConfiguration) {
        application.storageConfiguration = storageConfiguration;
    }

    /**
     * The secondary and primary upload queues share the type Provider<UploadQueue>. Passing one
     * for the other still compiles, so the method name is the only guard.
     */
    public static void injectSecondaryUploadQueueProvider(SyncDriveApplication application, Provider<UploadQueue> secondaryUploadQueueProvider) {
        application.secondaryUploadQueueProvider = secondaryUploadQueueProvider;
    }

    public static void injectConfigProperties(SyncDriveApplication application, ConfigProperties configProperties) {
        application.configProperties = configProperties;
    }

    public static void injectWifiPauseProgressPresenter(SyncDriveApplication application, WifiPauseProgressPresenter wifiPauseProgressPresenter) {
        application.wifiPauseProgressPresenter = wifiPauseProgressPresenter;
    }

    public static void injectClientLoggingManager(SyncDriveApplication application, ClientLoggingManager clientLoggingManager) {
        application.clientLoggingManager = clientLoggingManager;
    }

    public static void injectUploadStatusUiUpdater(SyncDriveApplication application, UploadStatusUiUpdater uploadStatusUiUpdater) {
        application.uploadStatusUiUpdater = uploadStatusUiUpdater;
    }

    public static void injectConverterUtil(SyncDriveApplication application, ConverterUtil converterUtil) {
        application.converterUtil = converterUtil;
    }

    /**
     * Takes SyncDriveBaseApplication rather than SyncDriveApplication because stateManager is
     * declared there. The WebViewUtil goes into the field named stateManager.
     */
    public static void injectStateManager(SyncDriveBaseApplication syncDriveBaseApplication, WebViewUtil webViewUtil) {
        syncDriveBaseApplication.stateManager = webViewUtil;
    }

    public static void injectDataStorageProvider(SyncDriveApplication application, Provider<DataStorage> dataStorageProvider) {
        application.dataStorageProvider = dataStorageProvider;
    }

    public static void injectDataChangeTracker(SyncDriveApplication application, DataChangeTracker dataChangeTracker) {
        application.dataChangeTracker = dataChangeTracker;
    }

    public static void injectUserAgentProvider(SyncDriveApplication application, UserAgentProvider userAgentProvider) {
        application.userAgentProvider = userAgentProvider;
    }

    public static void injectDownloadQueueProvider(SyncDriveApplication application, Provider<DownloadQueue> downloadQueueProvider) {
        application.downloadQueueProvider = downloadQueueProvider;
    }

    public static void injectGroupDescriptionItemManagerProvider(SyncDriveApplication application, Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider) {
        application.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
    }

    public static void injectDescriptionItemManagerProvider(SyncDriveApplication application, Provider<DescriptionItemManager> descriptionItemManagerProvider) {
        application.descriptionItemManagerProvider = descriptionItemManagerProvider;
    }

    public static void injectBackupService(SyncDriveApplication application, BackupService backupService) {
        application.backupService = backupService;
    }

    public static void injectBackupConfiguration(SyncDriveApplication application, BackupConfiguration backupConfiguration) {
        application.backupConfiguration = backupConfiguration;
    }

    public static void injectLocalMediaScanner(SyncDriveApplication application, LocalMediaScanner localMediaScanner) {
        application.localMediaScanner = localMediaScanner;
    }

    /**
     * logger is used by fixPersistedState and isStateProvisioned in SyncDriveBaseApplication, so
     * leaving it null makes those calls throw NullPointerException.
     */
    public static void injectLogger(SyncDriveApplication application, Logger logger) {
        application.logger = logger;
    }

    public static void injectLogOutTaskFactoryProvider(SyncDriveApplication application, Provider<LogOutTaskFactory> logOutTaskFactoryProvider) {
        application.logOutTaskFactoryProvider = logOutTaskFactoryProvider;
    }

    public static void injectStorageHandler(SyncDriveApplication application, StorageHandler storageHandler) {
        application.storageHandler = storageHandler;
    }

    public static void injectIdleStateMonitor(SyncDriveApplication application, IdleStateMonitor idleStateMonitor) {
        application.idleStateMonitor = idleStateMonitor;
    }

    public static void injectNabSyncServiceHandlerFactoryProvider(SyncDriveApplication application, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider) {
        application.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
    }

    public static void injectNabUiUtils(SyncDriveApplication application, NabUiUtils nabUiUtils) {
        application.nabUiUtils = nabUiUtils;
    }

    /**
     * isStateProvisioned calls sellaLio every time it runs, so this must be set before that method
     * is reached.
     */
    public static void injectSellaLio(SyncDriveApplication application, SellaLio sellaLio) {
        application.sellaLio = sellaLio;
    }

    public static void injectNetworkSwitchingDialogs(SyncDriveApplication application, NetworkSwitchingDialogs networkSwitchingDialogs) {
        application.networkSwitchingDialogs = networkSwitchingDialogs;
    }

    public static void injectDescriptionItemFactoryProvider(SyncDriveApplication application, Provider<DescriptionItemFactory> descriptionItemFactoryProvider) {
        application.descriptionItemFactoryProvider = descriptionItemFactoryProvider;
    }

    public static void injectAccountPropertiesManager(SyncDriveApplication application, AccountPropertiesManager accountPropertiesManager) {
        application.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectPackageManager(SyncDriveApplication application, PackageManager packageManager) {
        application.packageManager = packageManager;
    }

    public static void injectAlarmManager(SyncDriveApplication application, AlarmManager alarmManager) {
        application.alarmManager = alarmManager;
    }

    public static void injectAppVersionInfo(SyncDriveApplication application, AppVersionInfo appVersionInfo) {
        application.appVersionInfo = appVersionInfo;
    }

    public static void injectAlarmScheduler(SyncDriveApplication application, AlarmScheduler alarmScheduler) {
        application.alarmScheduler = alarmScheduler;
    }

    public static void injectSignatureVerifierProvider(SyncDriveApplication application, Provider<SignatureVerifier> signatureVerifierProvider) {
        application.signatureVerifierProvider = signatureVerifierProvider;
    }

    public static void injectAtpHelper(SyncDriveApplication application, AtpHelper atpHelper) {
        application.atpHelper = atpHelper;
    }

    public static void injectUserAccountManager(SyncDriveApplication application, UserAccountManager userAccountManager) {
        application.userAccountManager = userAccountManager;
    }

    public static void injectFavoriteCountTracker(SyncDriveApplication application, FavoriteCountTracker favoriteCountTracker) {
        application.favoriteCountTracker = favoriteCountTracker;
    }

    /**
     * preferenceManager is read by fixPersistedState for its login-status log line.
     */
    public static void injectPreferenceManager(SyncDriveApplication application, PreferenceManager preferenceManager) {
        application.preferenceManager = preferenceManager;
    }

    public static void injectAtpAuthListener(SyncDriveApplication application, AtpAuthListener atpAuthListener) {
        application.atpAuthListener = atpAuthListener;
    }

    public static void injectVaultCacheManager(SyncDriveApplication application, VaultCacheManager vaultCacheManager) {
        application.vaultCacheManager = vaultCacheManager;
    }

    /**
     * settingsStore and accountHelper, below, both take an AccountHelper but are separate fields.
     * This one is on SyncDriveBaseApplication and the other on SyncDriveApplication, so setting
     * one leaves the other untouched.
     */
    public static void injectSettingsStore(SyncDriveBaseApplication syncDriveBaseApplication, AccountHelper accountHelper) {
        syncDriveBaseApplication.settingsStore = accountHelper;
    }

    public static void injectUpgradeNotifier(SyncDriveApplication application, UpgradeNotifier upgradeNotifier) {
        application.upgradeNotifier = upgradeNotifier;
    }

    /**
     * This AccountHelper goes to SyncDriveApplication.accountHelper. See injectSettingsStore for
     * the base-class field.
     */
    public static void injectAccountHelper(SyncDriveApplication application, AccountHelper accountHelper) {
        application.accountHelper = accountHelper;
    }

    public static void injectBackupManagerProvider(SyncDriveApplication application, Provider<BackupManager> backupManagerProvider) {
        application.backupManagerProvider = backupManagerProvider;
    }

    public static void injectAppFeedbackManagerProvider(SyncDriveApplication application, Provider<AppFeedbackManager> appFeedbackManagerProvider) {
        application.appFeedbackManagerProvider = appFeedbackManagerProvider;
    }

    public static void injectMockableBase(SyncDriveApplication application, MockableBase mockableBase) {
        application.mockableBase = mockableBase;
    }

    public static void injectAppUpdateHandler(SyncDriveApplication application, AppUpdateHandler appUpdateHandler) {
        application.appUpdateHandler = appUpdateHandler;
    }

    public static void injectSettingsManager(SyncDriveApplication application, SettingsManager settingsManager) {
        application.settingsManager = settingsManager;
    }

    public static void injectNotificationController(SyncDriveApplication application, NotificationController notificationController) {
        application.notificationController = notificationController;
    }

    public static void injectThreadUtils(SyncDriveApplication application, ThreadUtils threadUtils) {
        application.threadUtils = threadUtils;
    }

    public static void injectNabChannelScheduler(SyncDriveApplication application, NabChannelScheduler nabChannelScheduler) {
        application.nabChannelScheduler = nabChannelScheduler;
    }

    public static void injectFileDateResolver(SyncDriveApplication application, FileDateResolver fileDateResolver) {
        application.fileDateResolver = fileDateResolver;
    }

    public static void injectAuthTokenStorage(SyncDriveApplication application, AuthTokenStorage authTokenStorage) {
        application.authTokenStorage = authTokenStorage;
    }

    public static void injectUploadQueueProvider(SyncDriveApplication application, Provider<UploadQueue> uploadQueueProvider) {
        // Fills the primary upload queue field. See injectSecondaryUploadQueueProvider for the
        // second field of the same type.
        application.uploadQueueProvider = uploadQueueProvider;
    }

    public static void injectCastController(SyncDriveApplication application, CastController castController) {
        application.castController = castController;
    }

    public static void injectPrimaryUserChecker(SyncDriveApplication application, PrimaryUserChecker primaryUserChecker) {
        application.primaryUserChecker = primaryUserChecker;
    }

    public static void injectSessionStorage(SyncDriveApplication application, SessionStorage sessionStorage) {
        application.sessionStorage = sessionStorage;
    }

    public static void injectVaultSyncManager(SyncDriveApplication application, VaultSyncManager vaultSyncManager) {
        application.vaultSyncManager = vaultSyncManager;
    }

    public static void injectConnectivityManager(SyncDriveApplication application, ConnectivityManager connectivityManager) {
        application.connectivityManager = connectivityManager;
    }

    /**
     * migrationHelper is package-private in SyncDriveBaseApplication and is reachable here only
     * because both classes share a package. fixPersistedState calls it, so it must be set before
     * then.
     */
    public static void injectMigrationHelper(SyncDriveBaseApplication syncDriveBaseApplication, MigrationHelper migrationHelper) {
        syncDriveBaseApplication.migrationHelper = migrationHelper;
    }

    public static void injectDataClassUtils(SyncDriveApplication application, DataClassUtils dataClassUtils) {
        application.dataClassUtils = dataClassUtils;
    }

    public static void injectNetworkSession(SyncDriveApplication application, NetworkSession networkSession) {
        application.networkSession = networkSession;
    }

    /**
     * transferPolicyProvider is a separate field from transferPolicy, and injecting one does not
     * fill the other.
     */
    public static void injectTransferPolicyProvider(SyncDriveApplication application, TransferPolicyProvider transferPolicyProvider) {
        application.transferPolicyProvider = transferPolicyProvider;
    }

    public static void injectSessionManager(SyncDriveApplication application, SessionManager sessionManager) {
        application.sessionManager = sessionManager;
    }

    public static void injectDeeplinkHandlersRegistrar(SyncDriveApplication application, DeeplinkHandlersRegistrar deeplinkHandlersRegistrar) {
        application.deeplinkHandlersRegistrar = deeplinkHandlersRegistrar;
    }

    public static void injectPermissionManager(SyncDriveApplication application, PermissionManager permissionManager) {
        application.permissionManager = permissionManager;
    }

    public static void injectEventTracker(SyncDriveApplication application, EventTracker eventTracker) {
        application.eventTracker = eventTracker;
    }

    public static void injectListenerRegistrar(SyncDriveApplication application, ListenerRegistrar listenerRegistrar) {
        application.listenerRegistrar = listenerRegistrar;
    }

    public static void injectMessageLooperThread(SyncDriveApplication application, MessageLooperThread messageLooperThread) {
        application.messageLooperThread = messageLooperThread;
    }

    public static void injectSdCardBroadcastReceiver(SyncDriveApplication application, SdCardBroadcastReceiver sdCardBroadcastReceiver) {
        application.sdCardBroadcastReceiver = sdCardBroadcastReceiver;
    }

    public static void injectInstallReferrerManager(SyncDriveApplication application, InstallReferrerManager installReferrerManager) {
        application.installReferrerManager = installReferrerManager;
    }

    public static void injectGalleryFilterHelper(SyncDriveApplication application, GalleryFilterHelper galleryFilterHelper) {
        application.galleryFilterHelper = galleryFilterHelper;
    }

    public static void injectAlarmIntents(SyncDriveApplication application, AlarmIntents alarmIntents) {
        application.alarmIntents = alarmIntents;
    }

    public static void injectSncConfigRequest(SyncDriveApplication application, SncConfigRequest sncConfigRequest) {
        application.sncConfigRequest = sncConfigRequest;
    }

    public static void injectListenersManager(SyncDriveApplication application, ListenersManager listenersManager) {
        application.listenersManager = listenersManager;
    }

    public static void injectDeeplinkNavigator(SyncDriveApplication application, DeeplinkNavigator deeplinkNavigator) {
        application.deeplinkNavigator = deeplinkNavigator;
    }

    public static void injectBackgroundTransferScheduler(SyncDriveApplication application, BackgroundTransferScheduler backgroundTransferScheduler) {
        application.backgroundTransferScheduler = backgroundTransferScheduler;
    }

    public static void injectStorageUpgradeNotificationUtil(SyncDriveApplication application, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        application.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
    }

    public static void injectActivityRuntimeState(SyncDriveApplication application, ActivityRuntimeState activityRuntimeState) {
        application.activityRuntimeState = activityRuntimeState;
    }

    public static void injectStoryDescriptionCache(SyncDriveApplication application, StoryDescriptionCache storyDescriptionCache) {
        application.storyDescriptionCache = storyDescriptionCache;
    }
}
