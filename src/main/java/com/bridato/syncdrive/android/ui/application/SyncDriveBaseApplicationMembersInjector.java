/*
 * Fills the fields of a SyncDriveBaseApplication instance from Dagger Provider objects handed to
 * the constructor. injectMembers walks the providers in field order and passes each one, or the
 * value its get() returns, to a static setter that only assigns one field. Fields that keep a
 * Provider resolve their dependency later on demand, while the rest are resolved once per
 * injectMembers call. The fields SyncDriveBaseApplication itself reads, namely logger, sellaLio,
 * userAccount, apiConfigManager and migrationHelper, are all assigned here.
 */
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
import com.bridato.syncdrive.android.model.errors.DataChangeTracker;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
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
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.listeners.ListenersManager;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.application.factory.InstallReferrerManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DeeplinkHandlersRegistrar;
import com.bridato.syncdrive.android.ui.util.stetho.StethoSetup;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.applogs.ClientLoggingManager;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.gallery.filter.GalleryFilterHelper;
import com.minonia.android.hints.ui.model.ListenerRegistrar;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.notifications.NabChannelScheduler;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.ui.pair.WebViewUtil;
import com.minonia.mockable.java.lang.MockableBase;
import com.minonia.mockable.java.lang.ThreadUtils;
import dagger.MembersInjector;
import javax.inject.Provider;
import sync.migration.MigrationHelper;
import java.util.concurrent.ThreadFactory;
import com.minonia.android.analytics.ActivityNavigator;
import app.activity.tracking.AppLifecycleObserver;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import app.platform.tools.android.compat.LooperUtils;
import com.minonia.android.analytics.AnalyticsService;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import app.album.cache.ListCache;
import app.permission.base.LocalBroadcastHelper;
import com.minonia.android.marker.Marker;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.atp.auth.Observer;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import app.options.Options;
import app.compat.OreoChecker;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import app.album.cache.StoryNameHelper;
import telephony.subscription.SubscriptionHelper;
import app.text.TextComparer;
import app.toast.ToastMaker;




/**
 * Holds one Provider per dependency and no other state, so one injector can fill any number of
 * instances. Each injectMembers call invokes get() again on every eagerly resolved provider.
 */
public final class SyncDriveBaseApplicationMembersInjector implements MembersInjector<SyncDriveBaseApplication> {

    /**
     * Providers are kept rather than values so that injectMembers, not the constructor, decides
     * when each dependency is resolved.
     */
    private final Provider<ActivityStateHandler> activityStateHandlerProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<StethoSetup> stethoSetupProvider;
    private final Provider<ThreadFactory> threadFactoryProvider;
    /**
     * Same type as uploadQueueProvider further down. This one ends up in the instance field
     * uploadQueueProvider2, so swapping the two changes which queue each field gets without any
     * type error.
     */
    private final Provider<UploadQueue> secondaryUploadQueueProvider;
    private final Provider<ConfigProperties> configPropertiesProvider;
    private final Provider<ToastMaker> toastHelperProvider;
    private final Provider<ClientLoggingManager> clientLoggingManagerProvider;
    private final Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider;
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<WebViewUtil> webViewUtilProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<DataChangeTracker> dataChangeTrackerProvider;
    private final Provider<UserAgentProvider> userAgentProviderProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<LocalMediaScanner> localMediaScannerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LogOutTaskFactory> logOutTaskFactoryProvider;
    private final Provider<IdleStateMonitor> idleStateMonitorProvider;
    private final Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
    private final Provider<NabUiUtils> nabUiUtilsProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<NetworkSwitchingDialogs> networkSwitchingDialogsProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<AlarmManager> alarmManagerProvider;
    private final Provider<AppVersionInfo> appVersionInfoProvider;
    private final Provider<AlarmScheduler> alarmSchedulerProvider;
    private final Provider<SignatureVerifier> signatureVerifierProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<FavoriteCountTracker> favoriteCountTrackerProvider;
    /**
     * Supplies the PreferencesStore type, which is written to the preferenceManager field. The
     * PreferenceManager type comes from preferenceManagerProvider instead and is written to
     * userAccount.
     */
    private final Provider<PreferencesStore> preferencesStoreProvider;
    /**
     * One of two AccountHelper providers. This one feeds settingsStore on the base class, and
     * accountHelperProvider feeds resetAppHelper.
     */
    private final Provider<AccountHelper> baseAccountHelperProvider;
    private final Provider<BackupTimerManager> backupTimerManagerProvider;
    private final Provider<AccountHelper> accountHelperProvider;
    private final Provider<BackupManager> backupManagerProvider;
    private final Provider<AppFeedbackManager> appFeedbackManagerProvider;
    private final Provider<MockableBase> mockableBaseProvider;
    private final Provider<AppUpdateHandler> appUpdateHandlerProvider;
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<NabChannelScheduler> nabChannelSchedulerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<UploadQueue> uploadQueueProvider;
    private final Provider<CastController> castControllerProvider;
    private final Provider<SessionStorage> sessionStorageProvider;
    private final Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<MigrationHelper> migrationHelperProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<NetworkSession> networkSessionProvider;
    private final Provider<DeeplinkHandlersRegistrar> deeplinkHandlersRegistrarProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    /**
     * Supplies AnalyticsService values, which injectEventTracker stores in the eventTracker field.
     */
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<ListenerRegistrar> listenerRegistrarProvider;
    private final Provider<MessageLooperThread> messageLooperThreadProvider;
    private final Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider;
    private final Provider<InstallReferrerManager> installReferrerManagerProvider;
    private final Provider<GalleryFilterHelper> galleryFilterHelperProvider;
    private final Provider<AlarmIntents> alarmIntentsProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    private final Provider<ListenersManager> listenersManagerProvider;
    private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    private final Provider<ActivityRuntimeState> activityRuntimeStateProvider;
    private final Provider<StoryDescriptionCache> storyDescriptionCacheProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<NetworkManager> networkMonitorProvider;
    private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;
    private final Provider<Marker> markerProvider;
    private final Provider<OfflineModeManager> offlineModeManagerProvider;
    private final Provider<Observer> observerProvider;
    /**
     * Supplies AuthService but is never resolved during injection. injectLoginProvider stores the
     * Provider itself.
     */
    private final Provider<AuthService> loginProvider;
    private final Provider<SubscriptionHelper> mdnHelperProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<OreoChecker> oreoCheckerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ListCache> listCacheProvider;
    private final Provider<LocalBroadcastHelper> printServiceHelperProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<StoryNameHelper> storyNameHelperProvider;
    private final Provider<Options> optionsProvider;

