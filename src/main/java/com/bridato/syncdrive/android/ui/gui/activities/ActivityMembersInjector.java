/*
 * Hands ready-made collaborators to activities, view pagers and AppConfigurationSetting in this
 * package through static setters, one dependency per method. Each method with a body writes its
 * argument straight into one field of the target, with no null check, copy or return value, so the
 * field holds exactly the reference passed, null included, and a second call replaces the first.
 * These writes come from outside the target classes, so the fields they set cannot be private.
 * Methods typed on BaseActivity, AbstractLauncherActivity, BaseFileActivity or BaseMainActivity
 * set the field on any subclass instance passed in. Where the argument is a javax.inject.Provider,
 * the target keeps a source to call get() on later rather than a ready instance.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;
import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.ReprocessNoDimensionTask;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncUploadTask;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkBase;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.DataViewFragmentFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.permission.base.LocalBroadcastHelper;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import java.util.concurrent.ThreadFactory;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationPlaceholder;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.minonia.android.config.QuotaPolicy;
import app.toast.ToastMaker;
import com.minonia.android.feature.flags.FeatureToggle;
import app.options.Options;
import app.album.cache.GalleryIntentBuilder;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.minonia.android.snc.SncConfigRequest;

/**
 * Static injectors that set the dependencies of the activities and view pagers in this package.
 */
public final class ActivityMembersInjector {

    /**
     * Stores the SncConfigRequest on RootActivity as given; a null argument leaves
     * sncConfigRequest null for every later reader, since nothing here substitutes a default.
     */
    public static void injectSncConfigRequest(RootActivity activity, SncConfigRequest sncConfigRequest) {
        activity.sncConfigRequest = sncConfigRequest;
    }

    /**
     * GetContentActivity keeps this AuthTokenStorage in its own authTokenStorage field;
     * OneTouchUploadActivity has a field with the same name and type that only
     * injectOneTouchAuthTokenStorage fills, so each class needs its own call.
     */
    public static void injectGetContentAuthTokenStorage(GetContentActivity activity, AuthTokenStorage authTokenStorage) {
        activity.authTokenStorage = authTokenStorage;
    }

    /**
     * Only GridActivity's intentFactory is written; GridListViewPager has an IntentFactory field
     * of the same name that injectGridListViewPagerIntentFactory fills on its own.
     */
    public static void injectGridIntentFactory(GridActivity activity, IntentFactory intentFactory) {
        activity.intentFactory = intentFactory;
    }

    public static void injectOneTouchAuthTokenStorage(OneTouchUploadActivity activity, AuthTokenStorage authTokenStorage) {
        activity.authTokenStorage = authTokenStorage;
    }

    /**
     * The AuthTokenStorage goes into the field userSession, not into a field named after its type,
     * so SplashConnectingActivity code that reads userSession gets this object.
     */
    public static void injectSplashConnectingAuthTokenStorage(SplashConnectingActivity activity,
            AuthTokenStorage authTokenStorage) {
        activity.userSession = authTokenStorage;
    }

    /**
     * The RestoreScannerManager is kept in scanManager; RestoreActivity's other collaborators
     * arrive through separate injectors, so each must be called for its field to be set.
     */
    public static void injectRestoreScannerManager(RestoreActivity activity, RestoreScannerManager restoreScannerManager) {
        activity.scanManager = restoreScannerManager;
    }

    /**
     * MainMenuActivity gets a FeedbackConfigManager in appFeedbackConfig here and an
     * AppFeedbackManager in appFeedbackHelper through injectMainMenuAppFeedbackManager; the two
     * are separate fields of different types.
     */
    public static void injectMainMenuFeedbackConfigManager(MainMenuActivity activity,
            FeedbackConfigManager feedbackConfigManager) {
        activity.appFeedbackConfig = feedbackConfigManager;
    }

    public static void injectMainMenuBaInstalledHelper(MainMenuActivity activity, BaInstalledHelper baInstalledHelper) {
        activity.baInstalledHelper = baInstalledHelper;
    }

    /**
     * OneTouchUploadActivity receives two description factories into differently named fields:
     * this LocalDescriptionFactory goes to mediaStoreDescriptionFactory, while
     * injectOneTouchLocalDetailDescriptionFactory puts the LocalDetailDescriptionFactory in
     * localFileQuery.
     */
    public static void injectOneTouchLocalDescriptionFactory(OneTouchUploadActivity activity,
            LocalDescriptionFactory localDescriptionFactory) {
        activity.mediaStoreDescriptionFactory = localDescriptionFactory;
    }

    public static void injectOneTouchStorageDirectories(OneTouchUploadActivity activity,
            StorageDirectories storageDirectories) {
        activity.storageDirectories = storageDirectories;
    }

    /**
     * The pager keeps the Provider<Fragment> itself in contactsFragmentProvider, not a Fragment,
     * so no fragment exists until get() is called; whether each get() yields a new or a shared
     * Fragment depends on how the provider is bound.
     */
    public static void injectConnectionsPagerFragmentProvider(ConnectionsViewPager pager,
            javax.inject.Provider<Fragment> fragmentProvider) {
        pager.contactsFragmentProvider = fragmentProvider;
    }

    public static void injectOneTouchLocalDetailDescriptionFactory(OneTouchUploadActivity activity,
            LocalDetailDescriptionFactory localDetailDescriptionFactory) {
        // LocalDetailDescriptionFactory is stored under the name localFileQuery, so readers of
        // localFileQuery receive this factory.
        activity.localFileQuery = localDetailDescriptionFactory;
    }

    public static void injectConnectionsPagerNabUiUtils(ConnectionsViewPager pager, NabUiUtils nabUiUtils) {
        pager.nabUiUtils = nabUiUtils;
    }

    /**
     * The QuotaPolicy, passed under the parameter name storageInfoUpdateController, lands in
     * BaseActivity's quotaPolicy field.
     */
    public static void injectStorageInfoUpdateController(BaseActivity activity,
            QuotaPolicy storageInfoUpdateController) {
        activity.quotaPolicy = storageInfoUpdateController;
    }

    /**
     * CreateSlideshowActivity's slideshowManager is set here; AbstractLauncherActivity's field of
     * the same name is filled separately by injectLauncherDataContainer.
     */
    public static void injectCreateSlideshowManager(CreateSlideshowActivity activity, SlideshowManager slideshowManager) {
        activity.slideshowManager = slideshowManager;
    }

    public static void injectStandAloneNabUiUtils(StandAloneMainMenuActivity activity, NabUiUtils nabUiUtils) {
        activity.nabUiUtils = nabUiUtils;
    }

    /**
     * A NavigationPlaceholder is what BaseActivity receives in navigationDrawerFragmentFactory;
     * code reading that field works with this type.
     */
    public static void injectNavigationDrawerFragmentFactory(BaseActivity activity,
            NavigationPlaceholder navigationDrawerFragmentFactory) {
        activity.navigationDrawerFragmentFactory = navigationDrawerFragmentFactory;
    }

    /**
     * StoryCapabilities is stored in storyFeatureToggle, so GridActivity reads its story
     * capabilities through that field name.
     */
    public static void injectGridStoryCapabilities(GridActivity activity, StoryCapabilities storyCapabilities) {
        activity.storyFeatureToggle = storyCapabilities;
    }

    public static void injectDataClassUtils(BaseActivity activity, DataClassUtils dataClassUtils) {
        activity.dataClassUtils = dataClassUtils;
    }