    /**
     * Parameters arrive in the same order as the fields. Two pairs share a type (UploadQueue and
     * AccountHelper), so a caller passing either pair in the wrong order still type-checks but
     * wires the wrong object into each field.
     */
    public SyncDriveBaseApplicationMembersInjector(
            Provider<ActivityStateHandler> activityStateHandlerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<StethoSetup> stethoSetupProvider,
            Provider<ThreadFactory> threadFactoryProvider,
            Provider<UploadQueue> secondaryUploadQueueProvider,
            Provider<ConfigProperties> configPropertiesProvider,
            Provider<ToastMaker> toastHelperProvider,
            Provider<ClientLoggingManager> clientLoggingManagerProvider,
            Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider,
            Provider<ConverterUtil> converterUtilProvider,
            Provider<WebViewUtil> webViewUtilProvider,
            Provider<DataStorage> dataStorageProvider,
            Provider<DataChangeTracker> dataChangeTrackerProvider,
            Provider<UserAgentProvider> userAgentProviderProvider,
            Provider<DownloadQueue> downloadQueueProvider,
            Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider,
            Provider<LocalMediaScanner> localMediaScannerProvider,
            Provider<Logger> loggerProvider,
            Provider<LogOutTaskFactory> logOutTaskFactoryProvider,
            Provider<IdleStateMonitor> idleStateMonitorProvider,
            Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
            Provider<NabUiUtils> nabUiUtilsProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<NetworkSwitchingDialogs> networkSwitchingDialogsProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<AlarmManager> alarmManagerProvider,
            Provider<AppVersionInfo> appVersionInfoProvider,
            Provider<AlarmScheduler> alarmSchedulerProvider,
            Provider<SignatureVerifier> signatureVerifierProvider,
            Provider<AtpHelper> atpHelperProvider,
            Provider<FavoriteCountTracker> favoriteCountTrackerProvider,
            Provider<PreferencesStore> preferencesStoreProvider,
            Provider<AccountHelper> baseAccountHelperProvider,
            Provider<BackupTimerManager> backupTimerManagerProvider,
            Provider<AccountHelper> accountHelperProvider,
            Provider<BackupManager> backupManagerProvider,
            Provider<AppFeedbackManager> appFeedbackManagerProvider,
            Provider<MockableBase> mockableBaseProvider,
            Provider<AppUpdateHandler> appUpdateHandlerProvider,
            Provider<NotificationController> notificationControllerProvider,
            Provider<ThreadUtils> threadUtilsProvider,
            Provider<NabChannelScheduler> nabChannelSchedulerProvider,
            Provider<AuthTokenStorage> authTokenStorageProvider,
            Provider<UploadQueue> uploadQueueProvider,
            Provider<CastController> castControllerProvider,
            Provider<SessionStorage> sessionStorageProvider,
            Provider<VaultSyncManager> vaultSyncManagerProvider,
            Provider<ConnectivityManager> connectivityManagerProvider,
            Provider<MigrationHelper> migrationHelperProvider,
            Provider<DataClassUtils> dataClassUtilsProvider,
            Provider<NetworkSession> networkSessionProvider,
            Provider<DeeplinkHandlersRegistrar> deeplinkHandlersRegistrarProvider,
            Provider<PermissionManager> permissionManagerProvider,
            Provider<AnalyticsService> eventTrackerProvider,
            Provider<ListenerRegistrar> listenerRegistrarProvider,
            Provider<MessageLooperThread> messageLooperThreadProvider,
            Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider,
            Provider<InstallReferrerManager> installReferrerManagerProvider,
            Provider<GalleryFilterHelper> galleryFilterHelperProvider,
            Provider<AlarmIntents> alarmIntentsProvider,
            Provider<SncConfigRequest> sncConfigRequestProvider,
            Provider<ListenersManager> listenersManagerProvider,
            Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
            Provider<ActivityRuntimeState> activityRuntimeStateProvider,
            Provider<StoryDescriptionCache> storyDescriptionCacheProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<NetworkManager> networkMonitorProvider,
            Provider<AppLifecycleObserver> appLifecycleObserverProvider,
            Provider<Marker> markerProvider,
            Provider<OfflineModeManager> offlineModeManagerProvider,
            Provider<Observer> observerProvider,
            Provider<AuthService> loginProvider,
            Provider<SubscriptionHelper> mdnHelperProvider,
            Provider<ActivityNavigator> activityNavigatorProvider,
            Provider<OreoChecker> oreoCheckerProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<TextComparer> textComparerProvider,
            Provider<ListCache> listCacheProvider,
            Provider<LocalBroadcastHelper> printServiceHelperProvider,
            Provider<FileTypeHelper> fileTypeHelperProvider,
            Provider<StoryNameHelper> storyNameHelperProvider,
            Provider<Options> optionsProvider) {
        // Only stores references. No provider is called here, so building the injector creates
        // none of the dependencies.
        this.activityStateHandlerProvider = activityStateHandlerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.stethoSetupProvider = stethoSetupProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.secondaryUploadQueueProvider = secondaryUploadQueueProvider;
        this.configPropertiesProvider = configPropertiesProvider;
        this.toastHelperProvider = toastHelperProvider;
        this.clientLoggingManagerProvider = clientLoggingManagerProvider;
        this.uploadStatusUiUpdaterProvider = uploadStatusUiUpdaterProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.webViewUtilProvider = webViewUtilProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.dataChangeTrackerProvider = dataChangeTrackerProvider;
        this.userAgentProviderProvider = userAgentProviderProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.localMediaScannerProvider = localMediaScannerProvider;
        this.loggerProvider = loggerProvider;
        this.logOutTaskFactoryProvider = logOutTaskFactoryProvider;
        this.idleStateMonitorProvider = idleStateMonitorProvider;
        this.nabSyncServiceHandlerFactoryProvider = nabSyncServiceHandlerFactoryProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.networkSwitchingDialogsProvider = networkSwitchingDialogsProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.signatureVerifierProvider = signatureVerifierProvider;
        this.atpHelperProvider = atpHelperProvider;
        this.favoriteCountTrackerProvider = favoriteCountTrackerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.baseAccountHelperProvider = baseAccountHelperProvider;
        this.backupTimerManagerProvider = backupTimerManagerProvider;
        this.accountHelperProvider = accountHelperProvider;
        this.backupManagerProvider = backupManagerProvider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.mockableBaseProvider = mockableBaseProvider;
        this.appUpdateHandlerProvider = appUpdateHandlerProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.nabChannelSchedulerProvider = nabChannelSchedulerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.uploadQueueProvider = uploadQueueProvider;
        this.castControllerProvider = castControllerProvider;
        this.sessionStorageProvider = sessionStorageProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.migrationHelperProvider = migrationHelperProvider;
        this.dataClassUtilsProvider = dataClassUtilsProvider;
        this.networkSessionProvider = networkSessionProvider;
        this.deeplinkHandlersRegistrarProvider = deeplinkHandlersRegistrarProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.listenerRegistrarProvider = listenerRegistrarProvider;
        this.messageLooperThreadProvider = messageLooperThreadProvider;
        this.sdCardBroadcastReceiverProvider = sdCardBroadcastReceiverProvider;
        this.installReferrerManagerProvider = installReferrerManagerProvider;
        this.galleryFilterHelperProvider = galleryFilterHelperProvider;
        this.alarmIntentsProvider = alarmIntentsProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.listenersManagerProvider = listenersManagerProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.activityRuntimeStateProvider = activityRuntimeStateProvider;
        this.storyDescriptionCacheProvider = storyDescriptionCacheProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.appLifecycleObserverProvider = appLifecycleObserverProvider;
        this.markerProvider = markerProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.observerProvider = observerProvider;
        this.loginProvider = loginProvider;
        this.mdnHelperProvider = mdnHelperProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.oreoCheckerProvider = oreoCheckerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.textComparerProvider = textComparerProvider;
        this.listCacheProvider = listCacheProvider;
        this.printServiceHelperProvider = printServiceHelperProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.storyNameHelperProvider = storyNameHelperProvider;
        this.optionsProvider = optionsProvider;
    }