    /**
     * The DescriptionImageLoader lands in displayHelper on GridActivity.
     */
    public static void injectGridDisplayHelper(GridActivity activity, DescriptionImageLoader displayHelper) {
        activity.displayHelper = displayHelper;
    }

    /**
     * LogOutTaskFactory goes to logoutTaskFactory on MainMenuActivity; the LogoutUtil for
     * BaseActivity arrives separately through injectLogoutUtil into logoutUtil.
     */
    public static void injectMainMenuLogOutTaskFactory(MainMenuActivity activity, LogOutTaskFactory logOutTaskFactory) {
        activity.logoutTaskFactory = logOutTaskFactory;
    }

    /**
     * The Provider<StoryRepository> is stored in analyticsProvider, so GridActivity code that
     * calls get() on analyticsProvider obtains StoryRepository objects; no repository is created
     * until that call.
     */
    public static void injectGridStoryRepositoryProvider(GridActivity activity,
            javax.inject.Provider<StoryRepository> storyRepositoryProvider) {
        activity.analyticsProvider = storyRepositoryProvider;
    }

    /**
     * Code that reads slideshowManager gets this exact instance.
     */
    public static void injectLauncherDataContainer(AbstractLauncherActivity activity, SlideshowManager dataContainer) {
        // The SlideshowManager arrives under the parameter name dataContainer but is written to
        // slideshowManager.
        activity.slideshowManager = dataContainer;
    }

    public static void injectGridAlbumDialogHelperFactory(GridActivity activity,
            AlbumDialogHelperFactory albumDialogHelperFactory) {
        activity.albumDialogHelperFactory = albumDialogHelperFactory;
    }

    /**
     * MainMenuActivity holds its DeepLinkBase in deepLinkHandler, while StandAloneMainMenuActivity
     * holds the same type in deepLinkManager and also a DeepLinkRouter in deepLinkIntentFactory.
     */
    public static void injectMainMenuDeepLinkBase(MainMenuActivity activity, DeepLinkBase deepLinkBase) {
        activity.deepLinkHandler = deepLinkBase;
    }

    /**
     * GridActivity holds one ItemBundleHelper directly in bundleHelper, whereas BaseFileActivity
     * is given a Provider<ItemBundleHelper> and fetches instances on demand.
     */
    public static void injectGridItemBundleHelper(GridActivity activity, ItemBundleHelper itemBundleHelper) {
        activity.bundleHelper = itemBundleHelper;
    }

    public static void injectItemsBackupMessageCountHandler(ItemsBackupScreenActivity activity,
            MessageCountHandler messageCountHandler) {
        activity.messageCountHandler = messageCountHandler;
    }

    /**
     * The ReprocessNoDimensionTask is kept as a single object in noDimensionImageScanner rather
     * than through a provider, so the launcher reuses this one instance each time it reads the
     * field.
     */
    public static void injectLauncherNoDimensionImageScanner(AbstractLauncherActivity activity,
            ReprocessNoDimensionTask noDimensionImageScanner) {
        activity.noDimensionImageScanner = noDimensionImageScanner;
    }

    public static void injectGridStoryBuilder(GridActivity activity, StoryBuilder storyBuilder) {
        activity.storyBuilder = storyBuilder;
    }

    public static void injectStandAloneDeepLinkBase(StandAloneMainMenuActivity activity, DeepLinkBase deepLinkBase) {
        activity.deepLinkManager = deepLinkBase;
    }

    /**
     * Keeps a Provider<ItemBundleHelper> in bundleHelperProvider; each get() on it yields a helper
     * according to the provider's binding rather than one fixed at injection time.
     */
    public static void injectBaseFileItemBundleHelperProvider(BaseFileActivity activity,
            javax.inject.Provider<ItemBundleHelper> itemBundleHelperProvider) {
        activity.bundleHelperProvider = itemBundleHelperProvider;
    }

    /**
     * GridListViewPager's Logger is stored in the short field log; RestoreActivity uses log too,
     * RestoreOptionsActivity and BaseFileActivity use logger.
     */
    public static void injectGridListPagerLogger(GridListViewPager pager, Logger logger) {
        pager.log = logger;
    }

    /**
     * The DefaultSmsAppUtils instance is stored in defaultSmsIntentFactory on
     * RestoreSetDefaultSmsAppQuestionActivity.
     */
    public static void injectDefaultSmsAppUtils(RestoreSetDefaultSmsAppQuestionActivity activity,
            DefaultSmsAppUtils defaultSmsAppUtils) {
        activity.defaultSmsIntentFactory = defaultSmsAppUtils;
    }

    /**
     * A Provider<Bundle> rather than a Bundle is kept, so each get() supplies a Bundle at the time
     * of use; since a Bundle is mutable, whether callers share one instance depends on the
     * provider's binding.
     */
    public static void injectBundleProvider(BaseActivity activity, javax.inject.Provider<Bundle> mBundleProvider) {
        activity.mBundleProvider = mBundleProvider;
    }

    public static void injectUploadDownloadMessageLooperThread(UploadDownloadStatusActivity activity,
            MessageLooperThread messageLooperThread) {
        // MessageLooperThread is stored under messageLooper.
        activity.messageLooper = messageLooperThread;
    }

    public static void injectSplashConnectingStorageDirectories(SplashConnectingActivity activity,
            StorageDirectories storageDirectories) {
        // SplashConnectingActivity receives StorageDirectories in storageConfig;
        // OneTouchUploadActivity's storageDirectories field is a different one, filled by its own
        // injector.
        activity.storageConfig = storageDirectories;
    }

    public static void injectRestoreLogger(RestoreActivity activity, Logger logger) {
        activity.log = logger;
    }

    public static void injectGridDescriptionItemLoader(GridActivity activity,
            DescriptionItemLoader descriptionItemLoader) {
        activity.descriptionItemLoader = descriptionItemLoader;
    }

    public static void injectOneTouchMediaUriHelper(OneTouchUploadActivity activity, MediaUriHelper mediaUriHelper) {
        // The MediaUriHelper is stored in cursorCloser, so OneTouchUploadActivity reaches it under
        // that name.
        activity.cursorCloser = mediaUriHelper;
    }

    /**
     * UploadDownloadStatusActivity holds a Provider<CancelAllDownloadsTask> in
     * cancelDownloadsProvider, so it can obtain a task object per get() call instead of holding
     * one built at injection time.
     */
    public static void injectUploadDownloadCancelAllDownloadsTaskProvider(UploadDownloadStatusActivity activity,
            javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider) {
        activity.cancelDownloadsProvider = cancelAllDownloadsTaskProvider;
    }

    public static void injectItemsBackupMessageManager(ItemsBackupScreenActivity activity,
            MessageManager messageManager) {
        activity.messageManager = messageManager;
    }

    /**
     * The UsageTaskFactory lands in storageMeterTaskFactory on MainMenuActivity.
     */
    public static void injectMainMenuUsageTaskFactory(MainMenuActivity activity, UsageTaskFactory usageTaskFactory) {
        activity.storageMeterTaskFactory = usageTaskFactory;
    }

    public static void injectRestoreOptionsLogger(RestoreOptionsActivity activity, Logger logger) {
        activity.logger = logger;
    }