    /**
     * Runs one step per field in declaration order. If any get() throws, fields set by earlier
     * steps keep their new values and every later field stays as it was. Calling it twice on the
     * same instance overwrites every field and calls each eager provider's get() again.
     */
    @Override
    public void injectMembers(SyncDriveBaseApplication instance) {
        // Calls that pass the Provider without .get(), like this one, defer creation. Whoever
        // later calls get() on the stored field decides when, and how often, the dependency is
        // produced.
        injectActivityStateHandlerProvider(instance, this.activityStateHandlerProvider);
        // Resolved now because onCreate calls setApplicationState on apiConfigManager straight
        // after initComponents. This step therefore has to have run by then.
        injectApiConfigManager(instance, this.apiConfigManagerProvider.get());
        injectStethoSetup(instance, this.stethoSetupProvider.get());
        injectThreadFactory(instance, this.threadFactoryProvider.get());
        // The secondary UploadQueue Provider goes to uploadQueueProvider2. The one for
        // uploadQueueProvider is handed over much later, at injectUploadQueueProvider.
        injectSecondaryUploadQueueProvider(instance, this.secondaryUploadQueueProvider);
        injectConfigProperties(instance, this.configPropertiesProvider.get());
        injectToastHelper(instance, this.toastHelperProvider.get());
        injectClientLoggingManager(instance, this.clientLoggingManagerProvider.get());
        injectUploadStatusUiUpdater(instance, this.uploadStatusUiUpdaterProvider.get());
        injectConverterUtil(instance, this.converterUtilProvider.get());
        injectStateManager(instance, this.webViewUtilProvider.get());
        injectDataStorageProvider(instance, this.dataStorageProvider);
        injectDataChangeTracker(instance, this.dataChangeTrackerProvider.get());
        injectUserAgentProvider(instance, this.userAgentProviderProvider.get());
        injectDownloadQueueProvider(instance, this.downloadQueueProvider);
        injectGroupDescriptionItemManagerProvider(instance, this.groupDescriptionItemManagerProvider);
        injectLocalMediaScanner(instance, this.localMediaScannerProvider.get());
        // logger is dereferenced at the start of both fixPersistedState and isUserProvisioned, so
        // either of them running before this step would throw NullPointerException.
        injectLogger(instance, this.loggerProvider.get());
        injectLogOutTaskFactoryProvider(instance, this.logOutTaskFactoryProvider);
        injectIdleStateMonitor(instance, this.idleStateMonitorProvider.get());
        injectNabSyncServiceHandlerFactoryProvider(instance, this.nabSyncServiceHandlerFactoryProvider);
        injectNabUiUtils(instance, this.nabUiUtilsProvider.get());
        injectSellaLio(instance, this.sellaLioProvider.get());
        injectNetworkSwitchingDialogs(instance, this.networkSwitchingDialogsProvider.get());
        injectAccountPropertiesManager(instance, this.accountPropertiesManagerProvider.get());
        injectPackageManager(instance, this.packageManagerProvider.get());
        injectAlarmManager(instance, this.alarmManagerProvider.get());
        injectAppVersionInfo(instance, this.appVersionInfoProvider.get());
        injectAlarmScheduler(instance, this.alarmSchedulerProvider.get());
        injectSignatureVerifierProvider(instance, this.signatureVerifierProvider);
        injectAtpHelper(instance, this.atpHelperProvider.get());
        injectFavoriteCountTracker(instance, this.favoriteCountTrackerProvider.get());
        // preferencesStoreProvider, not preferenceManagerProvider, feeds injectPreferenceManager.
        // The PreferenceManager type arrives later through injectUserAccount.
        injectPreferenceManager(instance, this.preferencesStoreProvider.get());
        // baseAccountHelperProvider goes to settingsStore on the base class, while
        // accountHelperProvider two lines down goes to resetAppHelper.
        injectSettingsStore(instance, this.baseAccountHelperProvider.get());
        injectUpgradeNotifier(instance, this.backupTimerManagerProvider.get());
        injectAccountHelper(instance, this.accountHelperProvider.get());
        injectBackupManagerProvider(instance, this.backupManagerProvider);
        injectAppFeedbackManagerProvider(instance, this.appFeedbackManagerProvider);
        injectMockableBase(instance, this.mockableBaseProvider.get());
        injectAppUpdateHandler(instance, this.appUpdateHandlerProvider.get());
        injectNotificationController(instance, this.notificationControllerProvider.get());
        injectThreadUtils(instance, this.threadUtilsProvider.get());
        injectNabChannelScheduler(instance, this.nabChannelSchedulerProvider.get());
        injectAuthTokenStorage(instance, this.authTokenStorageProvider.get());
        injectUploadQueueProvider(instance, this.uploadQueueProvider);
        injectCastController(instance, this.castControllerProvider.get());
        injectSessionStorage(instance, this.sessionStorageProvider.get());
        injectVaultSyncManager(instance, this.vaultSyncManagerProvider.get());
        injectConnectivityManager(instance, this.connectivityManagerProvider.get());
        // Sets the helper that fixPersistedState calls doMigrationIfNeeded on.
        injectMigrationHelper(instance, this.migrationHelperProvider.get());
        injectDataClassUtils(instance, this.dataClassUtilsProvider.get());
        injectNetworkSession(instance, this.networkSessionProvider.get());
        injectDeeplinkHandlersRegistrar(instance, this.deeplinkHandlersRegistrarProvider.get());
        injectPermissionManager(instance, this.permissionManagerProvider.get());
        injectEventTracker(instance, this.eventTrackerProvider.get());
        injectListenerRegistrar(instance, this.listenerRegistrarProvider.get());
        injectMessageLooperThread(instance, this.messageLooperThreadProvider.get());
        injectSdCardBroadcastReceiver(instance, this.sdCardBroadcastReceiverProvider.get());
        injectInstallReferrerManager(instance, this.installReferrerManagerProvider.get());
        injectGalleryFilterHelper(instance, this.galleryFilterHelperProvider.get());
        injectAlarmIntents(instance, this.alarmIntentsProvider.get());
        injectSncConfigRequest(instance, this.sncConfigRequestProvider.get());
        injectListenersManager(instance, this.listenersManagerProvider.get());
        injectStorageUpgradeNotificationUtil(instance, this.storageUpgradeNotificationUtilProvider.get());
        injectActivityRuntimeState(instance, this.activityRuntimeStateProvider.get());
        injectStoryDescriptionCache(instance, this.storyDescriptionCacheProvider.get());
        // userAccount, whose isUserLoggedIn result fixPersistedState logs, comes from
        // preferenceManagerProvider.
        injectUserAccount(instance, this.preferenceManagerProvider.get());
        injectNetworkMonitor(instance, this.networkMonitorProvider.get());
        injectProfileAnalytics(instance, this.appLifecycleObserverProvider.get());
        injectSncHelper(instance, this.markerProvider.get());
        injectDbProvider(instance, this.offlineModeManagerProvider);
        injectFeedbackParams(instance, this.observerProvider.get());
        // AuthService is another deferred dependency: only its Provider is stored, so nothing of
        // that type is built during injection.
        injectLoginProvider(instance, this.loginProvider);
        injectMdnHelper(instance, this.mdnHelperProvider.get());
        injectForceUploadHelper(instance, this.activityNavigatorProvider.get());
        injectGateway(instance, this.oreoCheckerProvider.get());
        injectGatewayHandler(instance, this.looperUtilsProvider.get());
        injectRequestFactory(instance, this.textComparerProvider.get());
        injectAnalyticsHelper(instance, this.listCacheProvider.get());
        injectPrintServiceHelper(instance, this.printServiceHelperProvider.get());
        injectFileTypeHelper(instance, this.fileTypeHelperProvider.get());
        injectServiceRequest(instance, this.storyNameHelperProvider.get());
        // Last step. When it returns every field this class knows about has been written, possibly
        // with null, since no step here checks what a provider returned.
        injectOptions(instance, this.optionsProvider.get());
    }

    /**
     * Stores the Provider itself in utilProvider, so no ActivityStateHandler is created during
     * injection. Each later get() on that field decides when one is obtained.
     */
    public static void injectActivityStateHandlerProvider(SyncDriveApplication application, Provider<ActivityStateHandler> activityStateHandlerProvider) {
        application.utilProvider = activityStateHandlerProvider;
    }

    /**
     * onCreate calls setApplicationState on this field right after initComponents, so it must be
     * assigned before that point or onCreate throws NullPointerException.
     */
    public static void injectApiConfigManager(SyncDriveApplication application, ApiConfigManager apiConfigManager) {
        application.apiConfigManager = apiConfigManager;
    }

    /**
     * The StethoSetup is stored in a field named debugHelper, so searching for a field named after
     * the type finds nothing.
     */
    public static void injectStethoSetup(SyncDriveApplication application, StethoSetup stethoSetup) {
        application.debugHelper = stethoSetup;
    }

    /**
     * Receives an already resolved ThreadFactory, which stays in place until injectMembers runs
     * again.
     */
    public static void injectThreadFactory(SyncDriveApplication application, ThreadFactory threadFactory) {
        application.threadFactory = threadFactory;
    }

    /**
     * Writes uploadQueueProvider2, not uploadQueueProvider. injectUploadQueueProvider fills the
     * other field from a separate Provider of the same type.
     */
    public static void injectSecondaryUploadQueueProvider(SyncDriveApplication application, Provider<UploadQueue> secondaryUploadQueueProvider) {
        application.uploadQueueProvider2 = secondaryUploadQueueProvider;
    }