    /**
     * As with the cancel-downloads provider, a Provider<SyncUploadTask> is kept in
     * uploadTaskProvider so upload tasks are obtained through get() when needed.
     */
    public static void injectUploadDownloadSyncUploadTaskProvider(UploadDownloadStatusActivity activity,
            javax.inject.Provider<SyncUploadTask> syncUploadTaskProvider) {
        activity.uploadTaskProvider = syncUploadTaskProvider;
    }

    /**
     * NabSyncServiceHandlerFactory is kept under a different field name in each class:
     * serviceHandlerFactory here, nabSyncServiceHandlerFactory in MainMenuActivity,
     * nabHandlerFactory in OneTouchUploadActivity and syncServiceHandlerFactory in
     * StandAloneMainMenuActivity.
     */
    public static void injectGetContentNabSyncServiceHandlerFactory(GetContentActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.serviceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    /**
     * The AppModeChangedNotifier is stored in onAppModeChangedObservable on BaseActivity.
     */
    public static void injectOnAppModeChangedObservable(BaseActivity activity,
            AppModeChangedNotifier onAppModeChangedObservable) {
        activity.onAppModeChangedObservable = onAppModeChangedObservable;
    }

    /**
     * OneTouchUploadActivity gets SyncSettingsManager through a provider in syncSettingsProvider,
     * unlike ConnectionsViewPager, MainMenuActivity and StandAloneMainMenuActivity, which receive
     * the manager itself in syncSettingsManager, syncManager and syncStateManager.
     */
    public static void injectOneTouchSyncSettingsManagerProvider(OneTouchUploadActivity activity,
            javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider) {
        activity.syncSettingsProvider = syncSettingsManagerProvider;
    }

    /**
     * The Android ConnectivityManager is handed in rather than looked up by the activity, so the
     * instance given here is the one SplashConnectingActivity works with.
     */
    public static void injectSplashConnectingConnectivityManager(SplashConnectingActivity activity,
            ConnectivityManager connectivityManager) {
        activity.connectivityManager = connectivityManager;
    }

    public static void injectMainMenuNabSyncServiceHandlerFactory(MainMenuActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    /**
     * RestoreSetDefaultSmsAppQuestionActivity uses the PackageManager handed in here, kept in
     * packageManager.
     */
    public static void injectDefaultSmsPackageManager(RestoreSetDefaultSmsAppQuestionActivity activity,
            PackageManager packageManager) {
        activity.packageManager = packageManager;
    }

    public static void injectGetContentPlaybackController(GetContentActivity activity,
            PlaybackController playbackController) {
        activity.playbackController = playbackController;
    }

    /**
     * The ConnectivityState is stored in connectivityState on RoamingActivity.
     */
    public static void injectRoamingConnectivityState(RoamingActivity activity, ConnectivityState connectivityState) {
        activity.connectivityState = connectivityState;
    }

    public static void injectOneTouchNabSyncServiceHandlerFactory(OneTouchUploadActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.nabHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectConnectionsPagerBackupSyncController(ConnectionsViewPager pager,
            BackupSyncController backupSyncController) {
        pager.backupSyncController = backupSyncController;
    }

    /**
     * The AppVersionInfo lands in BaseActivity's packageNameHelper field; injectMPackageNameHelper
     * writes RootActivity's mPackageNameHelper with the same type.
     */
    public static void injectPackageNameHelper(BaseActivity activity, AppVersionInfo packageNameHelper) {
        activity.packageNameHelper = packageNameHelper;
    }

    public static void injectOneTouchPlaybackController(OneTouchUploadActivity activity,
            PlaybackController playbackController) {
        activity.playbackController = playbackController;
    }

    /**
     * ItemsBackupScreenActivity receives ConverterUtil in dateFormatter, while
     * DisplayMessageActivity and UploadDownloadStatusActivity keep the same type in converterUtil.
     */
    public static void injectItemsBackupConverterUtil(ItemsBackupScreenActivity activity, ConverterUtil converterUtil) {
        activity.dateFormatter = converterUtil;
    }

    public static void injectStandAloneNabSyncServiceHandlerFactory(StandAloneMainMenuActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.syncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectItemsBackupBackupSyncController(ItemsBackupScreenActivity activity,
            BackupSyncController backupSyncController) {
        activity.backupSyncController = backupSyncController;
    }

    /**
     * BaseActivity gets SignatureVerifier through a provider in packageSignatureHelperProvider;
     * RestoreActivity and RestoreOptionsActivity receive a direct instance in
     * certificateValidator, and UploadDownloadStatusActivity in signatureVerifier.
     */
    public static void injectPackageSignatureHelperProvider(BaseActivity activity,
            javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider) {
        activity.packageSignatureHelperProvider = packageSignatureHelperProvider;
    }

    /**
     * Unlike most injectors here, the target is an AppConfigurationSetting, passed as setting, and
     * its nabUiUtils field is written.
     */
    public static void injectAppConfigurationNabUiUtils(AppConfigurationSetting setting, NabUiUtils nabUiUtils) {
        setting.nabUiUtils = nabUiUtils;
    }

    public static void injectMainMenuBackupSyncController(MainMenuActivity activity,
            BackupSyncController backupSyncController) {
        activity.backupSyncController = backupSyncController;
    }

    public static void injectDisplayMessagePermissionManager(DisplayMessageActivity activity,
            PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    /**
     * A java.util.concurrent.ThreadFactory makes threads through newThread(Runnable), so threads
     * the launcher creates with it take whatever setup the factory applies; GridActivity's
     * threadFactory is a separate field set by injectGridThreadFactory.
     */
    public static void injectLauncherThreadFactory(AbstractLauncherActivity activity, ThreadFactory threadFactory) {
        activity.threadFactory = threadFactory;
    }

    public static void injectDisplayMessageConverterUtil(DisplayMessageActivity activity, ConverterUtil converterUtil) {
        activity.converterUtil = converterUtil;
    }

    public static void injectMainMenuNabUiUtils(MainMenuActivity activity, NabUiUtils utils) {
        activity.nabUiUtils = utils;
    }

    public static void injectStandAloneBackupSyncController(StandAloneMainMenuActivity activity,
            BackupSyncController backupSyncController) {
        activity.backupSyncController = backupSyncController;
    }

    public static void injectOneTouchNabUiUtils(OneTouchUploadActivity activity, NabUiUtils nabUiUtils) {
        // NabUiUtils is stored in nabUiHelper for OneTouchUploadActivity; MainMenuActivity,
        // StandAloneMainMenuActivity, ConnectionsViewPager and AppConfigurationSetting use the
        // field name nabUiUtils.
        activity.nabUiHelper = nabUiUtils;
    }

    public static void injectConnectionsPagerSyncSettingsManager(ConnectionsViewPager pager,
            SyncSettingsManager syncSettingsManager) {
        pager.syncSettingsManager = syncSettingsManager;
    }

    public static void injectAboutPlaybackController(AboutActivity activity, PlaybackController playbackController) {
        activity.playbackController = playbackController;
    }

    /**
     * RestoreOptionsActivity receives FontNames in fontProvider and, through
     * injectRestoreOptionsFontCache, FontCache in typefaceProvider; the two are separate fields.
     */
    public static void injectRestoreOptionsFontNames(RestoreOptionsActivity activity, FontNames fontNames) {
        activity.fontProvider = fontNames;
    }

    public static void injectUploadDownloadConverterUtil(UploadDownloadStatusActivity activity,
            ConverterUtil converterUtil) {
        activity.converterUtil = converterUtil;
    }

    public static void injectConnectionsPagerSellaLio(ConnectionsViewPager pager, SellaLio sellaLio) {
        pager.sellaLio = sellaLio;
    }

    public static void injectMainMenuSyncSettingsManager(MainMenuActivity activity,
            SyncSettingsManager syncSettingsManager) {
        activity.syncManager = syncSettingsManager;
    }

    /**
     * PlaceholderHelper is kept in placeholderHelper on AuthErrorDialogActivity but in
     * textProvider on RestoreSetDefaultSmsAppQuestionActivity.
     */
    public static void injectAuthErrorPlaceholderHelper(AuthErrorDialogActivity activity,
            PlaceholderHelper placeholderHelper) {
        activity.placeholderHelper = placeholderHelper;
    }

    public static void injectGridListPagerDataViewFragmentFactory(GridListViewPager pager,
            DataViewFragmentFactory dataViewFragmentFactory) {
        // The DataViewFragmentFactory lands in fragmentParamsFactory on GridListViewPager;
        // ListActivity keeps the same type in fragmentFactory.
        pager.fragmentParamsFactory = dataViewFragmentFactory;
    }

    public static void injectGetContentSellaLio(GetContentActivity activity, SellaLio sellaLio) {
        activity.sellaLio = sellaLio;
    }

    public static void injectStandAloneSyncSettingsManager(StandAloneMainMenuActivity activity,
            SyncSettingsManager syncSettingsManager) {
        activity.syncStateManager = syncSettingsManager;
    }

    public static void injectDefaultSmsPlaceholderHelper(RestoreSetDefaultSmsAppQuestionActivity activity,
            PlaceholderHelper placeholderHelper) {
        activity.textProvider = placeholderHelper;
    }

    public static void injectOneTouchUploadFileActionManager(OneTouchUploadActivity activity,
            UploadFileActionManager uploadFileActionManager) {
        // UploadFileActionManager is stored in actionHandler on OneTouchUploadActivity.
        activity.actionHandler = uploadFileActionManager;
    }

    public static void injectNetworkSwitchingDialogs(BaseActivity activity,
            NetworkSwitchingDialogs mNetworkSwitchingDialogs) {
        // BaseActivity's mNetworkSwitchingDialogs is set to the given NetworkSwitchingDialogs
        // instance.
        activity.mNetworkSwitchingDialogs = mNetworkSwitchingDialogs;
    }

    public static void injectBackupOnMobileBackupManager(BackupOnMobileQuestionActivity activity,
            BackupManager backupManager) {
        // The BackupManager goes into syncController here, while ConnectionsViewPager,
        // MainMenuActivity and StandAloneMainMenuActivity keep it in backupManager.
        activity.syncController = backupManager;
    }

    public static void injectStandAloneDeepLinkRouter(StandAloneMainMenuActivity activity,
            DeepLinkRouter deepLinkRouter) {
        // The DeepLinkRouter is stored in deepLinkIntentFactory, a field separate from
        // deepLinkManager, which holds the DeepLinkBase.
        activity.deepLinkIntentFactory = deepLinkRouter;
    }

    public static void injectGridStoryDescriptionTaskFactory(GridActivity activity,
            StoryDescriptionTaskFactory storyDescriptionTaskFactory) {
        // StoryDescriptionTaskFactory is kept in GridActivity's taskFactory.
        activity.taskFactory = storyDescriptionTaskFactory;
    }

    public static void injectOneTouchDataStorage(OneTouchUploadActivity activity, DataStorage dataStorage) {
        // OneTouchUploadActivity stores DataStorage in fileStorage; BaseMainActivity gets the same
        // type in dataStorage through injectMainCacheManager.
        activity.fileStorage = dataStorage;
    }

    public static void injectDisplayMessageNotificationManager(DisplayMessageActivity activity,
            NotificationManager notificationManager) {
        // This is the Android android.app.NotificationManager; other classes here use a field
        // named notificationManager to hold a NotificationController instead, a different type.
        activity.notificationManager = notificationManager;
    }

    public static void injectConnectionsPagerBackupManager(ConnectionsViewPager pager, BackupManager backupManager) {
        pager.backupManager = backupManager;
    }

    public static void injectGridMediaSelector(GridActivity activity, MediaSelector mediaSelector) {
        activity.mediaSelector = mediaSelector;
    }

    public static void injectOfflineModeManager(BaseActivity activity, OfflineModeManager mOfflineModeManager) {
        // OfflineModeManager is stored in mOfflineModeManager on BaseActivity.
        activity.mOfflineModeManager = mOfflineModeManager;
    }

    public static void injectMainMenuBackupManager(MainMenuActivity activity, BackupManager backupManager) {
        activity.backupManager = backupManager;
    }

    public static void injectOneTouchWifiStatusProvider(OneTouchUploadActivity activity,
            WifiStatusProvider wifiStatusProvider) {
        // WifiStatusProvider goes into networkMonitor on OneTouchUploadActivity,
        // wifiStatusProvider on RestoreActivity and mWifiStatusProvider on BaseActivity.
        activity.networkMonitor = wifiStatusProvider;
    }

    public static void injectRestoreSignatureVerifier(RestoreActivity activity, SignatureVerifier signatureVerifier) {
        activity.certificateValidator = signatureVerifier;
    }

    public static void injectStandAloneBackupManager(StandAloneMainMenuActivity activity, BackupManager backupManager) {
        activity.backupManager = backupManager;
    }

    public static void injectRestoreWifiStatusProvider(RestoreActivity activity, WifiStatusProvider wifiStatusProvider) {
        activity.wifiStatusProvider = wifiStatusProvider;
    }

    public static void injectRestoreOptionsSignatureVerifier(RestoreOptionsActivity activity,
            SignatureVerifier signatureVerifier) {
        activity.certificateValidator = signatureVerifier;
    }

    /**
     * The type parameter T only lets the method accept a GalleryViewActivity of any
     * AbstractDescriptionItem subtype; the PrintShopHelper stored does not depend on T.
     */
    public static <T extends AbstractDescriptionItem> void injectGalleryPrintShopHelper(GalleryViewActivity<T> activity,
            PrintShopHelper printShopHelper) {
        activity.printShopHelper = printShopHelper;
    }

    public static void injectAnalyticsNavigationMenu(BaseActivity activity, NavMenuTracker analyticsNavigationMenu) {
        // NavMenuTracker is written into analyticsNavigationMenu.
        activity.analyticsNavigationMenu = analyticsNavigationMenu;
    }

    public static void injectUploadDownloadDownloadAction(UploadDownloadStatusActivity activity,
            DownloadAction downloadAction) {
        activity.downloadAction = downloadAction;
    }

    public static void injectUploadDownloadSignatureVerifier(UploadDownloadStatusActivity activity,
            SignatureVerifier signatureVerifier) {
        activity.signatureVerifier = signatureVerifier;
    }

    public static void injectGridPrintShopHelper(GridActivity activity, PrintShopHelper printShopHelper) {
        activity.printShopHelper = printShopHelper;
    }

    public static void injectRestoreEventTracker(RestoreActivity activity, RestoreEventTracker restoreEventTracker) {
        // RestoreEventTracker is stored in restoreController both here and in
        // RestoreOptionsActivity, via injectRestoreOptionsRestoreEventTracker.
        activity.restoreController = restoreEventTracker;
    }

    public static void injectUploadDownloadDownloadQueue(UploadDownloadStatusActivity activity,
            DownloadQueue downloadQueue) {
        activity.downloadQueue = downloadQueue;
    }

    public static void injectSplashConnectingTelephonyManager(SplashConnectingActivity activity,
            TelephonyManager telephonyManager) {
        // SplashConnectingActivity keeps the TelephonyManager handed in here.
        activity.telephonyManager = telephonyManager;
    }

    public static void injectRestoreOptionsRestoreEventTracker(RestoreOptionsActivity activity,
            RestoreEventTracker restoreEventTracker) {
        activity.restoreController = restoreEventTracker;
    }

    /**
     * This sets intentBuilder, typed IntentBuilder. It is separate from intentsBuilder, which
     * injectLauncherIntentsBuilder sets with AlarmIntents, and from launcherOptions, which
     * injectLauncherIntentFactory sets.
     */
    public static void injectLauncherIntentBuilder(AbstractLauncherActivity activity, GalleryIntentBuilder intentBuilder) {
        // The GalleryIntentBuilder is stored as is; GalleryViewActivity has an intentBuilder field
        // of the same type that injectGalleryIntentBuilder fills.
        activity.intentBuilder = intentBuilder;
    }

    /**
     * PausedStatusTextProvider has no import, so Java resolves it from this package; it is stored
     * in downloadStatusProvider.
     */
    public static void injectUploadDownloadPausedStatusTextProvider(UploadDownloadStatusActivity activity,
            PausedStatusTextProvider pausedStatusTextProvider) {
        activity.downloadStatusProvider = pausedStatusTextProvider;
    }

    public static void injectAnalyticsService(BaseActivity activity, AnalyticsService analyticsService) {
        // AnalyticsService lands in BaseActivity's analyticsService field.
        activity.analyticsService = analyticsService;
    }

    /**
     * Although the method name mentions an intent factory, the value is an app.options.Options and
     * it is written to launcherOptions.
     */
    public static void injectLauncherIntentFactory(AbstractLauncherActivity activity, Options launcherOptions) {
        activity.launcherOptions = launcherOptions;
    }

    public static void injectLauncherPrivateFolderManagerApi(AbstractLauncherActivity activity,
            PrivateFolderActions privateFolderManagerApi) {
        // PrivateFolderActions goes into privateFolderManagerApi; GalleryViewActivity uses the
        // same field name for the same type.
        activity.privateFolderManagerApi = privateFolderManagerApi;
    }

    public static void injectLauncherApiConfigManager(AbstractLauncherActivity activity,
            ApiConfigManager apiConfigManager) {
        // The ApiConfigManager is stored in apiConfigManager; StoryDemoActivity has its own field
        // of that name set by injectStoryDemoApiConfigManager.
        activity.apiConfigManager = apiConfigManager;
    }

    public static void injectConnectionsPagerPermissionManager(ConnectionsViewPager pager,
            PermissionManager permissionManager) {
        pager.permissionManager = permissionManager;
    }

    public static void injectLauncherToastFactory(AbstractLauncherActivity activity, ToastMaker mToastFactory) {
        // ToastMaker is kept in mToastFactory here, while RestoreActivity,
        // RestoreSetDefaultSmsAppQuestionActivity, UploadDownloadStatusActivity and
        // OneTouchUploadActivity keep it in toaster.
        activity.mToastFactory = mToastFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPrivateFolderActions(
            GalleryViewActivity<T> activity, PrivateFolderActions privateFolderActions) {
        activity.privateFolderManagerApi = privateFolderActions;
    }

    public static void injectGetContentAppFeedbackManager(GetContentActivity activity,
            AppFeedbackManager appFeedbackManager) {
        // AppFeedbackManager is stored in appFeedbackManager on GetContentActivity,
        // OneTouchUploadActivity and SplashLogoActivity, in appFeedbackHelper on MainMenuActivity,
        // appFeedback on the picker activities and feedbackTracker on
        // UploadDownloadStatusActivity.
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static void injectUploadDownloadApiEndpointProvider(UploadDownloadStatusActivity activity,
            ApiEndpointProvider apiEndpointProvider) {
        // ApiEndpointProvider is stored in apiEndpointProvider.
        activity.apiEndpointProvider = apiEndpointProvider;
    }

    public static void injectRestorePermissionManager(RestoreActivity activity, PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    public static void injectMainMenuAppFeedbackManager(MainMenuActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackHelper = appFeedbackManager;
    }

    public static void injectLauncherIntentsBuilder(AbstractLauncherActivity activity, AlarmIntents intentsBuilder) {
        // The AlarmIntents instance fills intentsBuilder.
        activity.intentsBuilder = intentsBuilder;
    }

    public static void injectOneTouchAppFeedbackManager(OneTouchUploadActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static void injectBackupOnMobileLocalBroadcastHelper(BackupOnMobileQuestionActivity activity,
            LocalBroadcastHelper localBroadcastHelper) {
        // The LocalBroadcastHelper is kept in broadcastHub; RootActivity keeps the same type in
        // localBroadcastManager.
        activity.broadcastHub = localBroadcastHelper;
    }

    /**
     * The field preferenceManager is typed PreferenceManager. The same type and field name are
     * used by the OneTouchUploadActivity and SplashLogoActivity injectors.
     */
    public static void injectGetContentPreferenceManager(GetContentActivity activity,
            PreferenceManager preferenceManager) {
        activity.preferenceManager = preferenceManager;
    }

    public static void injectPickerGridAppFeedbackManager(PickerGridActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedback = appFeedbackManager;
    }

    public static void injectOneTouchPreferenceManager(OneTouchUploadActivity activity,
            PreferenceManager preferenceManager) {
        // OneTouchUploadActivity receives the PreferenceManager in loginPreferenceManager, a
        // different field name from GetContentActivity's preferenceManager.
        activity.loginPreferenceManager = preferenceManager;
    }

    public static void injectPickerSongsAppFeedbackManager(PickerSongsActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedback = appFeedbackManager;
    }

    public static void injectSplashLogoPreferenceManager(SplashLogoActivity activity,
            PreferenceManager preferenceManager) {
        // SplashLogoActivity also stores PreferenceManager in loginPreferenceManager.
        activity.loginPreferenceManager = preferenceManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryOpenItemActionCreator(
            GalleryViewActivity<T> activity, OpenItemActionCreator openItemActionCreator) {
        // OpenItemActionCreator is stored in openItemActionCreator; T again only widens which
        // gallery activity types are accepted.
        activity.openItemActionCreator = openItemActionCreator;
    }

    public static void injectItemsBackupRcsSupportChecker(ItemsBackupScreenActivity activity,
            RcsSupportChecker rcsSupportChecker) {
        // RcsSupportChecker is kept in rcsManager on ItemsBackupScreenActivity.
        activity.rcsManager = rcsSupportChecker;
    }

    public static void injectSplashLogoAppFeedbackManager(SplashLogoActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static void injectLauncherPreferencesEndPoint(AbstractLauncherActivity activity,
            PreferencesStore mPreferencesEndPoint) {
        // PreferencesStore lands in mPreferencesEndPoint here; other classes keep the same type
        // under names such as preferenceStore, preferences, settingsStore, tabPreferences,
        // timestampStore, visitedPageStore, settings and preferencesStore.
        activity.mPreferencesEndPoint = mPreferencesEndPoint;
    }

    public static void injectUploadDownloadUploadQueue(UploadDownloadStatusActivity activity, UploadQueue uploadQueue) {
        activity.uploadQueue = uploadQueue;
    }

    public static void injectBaseFilePlaylistEndPointProvider(BaseFileActivity activity,
            javax.inject.Provider<PlaylistEndPoint> playlistEndPointProvider) {
        // BaseFileActivity gets a Provider<PlaylistEndPoint> in endpointProvider, so endpoints are
        // obtained through get() when needed.
        activity.endpointProvider = playlistEndPointProvider;
    }

    public static void injectUploadDownloadAppFeedbackManager(UploadDownloadStatusActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.feedbackTracker = appFeedbackManager;
    }

    public static void injectRestoreOptionsFontCache(RestoreOptionsActivity activity, FontCache fontCache) {
        activity.typefaceProvider = fontCache;
    }

    public static void injectUploadDownloadWifiPauseProgressPresenter(UploadDownloadStatusActivity activity,
            WifiPauseProgressPresenter wifiPauseProgressPresenter) {
        // WifiPauseProgressPresenter, also resolved from this package, is stored in
        // uploadPresenter.
        activity.uploadPresenter = wifiPauseProgressPresenter;
    }

    public static void injectGetContentAppUpdateHandler(GetContentActivity activity, AppUpdateHandler appUpdateHandler) {
        activity.appUpdateHandler = appUpdateHandler;
    }

    public static void injectLoggingHelper(BaseActivity activity, LogWriterConfig loggingHelper) {
        // The LogWriterConfig is written to logWriterConfig on BaseActivity.
        activity.logWriterConfig = loggingHelper;
    }

    public static void injectUploadDownloadUploadStatusUiUpdater(UploadDownloadStatusActivity activity,
            UploadStatusUiUpdater uploadStatusUiUpdater) {
        activity.uploadStatusUiUpdater = uploadStatusUiUpdater;
    }

    public static void injectOneTouchAppUpdateHandler(OneTouchUploadActivity activity,
            AppUpdateHandler appUpdateHandler) {
        activity.appUpdateHandler = appUpdateHandler;
    }

    public static void injectLogoutUtil(BaseActivity activity, LogoutUtil logoutUtil) {
        activity.logoutUtil = logoutUtil;
    }

    public static void injectSongsContextMenuHelper(SongsActivity activity, ContextMenuHelper contextMenuHelper) {
        // ContextMenuHelper is stored in menuItemHider on SongsActivity.
        activity.menuItemHider = contextMenuHelper;
    }

    public static void injectScreenshotsAlbumFeatureConfiguration(BaseActivity activity,
            ScreenshotsAvailability screenshotsAlbumFeatureConfiguration) {
        // ScreenshotsAvailability lands in screenshotsAlbumFeatureConfiguration;
        // OneTouchUploadActivity's ScreenshotsIdentifier is stored in screenshotsAlbumHelper.
        activity.screenshotsAlbumFeatureConfiguration = screenshotsAlbumFeatureConfiguration;
    }

    public static void injectMainMenuAutoRestoreService(MainMenuActivity activity,
            AutoRestoreService autoRestoreService) {
        activity.autoRestoreService = autoRestoreService;
    }

    public static void injectAllFilesQueryLogicHelper(AllFilesActivity activity, QueryLogicHelper queryLogicHelper) {
        // QueryLogicHelper is stored in adapterTypeHelper on AllFilesActivity.
        activity.adapterTypeHelper = queryLogicHelper;
    }

    public static void injectSplashConnectingDownloadEndPoint(SplashConnectingActivity activity,
            DownloadEndPoint downloadEndPoint) {
        activity.downloadEndPoint = downloadEndPoint;
    }

    public static void injectRestoreAutoRestoreService(RestoreActivity activity, AutoRestoreService autoRestoreService) {
        activity.autoRestoreService = autoRestoreService;
    }

    public static void injectMainMenuActivityLauncher(MainMenuActivity activity, ActivityLauncher launcher) {
        // ActivityLauncher goes into activityLauncher on MainMenuActivity and into
        // mActivityLauncher on GetContentActivity.
        activity.activityLauncher = launcher;
    }

    public static void injectGridGroupDescriptionItemManager(GridActivity activity,
            GroupDescriptionItemManager groupDescriptionItemManager) {
        // GridActivity keeps GroupDescriptionItemManager in albumItemLookup; BaseActivity holds
        // the same type in mGroupDescriptionItemManager through injectGroupDescriptionItemManager.
        activity.albumItemLookup = groupDescriptionItemManager;
    }

    public static void injectLauncherVaultSyncManager(AbstractLauncherActivity activity,
            VaultSyncManager mVaultSyncManager) {
        // VaultSyncManager is kept in mVaultSyncManager on AbstractLauncherActivity.
        activity.mVaultSyncManager = mVaultSyncManager;
    }

    public static void injectOneTouchScreenshotsIdentifier(OneTouchUploadActivity activity,
            ScreenshotsIdentifier screenshotsIdentifier) {
        activity.screenshotsAlbumHelper = screenshotsIdentifier;
    }

    public static void injectBetaLabFeatureConfiguration(BaseActivity activity,
            FeatureToggle betaLabFeatureConfiguration) {
        // The FeatureToggle is stored in betaLabFeatureConfiguration.
        activity.betaLabFeatureConfiguration = betaLabFeatureConfiguration;
    }

    public static void injectGroupDescriptionItemManager(BaseActivity activity,
            GroupDescriptionItemManager mGroupDescriptionItemManager) {
        activity.mGroupDescriptionItemManager = mGroupDescriptionItemManager;
    }

    public static void injectWarningFactory(BaseActivity activity, LargeFileWarningDialogFactory mWarningFactory) {
        // LargeFileWarningDialogFactory is written to mWarningFactory.
        activity.mWarningFactory = mWarningFactory;
    }

    /**
     * The fully qualified DataStorage here is the same type as the imported DataStorage, so either
     * spelling names one class; it is stored in dataStorage.
     */
    public static void injectMainCacheManager(BaseMainActivity activity,
            com.bridato.syncdrive.android.model.util.DataStorage cacheManager) {
        activity.dataStorage = cacheManager;
    }

    /**
     * The fully qualified CastController is the same imported type; BaseMainActivity and
     * AbstractLauncherActivity each keep one in castController.
     */
    public static void injectMainCastController(BaseMainActivity activity,
            com.bridato.syncdrive.android.ui.cast.CastController castController) {
        activity.castController = castController;
    }

    public static void injectSplashLogoHandler(SplashLogoActivity activity, Handler handler) {
        // An android.os.Handler runs posted work on the Looper it is bound to, so work
        // SplashLogoActivity posts through this handler runs on that looper.
        activity.handler = handler;
    }

    public static void injectWifiStatusProvider(BaseActivity activity, WifiStatusProvider mWifiStatusProvider) {
        activity.mWifiStatusProvider = mWifiStatusProvider;
    }

    public static void injectLauncherCastController(AbstractLauncherActivity activity, CastController castController) {
        activity.castController = castController;
    }

    public static void injectStoryDemoApiConfigManager(StoryDemoActivity activity, ApiConfigManager apiConfigManager) {
        activity.apiConfigManager = apiConfigManager;
    }

    public static void injectStoryDemoPlayerHelper(StoryDemoActivity activity, app.registry.RegistryItem playerHelper) {
        // app.registry.RegistryItem is stored in registryItem on StoryDemoActivity.
        activity.registryItem = playerHelper;
    }

    public static void injectPhotoPrintShopHelper(PhotoPrintShopActivity activity, PrintShopHelper printShopHelper) {
        // PrintShopHelper is stored in printShopNavigator on PhotoPrintShopActivity, but in
        // printShopHelper on GridActivity and GalleryViewActivity.
        activity.printShopNavigator = printShopHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryNotificationController(
            GalleryViewActivity<T> activity, NotificationController notificationController) {
        // The NotificationController is written to a field named notificationManager, as for
        // MainMenuActivity and UploadDownloadStatusActivity.
        activity.notificationManager = notificationController;
    }

    public static void injectCreateSlideshowCastPresenter(CreateSlideshowActivity activity, CastPresenter castPresenter) {
        // CreateSlideshowActivity takes a CastPresenter here and a CastManager via
        // injectCreateSlideshowCastManager, each in its own field.
        activity.castPresenter = castPresenter;
    }

    public static void injectMainMenuNotificationController(MainMenuActivity activity,
            NotificationController notificationController) {
        activity.notificationManager = notificationController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryIntentBuilder(GalleryViewActivity<T> activity,
            GalleryIntentBuilder intentBuilder) {
        activity.intentBuilder = intentBuilder;
    }

    public static void injectMainMenuRatingManager(MainMenuActivity activity, RatingManager manager) {
        // RatingManager is stored in ratingManager on MainMenuActivity.
        activity.ratingManager = manager;
    }

    public static void injectCreateSlideshowCastManager(CreateSlideshowActivity activity, CastManager castManager) {
        activity.castManager = castManager;
    }

    public static void injectUploadDownloadNotificationController(UploadDownloadStatusActivity activity,
            NotificationController notificationController) {
        activity.notificationManager = notificationController;
    }

    public static void injectSplashConnectingResources(SplashConnectingActivity activity, Resources resources) {}

    public static void injectSplashConnectingAuthService(SplashConnectingActivity activity, AuthService authService) {
        // The AuthService goes into authManager; OneTouchUploadActivity keeps the same type in
        // authService, while UploadDownloadStatusActivity's authService holds an AtpAuthService
        // instead.
        activity.authManager = authService;
    }

    public static void injectAllFilesSearchManager(AllFilesActivity activity, SearchManager manager) {}

    public static void injectArtistPagerSearchManager(ArtistViewPager pager, SearchManager manager) {}

    public static void injectConnectionsPagerSearchManager(ConnectionsViewPager pager, SearchManager manager) {}

    public static void injectGridSearchManager(GridActivity activity, SearchManager manager) {}

    public static void injectGridStoryDescriptionCache(GridActivity activity,
            StoryDescriptionCache storyDescriptionCache) {}

    public static void injectListSearchManager(ListActivity activity, SearchManager manager) {}

    public static void injectListFragmentFactory(ListActivity activity, DataViewFragmentFactory fragmentFactory) {
        // ListActivity keeps the DataViewFragmentFactory in fragmentFactory.
        activity.fragmentFactory = fragmentFactory;
    }

    public static void injectMessageCenterInboxProvider(MessageCenterActivity activity, FragmentHost inboxProvider) {
        // FragmentHost is stored in inboxProvider on MessageCenterActivity.
        activity.inboxProvider = inboxProvider;
    }

    public static void injectListImageEditorHelper(ListActivity activity, ImageEditorHelper imageEditorHelper) {
        // ImageEditorHelper lands in activityResultHandler on ListActivity.
        activity.activityResultHandler = imageEditorHelper;
    }

    public static void injectMusicPagerSearchManager(MusicViewPager pager, SearchManager manager) {}

    public static void injectBaseFileConverterUtil(BaseFileActivity activity, ConverterUtil converterUtil) {}

    public static void injectRestoreOptionsDialogFactory(RestoreOptionsActivity activity, DialogFactory dialogFactory) {
        activity.dialogFactory = dialogFactory;
    }

    public static void injectGridTaskRunner(GridActivity activity, app.platform.tools.android.compat.LooperUtils taskRunner) {
        // The LooperUtils is stored in looperUtils; ItemsBackupScreenActivity has its own
        // looperUtils set by injectItemsBackupSyncConfig.
        activity.looperUtils = taskRunner;
    }

    public static void injectGridThreadFactory(GridActivity activity, ThreadFactory factory) {
        activity.threadFactory = factory;
    }

    public static void injectArtistPagerFontCache(ArtistViewPager pager, FontCache fontCache) {}

    public static void injectConnectionsPagerFontCache(ConnectionsViewPager pager, FontCache fontCache) {}

    public static void injectGridListPagerFontCache(GridListViewPager pager, FontCache fontCache) {}

    public static void injectMusicPagerFontCache(MusicViewPager pager, FontCache fontCache) {}

    public static void injectGetContentActivityLauncher(GetContentActivity activity, ActivityLauncher launcher) {
        activity.mActivityLauncher = launcher;
    }

    public static void injectConnectionsPagerInputMethodManager(ConnectionsViewPager pager,
            InputMethodManager manager) {}

    /** RootActivity's own mPackageNameHelper; BaseActivity's packageNameHelper is set apart. */
    public static void injectMPackageNameHelper(RootActivity activity, AppVersionInfo mPackageNameHelper) {
        // AppVersionInfo is stored in mPackageNameHelper on RootActivity.
        activity.mPackageNameHelper = mPackageNameHelper;
    }

    public static void injectUtils(RootActivity activity,
            com.bridato.syncdrive.android.ui.util.FileTypeHelper utils) {
        // FileTypeHelper is stored in the field utils.
        activity.utils = utils;
    }

    public static void injectAccountPropertiesManager(RootActivity activity,
            com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager accountPropertiesManager) {
        activity.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectLocalBroadcastManager(RootActivity activity, LocalBroadcastHelper localBroadcastManager) {
        activity.localBroadcastManager = localBroadcastManager;
    }

    public static void injectBackupOnMobileOptions(BackupOnMobileQuestionActivity activity, app.options.Options options) {
        // Options here is a field of the activity, not the imported type; because it is reached
        // through activity., Java resolves it as field access.
        activity.Options = options;
    }

    public static void injectComposeSmsPreferenceStore(ComposeSmsActivity activity,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        activity.preferenceStore = preferencesStore;
    }

    public static void injectDisplayMessagePreferences(DisplayMessageActivity activity,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        activity.preferences = preferencesStore;
    }

    public static void injectItemsBackupSettingsStore(ItemsBackupScreenActivity activity,
            com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferencesStore) {
        activity.settingsStore = preferencesStore;
    }

    public static void injectItemsBackupSyncConfig(ItemsBackupScreenActivity activity, app.platform.tools.android.compat.LooperUtils looperUtils) {
        // The LooperUtils is written to looperUtils, whatever the method name suggests.
        activity.looperUtils = looperUtils;
    }

    public static void injectPhotoPrintShopSelectionProvider(PhotoPrintShopActivity activity,
            com.minonia.android.share.api.ShareOperations shareOperations) {
        // ShareOperations is stored in selectionProvider on PhotoPrintShopActivity.
        activity.selectionProvider = shareOperations;
    }

    public static void injectArtistViewPagerTabPreferences(ArtistViewPager instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore tabPreferences) {
        instance.tabPreferences = tabPreferences;
    }

    public static void injectCreateSlideshowActivitySpanUtils(CreateSlideshowActivity instance, app.text.spans.SpanUtils spanUtils) {
        instance.spanUtils = spanUtils;
    }

    public static void injectBaseFileActivityLifecycleHelper(BaseFileActivity instance, com.bridato.syncdrive.android.model.sharing.ShareNotifier lifecycleHelper) {
        // The ShareNotifier is written to shareNotifier on BaseFileActivity.
        instance.shareNotifier = lifecycleHelper;
    }

    public static void injectBaseFileActivityTimestampStore(BaseFileActivity instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore timestampStore) {
        // PreferencesStore goes to timestampStore on BaseFileActivity.
        instance.timestampStore = timestampStore;
    }

    public static void injectBaseFileActivityLogger(BaseFileActivity instance, com.minonia.android.logging.Logger logger) {
        // The fully qualified Logger is the same as the imported Logger; it is stored in logger.
        instance.logger = logger;
    }

    public static void injectGridActivityStoryTitleFormatter(GridActivity instance, app.album.cache.StoryNameHelper storyTitleFormatter) {
        // StoryNameHelper is kept in storyTitleFormatter on GridActivity.
        instance.storyTitleFormatter = storyTitleFormatter;
    }

    public static void injectGridActivityResultRequest(GridActivity instance, app.galronex.GalroNex resultRequest) {
        // GalroNex is stored in resultRequest on GridActivity.
        instance.resultRequest = resultRequest;
    }

    public static void injectGridActivityPlaylistPathStore(GridActivity instance, app.album.cache.ListCache playlistPathStore) {
        // ListCache is kept in playlistPathStore on GridActivity.
        instance.playlistPathStore = playlistPathStore;
    }

    public static void injectGridListViewPagerMostUsedTagsManager(GridListViewPager instance, com.bridato.syncdrive.android.model.intent.PermissionGate mostUsedTagsManager) {
        // A PermissionGate is what is stored, in permissionGate, whatever the method name
        // suggests.
        instance.permissionGate = mostUsedTagsManager;
    }

    public static void injectGridListViewPagerNotificationTagResolver(GridListViewPager instance, com.minonia.android.notifications.NotificationController notificationTagResolver) {
        // NotificationController is stored in notificationTagResolver on GridListViewPager.
        instance.notificationTagResolver = notificationTagResolver;
    }

    public static void injectGridListViewPagerVisitedPageStore(GridListViewPager instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore visitedPageStore) {
        instance.visitedPageStore = visitedPageStore;
    }

    public static void injectGridListViewPagerPuzzleFeatureChecker(GridListViewPager instance, com.minonia.android.network.status.NetworkStatusProvider puzzleFeatureChecker) {
        // A NetworkStatusProvider is stored in networkStatusProvider.
        instance.networkStatusProvider = puzzleFeatureChecker;
    }

    public static void injectGridListViewPagerSearchLauncher(GridListViewPager instance, app.deeplink.MenuNavigator searchLauncher) {
        // MenuNavigator is kept in searchLauncher.
        instance.searchLauncher = searchLauncher;
    }

    public static void injectGridListViewPagerPuzzleLauncher(GridListViewPager instance, com.minonia.android.injection.modules.PuzzleLaunchContract puzzleLauncher) {
        // PuzzleLaunchContract goes into puzzleLauncher.
        instance.puzzleLauncher = puzzleLauncher;
    }

    public static void injectGridListViewPagerIntentFactory(GridListViewPager instance, com.bridato.syncdrive.android.model.intent.IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    public static void injectGridListViewPagerCleanupHelper(GridListViewPager instance, app.album.cache.AlbumImageCache cleanupHelper) {
        // The AlbumImageCache argument, named cleanupHelper, is stored in albumImageCache.
        instance.albumImageCache = cleanupHelper;
    }

    public static void injectMusicViewPagerSettings(MusicViewPager instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore settings) {
        // PreferencesStore is stored in settings on MusicViewPager.
        instance.settings = settings;
    }

    public static void injectOneTouchUploadActivityToaster(OneTouchUploadActivity instance, app.toast.ToastMaker toaster) {
        instance.toaster = toaster;
    }

    public static void injectOneTouchUploadActivityMediaRepository(OneTouchUploadActivity instance, com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper mediaRepository) {
        // MediaStoreHelper lands in mediaRepository on OneTouchUploadActivity.
        instance.mediaRepository = mediaRepository;
    }

    public static void injectSongsActivityPlayAllLauncher(SongsActivity instance, app.collection.task.PlayNowTaskFactory playAllLauncher) {
        // PlayNowTaskFactory is kept in playAllLauncher on SongsActivity.
        instance.playAllLauncher = playAllLauncher;
    }

    public static void injectRestoreActivityToaster(RestoreActivity instance, app.toast.ToastMaker toaster) {
        instance.toaster = toaster;
    }

    public static void injectRestoreActivityPreferences(RestoreActivity instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore preferences) {
        instance.preferences = preferences;
    }

    public static void injectRestoreActivityAnalyticsTracker(RestoreActivity instance, com.minonia.android.notifications.NotificationController analyticsTracker) {
        // NotificationController is stored in notificationController on RestoreActivity;
        // RestoreOptionsActivity is given one through its own injector.
        instance.notificationController = analyticsTracker;
    }

    public static void injectRestoreOptionsActivityAnalyticsTracker(RestoreOptionsActivity instance, com.minonia.android.notifications.NotificationController analyticsTracker) {
        instance.notificationController = analyticsTracker;
    }

    public static void injectRestoreSetDefaultSmsAppQuestionActivityToaster(RestoreSetDefaultSmsAppQuestionActivity instance, app.toast.ToastMaker toaster) {
        instance.toaster = toaster;
    }

    public static void injectUploadDownloadStatusActivityItemHolder(UploadDownloadStatusActivity instance, com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder itemHolder) {
        // DownloadDescriptionItemHolder is stored in itemHolder.
        instance.itemHolder = itemHolder;
    }

    public static void injectUploadDownloadStatusActivityAuthService(UploadDownloadStatusActivity instance, com.minonia.android.atp.auth.AtpAuthService authService) {
        // AtpAuthService is stored in authService on UploadDownloadStatusActivity.
        instance.authService = authService;
    }

    public static void injectUploadDownloadStatusActivityToaster(UploadDownloadStatusActivity instance, app.toast.ToastMaker toaster) {
        instance.toaster = toaster;
    }

    public static void injectOneTouchUploadActivitySessionHelper(OneTouchUploadActivity instance, com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore sessionHelper) {
        // The PreferencesStore named sessionHelper is written to preferencesStore.
        instance.preferencesStore = sessionHelper;
    }

    public static void injectOneTouchUploadActivityFeatureFlags(OneTouchUploadActivity instance, com.bridato.syncdrive.android.model.appexit.AuthService authService) {
        // An AuthService, not a flags object, is stored in authService on OneTouchUploadActivity.
        instance.authService = authService;
    }

    public static void injectGridListViewPagerMenuItemStyler(GridListViewPager instance, com.minonia.android.accessibility.MenuAccessibilityUtil menuItemStyler) {
        // MenuAccessibilityUtil is stored in menuItemStyler.
        instance.menuItemStyler = menuItemStyler;
    }

    public static void injectConnectionsViewPagerConnectionsPresenter(ConnectionsViewPager instance, app.activity.tracking.ConnectionsPresenter connectionsPresenter) {
        // ConnectionsPresenter is stored in connectionsPresenter on ConnectionsViewPager.
        instance.connectionsPresenter = connectionsPresenter;
    }
}