    /**
     * ConfigProperties is kept under the field name configManager.
     */
    public static void injectConfigProperties(SyncDriveApplication application, ConfigProperties configProperties) {
        application.configManager = configProperties;
    }

    /**
     * Like every setter here, it assigns without any null check, so a null argument simply leaves
     * the field null.
     */
    public static void injectToastHelper(SyncDriveApplication application, ToastMaker toastHelper) {
        application.toastHelper = toastHelper;
    }

    /**
     * The ClientLoggingManager ends up in appLogs.
     */
    public static void injectClientLoggingManager(SyncDriveApplication application, ClientLoggingManager clientLoggingManager) {
        application.appLogs = clientLoggingManager;
    }

    /**
     * Resolved eagerly by injectMembers through get(), unlike the UploadQueue dependencies, which
     * stay as Providers.
     */
    public static void injectUploadStatusUiUpdater(SyncDriveApplication application, UploadStatusUiUpdater uploadStatusUiUpdater) {
        application.uploadStatusUiUpdater = uploadStatusUiUpdater;
    }

    public static void injectConverterUtil(SyncDriveApplication application, ConverterUtil converterUtil) {
        application.converterUtil = converterUtil;
    }

    /**
     * Takes SyncDriveBaseApplication rather than SyncDriveApplication because webViewUtil is
     * declared there.
     */
    public static void injectStateManager(SyncDriveBaseApplication syncDriveBaseApplication, WebViewUtil webViewUtil) {
        syncDriveBaseApplication.webViewUtil = webViewUtil;
    }

    /**
     * DataStorage is handed over as a Provider and stored in syncStateProvider, so the storage
     * object is fetched whenever that field's get() is called.
     */
    public static void injectDataStorageProvider(SyncDriveApplication application, Provider<DataStorage> dataStorageProvider) {
        application.syncStateProvider = dataStorageProvider;
    }

    public static void injectDataChangeTracker(SyncDriveApplication application, DataChangeTracker dataChangeTracker) {
        application.dataChangeTracker = dataChangeTracker;
    }

    public static void injectUserAgentProvider(SyncDriveApplication application, UserAgentProvider userAgentProvider) {
        application.userAgentProvider = userAgentProvider;
    }

    /**
     * The field keeps the Provider, so a DownloadQueue is obtained only when the application calls
     * get() on it.
     */
    public static void injectDownloadQueueProvider(SyncDriveApplication application, Provider<DownloadQueue> downloadQueueProvider) {
        application.downloadQueueProvider = downloadQueueProvider;
    }

    /**
     * GroupDescriptionItemManager goes, still unresolved, to a field named backupProvider.
     */
    public static void injectGroupDescriptionItemManagerProvider(SyncDriveApplication application, Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider) {
        application.backupProvider = groupDescriptionItemManagerProvider;
    }

    public static void injectLocalMediaScanner(SyncDriveApplication application, LocalMediaScanner localMediaScanner) {
        application.localMediaScanner = localMediaScanner;
    }

    /**
     * fixPersistedState and isUserProvisioned both log through this field before doing anything
     * else, so it must be set before either runs.
     */
    public static void injectLogger(SyncDriveApplication application, Logger logger) {
        application.logger = logger;
    }

    /**
     * Keeps the Provider in logoutProvider, so a LogOutTaskFactory is fetched only when that
     * field's get() is called, not during injection.
     */
    public static void injectLogOutTaskFactoryProvider(SyncDriveApplication application, Provider<LogOutTaskFactory> logOutTaskFactoryProvider) {
        application.logoutProvider = logOutTaskFactoryProvider;
    }

    public static void injectIdleStateMonitor(SyncDriveApplication application, IdleStateMonitor idleStateMonitor) {
        application.idleStateMonitor = idleStateMonitor;
    }

    /**
     * Stored lazily in syncServiceFactoryProvider; no NabSyncServiceHandlerFactory exists until
     * that Provider is asked for one.
     */
    public static void injectNabSyncServiceHandlerFactoryProvider(SyncDriveApplication application, Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider) {
        application.syncServiceFactoryProvider = nabSyncServiceHandlerFactoryProvider;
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

    /**
     * AlarmScheduler is written to premiumStorageHelper. The type and the field name differ, so
     * this setter is where the link between them is made.
     */
    public static void injectAlarmScheduler(SyncDriveApplication application, AlarmScheduler alarmScheduler) {
        application.premiumStorageHelper = alarmScheduler;
    }

    /**
     * The SignatureVerifier Provider is stored as versionProvider. get() is not called here, so no
     * SignatureVerifier is created during injection.
     */
    public static void injectSignatureVerifierProvider(SyncDriveApplication application, Provider<SignatureVerifier> signatureVerifierProvider) {
        application.versionProvider = signatureVerifierProvider;
    }

    public static void injectAtpHelper(SyncDriveApplication application, AtpHelper atpHelper) {
        application.atpHelper = atpHelper;
    }

    public static void injectFavoriteCountTracker(SyncDriveApplication application, FavoriteCountTracker favoriteCountTracker) {
        application.favoriteCountTracker = favoriteCountTracker;
    }

    /**
     * Despite its name this takes a PreferencesStore. The PreferenceManager type is injected by
     * injectUserAccount into userAccount instead.
     */
    public static void injectPreferenceManager(SyncDriveApplication application, PreferencesStore preferenceManager) {
        application.preferenceManager = preferenceManager;
    }

    /**
     * settingsStore has package access on SyncDriveBaseApplication, so this setter targets that
     * class. Its value comes from baseAccountHelperProvider.
     */
    public static void injectSettingsStore(SyncDriveBaseApplication syncDriveBaseApplication, AccountHelper accountHelper) {
        syncDriveBaseApplication.settingsStore = accountHelper;
    }

    /**
     * Takes a BackupTimerManager and sets backupTimerManager, whatever the method name says.
     */
    public static void injectUpgradeNotifier(SyncDriveApplication application, BackupTimerManager upgradeNotifier) {
        application.backupTimerManager = upgradeNotifier;
    }

    /**
     * The AccountHelper from accountHelperProvider goes to resetAppHelper. That is a different
     * field from settingsStore, even though both hold the same type.
     */
    public static void injectAccountHelper(SyncDriveApplication application, AccountHelper accountHelper) {
        application.resetAppHelper = accountHelper;
    }

    /**
     * BackupManager is kept as a Provider in syncStatusProvider and resolved only when that field
     * is read through get().
     */
    public static void injectBackupManagerProvider(SyncDriveApplication application, Provider<BackupManager> backupManagerProvider) {
        application.syncStatusProvider = backupManagerProvider;
    }

    /**
     * appFeedbackProvider holds the Provider, not an AppFeedbackManager, so none is built while
     * injecting.
     */
    public static void injectAppFeedbackManagerProvider(SyncDriveApplication application, Provider<AppFeedbackManager> appFeedbackManagerProvider) {
        application.appFeedbackProvider = appFeedbackManagerProvider;
    }

    public static void injectMockableBase(SyncDriveApplication application, MockableBase mockableBase) {
        application.mockableBase = mockableBase;
    }

    /**
     * AppUpdateHandler is stored under the field name utilHelper.
     */
    public static void injectAppUpdateHandler(SyncDriveApplication application, AppUpdateHandler appUpdateHandler) {
        application.utilHelper = appUpdateHandler;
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

    /**
     * AuthTokenStorage ends up in appTokenStore.
     */
    public static void injectAuthTokenStorage(SyncDriveApplication application, AuthTokenStorage authTokenStorage) {
        application.appTokenStore = authTokenStorage;
    }

    /**
     * Fills uploadQueueProvider. The other UploadQueue Provider reaches uploadQueueProvider2
     * through injectSecondaryUploadQueueProvider, earlier in injectMembers.
     */
    public static void injectUploadQueueProvider(SyncDriveApplication application, Provider<UploadQueue> uploadQueueProvider) {
        application.uploadQueueProvider = uploadQueueProvider;
    }

    /**
     * CastController is stored under castHelper.
     */
    public static void injectCastController(SyncDriveApplication application, CastController castController) {
        application.castHelper = castController;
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
     * fixPersistedState calls doMigrationIfNeeded on this field right after
     * super.fixPersistedState, so it must be injected before that runs. Like settingsStore, the
     * field lives on the base class.
     */
    public static void injectMigrationHelper(SyncDriveBaseApplication syncDriveBaseApplication, MigrationHelper migrationHelper) {
        syncDriveBaseApplication.migrationHelper = migrationHelper;
    }

    public static void injectDataClassUtils(SyncDriveApplication application, DataClassUtils dataClassUtils) {
        application.dataClassUtils = dataClassUtils;
    }

    /**
     * NetworkSession is assigned to the field networkConfig.
     */
    public static void injectNetworkSession(SyncDriveApplication application, NetworkSession networkSession) {
        application.networkConfig = networkSession;
    }

    public static void injectDeeplinkHandlersRegistrar(SyncDriveApplication application, DeeplinkHandlersRegistrar deeplinkHandlersRegistrar) {
        application.deeplinkHandlersRegistrar = deeplinkHandlersRegistrar;
    }

    /**
     * PermissionManager is kept in permissionHelper.
     */
    public static void injectPermissionManager(SyncDriveApplication application, PermissionManager permissionManager) {
        application.permissionHelper = permissionManager;
    }

    /**
     * The AnalyticsService goes to eventTracker.
     */
    public static void injectEventTracker(SyncDriveApplication application, AnalyticsService eventTracker) {
        application.eventTracker = eventTracker;
    }

    public static void injectListenerRegistrar(SyncDriveApplication application, ListenerRegistrar listenerRegistrar) {
        application.listenerRegistrar = listenerRegistrar;
    }

    /**
     * MessageLooperThread is stored as mediaLoaderThread. This setter only assigns it and starts
     * nothing.
     */
    public static void injectMessageLooperThread(SyncDriveApplication application, MessageLooperThread messageLooperThread) {
        application.mediaLoaderThread = messageLooperThread;
    }

    /**
     * SdCardBroadcastReceiver is kept in sdCardReceiver. Assigning it here does not register it
     * with anything.
     */
    public static void injectSdCardBroadcastReceiver(SyncDriveApplication application, SdCardBroadcastReceiver sdCardBroadcastReceiver) {
        application.sdCardReceiver = sdCardBroadcastReceiver;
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

    /**
     * ListenersManager is stored under receiverRegistry.
     */
    public static void injectListenersManager(SyncDriveApplication application, ListenersManager listenersManager) {
        application.receiverRegistry = listenersManager;
    }

    /**
     * StorageUpgradeNotificationUtil is stored as premiumHelper.
     */
    public static void injectStorageUpgradeNotificationUtil(SyncDriveApplication application, StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
        application.premiumHelper = storageUpgradeNotificationUtil;
    }

    /**
     * ActivityRuntimeState is stored as activityHelper.
     */
    public static void injectActivityRuntimeState(SyncDriveApplication application, ActivityRuntimeState activityRuntimeState) {
        application.activityHelper = activityRuntimeState;
    }

    public static void injectStoryDescriptionCache(SyncDriveApplication application, StoryDescriptionCache storyDescriptionCache) {
        application.storyDescriptionCache = storyDescriptionCache;
    }

    /**
     * Takes PreferenceManager, not PreferencesStore. fixPersistedState reads isUserLoggedIn from
     * the field set here.
     */
    public static void injectUserAccount(SyncDriveApplication application, PreferenceManager userAccount) {
        application.userAccount = userAccount;
    }

    public static void injectNetworkMonitor(SyncDriveApplication application, NetworkManager networkMonitor) {
        application.networkMonitor = networkMonitor;
    }

    /**
     * The AppLifecycleObserver goes to appLifecycleObserver, whatever the method name says.
     */
    public static void injectProfileAnalytics(SyncDriveApplication application, AppLifecycleObserver profileAnalytics) {
        application.appLifecycleObserver = profileAnalytics;
    }

    /**
     * A Marker is stored in the field marker, whatever the method name says.
     */
    public static void injectSncHelper(SyncDriveApplication application, Marker sncHelper) {
        application.marker = sncHelper;
    }

    /**
     * Provider of OfflineModeManager kept unresolved in dbProvider.
     */
    public static void injectDbProvider(SyncDriveApplication application, Provider<OfflineModeManager> dbProvider) {
        application.dbProvider = dbProvider;
    }

    /**
     * The Observer is stored as feedbackParams.
     */
    public static void injectFeedbackParams(SyncDriveApplication application, Observer feedbackParams) {
        application.feedbackParams = feedbackParams;
    }

    /**
     * Stores the AuthService Provider without calling it, so no AuthService exists after injection
     * until loginProvider.get() is called.
     */
    public static void injectLoginProvider(SyncDriveApplication application, Provider<AuthService> loginProvider) {
        application.loginProvider = loginProvider;
    }

    /**
     * SubscriptionHelper is assigned to mdnHelper.
     */
    public static void injectMdnHelper(SyncDriveApplication application, SubscriptionHelper mdnHelper) {
        application.mdnHelper = mdnHelper;
    }

    /**
     * ActivityNavigator is stored in activityNavigator, not in a field matching the method name.
     */
    public static void injectForceUploadHelper(SyncDriveApplication application, ActivityNavigator forceUploadHelper) {
        application.activityNavigator = forceUploadHelper;
    }

    /**
     * Takes an OreoChecker and sets oreoChecker, whatever the method name says.
     */
    public static void injectGateway(SyncDriveApplication application, OreoChecker gateway) {
        application.oreoChecker = gateway;
    }

    /**
     * Takes LooperUtils and sets looperUtils, whatever the method name says.
     */
    public static void injectGatewayHandler(SyncDriveApplication application, LooperUtils gatewayHandler) {
        application.looperUtils = gatewayHandler;
    }

    /**
     * Takes a TextComparer and sets textComparer, whatever the method name says.
     */
    public static void injectRequestFactory(SyncDriveApplication application, TextComparer textComparer) {
        application.textComparer = textComparer;
    }

    /**
     * Takes a ListCache and sets listCache, whatever the method name says.
     */
    public static void injectAnalyticsHelper(SyncDriveApplication application, ListCache analyticsHelper) {
        application.listCache = analyticsHelper;
    }

    /**
     * Takes a LocalBroadcastHelper and sets localBroadcastHelper, whatever the method name says.
     */
    public static void injectPrintServiceHelper(SyncDriveApplication application, LocalBroadcastHelper printServiceHelper) {
        application.localBroadcastHelper = printServiceHelper;
    }

    public static void injectFileTypeHelper(SyncDriveApplication application, FileTypeHelper fileTypeHelper) {
        application.fileTypeHelper = fileTypeHelper;
    }

    /**
     * Takes a StoryNameHelper and sets storyNameHelper, whatever the method name says.
     */
    public static void injectServiceRequest(SyncDriveApplication application, StoryNameHelper serviceRequest) {
        application.storyNameHelper = serviceRequest;
    }

    /**
     * Last setter injectMembers calls, so options is the final field written on each injection.
     */
    public static void injectOptions(SyncDriveApplication application, Options options) {
        application.options = options;
    }
}
