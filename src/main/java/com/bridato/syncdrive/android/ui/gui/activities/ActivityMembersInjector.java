package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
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
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.data.mode.AppModeChecker;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.gallery.GalleryDataHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.imaging.ImageHelper;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.model.storage.endpoints.FileEndPoint;
import com.bridato.syncdrive.android.model.storage.endpoints.StorageEndPoint;
import com.bridato.syncdrive.android.model.storage.endpoints.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.TransportStatusProvider;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.MediaItemHelper;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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
import com.bridato.syncdrive.android.model.viewing.ViewingModeHelper;
import com.bridato.syncdrive.android.model.viewing.ViewingStateManager;
import com.bridato.syncdrive.android.model.worker.BackgroundWorkHelper;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.adapters.StoryPagingFactory;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkBase;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DialogTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareItemRemover;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.DataViewFragmentFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerFragmentFactory;
import com.bridato.syncdrive.android.ui.gui.widget.WidgetHelper;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.GalleryNavigationHelper;
import com.bridato.syncdrive.android.ui.util.GridViewHelper;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.ItemDetailsHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.bridato.syncdrive.android.ui.util.SlideshowOptionsHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.analytics.service.AnalyticsService;
import com.minonia.android.analytics.service.AnalyticsTracker;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.display.settings.DisplaySettingsProvider;
import com.minonia.android.featureconfig.FeatureConfiguration;
import com.minonia.android.featureconfig.albums.AlbumsFeatureConfiguration;
import com.minonia.android.featureconfig.betalab.BetaLabFeatureConfiguration;
import com.minonia.android.featureconfig.highlights.config.HighlightsFeatureConfiguration;
import com.minonia.android.featureconfig.media.MediaFeatureConfiguration;
import com.minonia.android.featureconfig.sharing.SharingFeatureConfiguration;
import com.minonia.android.featureconfig.sharing.SharingLinkConfiguration;
import com.minonia.android.features.familyshare.FamilyShareDialogs;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.restore.RestoreTask;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.hints.ui.model.MediaActionsHandler;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.preferences.PreferencesHelper;
import com.minonia.android.printing.config.PrintConfiguration;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.screenshots.feature.config.ScreenshotsAlbumFeatureConfiguration;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.storage.StorageInfoUpdateController;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.walkthrough.WalkthroughHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import dagger.MembersInjector;

import shared.media.cloud.android.app.connections.ConnectionsHelper;
import shared.media.cloud.android.app.features.display.DisplayFeatureHelper;
import shared.media.cloud.android.app.features.info.ItemInfoHelper;
import shared.media.cloud.android.app.features.menu.MenuItemHelper;
import shared.media.cloud.android.app.features.menu.MenuStateHelper;
import shared.media.cloud.android.app.gallery.view.ViewItemHelper;
import shared.media.cloud.android.app.gallery.view.presenter.GalleryPresenter;
import shared.media.cloud.android.app.gallery.view.presenter.GridPresenter;
import shared.media.cloud.android.app.gallery.view.presenter.IntentBuilder;
import shared.media.cloud.android.app.gallery.view.presenter.PagerPresenter;
import shared.media.cloud.android.app.gallery.view.presenter.StoryPresenter;
import shared.media.cloud.android.app.gallery.view.presenter.ViewerPresenter;
import shared.media.cloud.android.app.music.songs.list.model.SongsListModel;
import app.permission.base.LocalBroadcastHelper;
import shared.mobile.components.api.demo.DemoStoryProvider;
import shared.mobile.components.api.devices.DeviceInfo;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import shared.mobile.components.api.music.MusicPlayerHelper;
import shared.mobile.components.api.stories.StoryDemoConfig;
import shared.mobile.components.api.toast.ToastFactory;
import shared.mobile.components.api.ui.DisplayHelper;
import shared.mobile.components.api.ui.DisplaySettings;
import shared.mobile.slideshows.api.playback.audio.SlideshowAudioPlayer;

import java.util.concurrent.ThreadFactory;

/**
 * Static injectors that set the dependencies of the activities and view pagers in this package.
 */
public final class ActivityMembersInjector implements MembersInjector<AboutActivity> {
    /**
     * Every injector in this class is a plain field store on the object passed first. The
     * dependency is not checked for null, so a null argument is stored as null, and a second call
     * overwrites the earlier value. The target must not be null, or the field write throws
     * NullPointerException. No injector reads any other field, so the order of calls makes no
     * difference to this class.
     */
    public static <T extends AbstractDescriptionItem> void injectGalleryCastManager(GalleryViewActivity<T> activity,
            CastManager castManager) {
        activity.castManager = castManager;
    }

    /**
     * The target classes are named without imports, so they share this package. The fields written
     * here therefore need only package-private access. Making one of them private, or moving a
     * target class to another package, stops this class from compiling.
     */
    public static void injectGetContentAuthTokenStorage(GetContentActivity activity, AuthTokenStorage authTokenStorage) {
        activity.authTokenStorage = authTokenStorage;
    }

    public static void injectGridIntentFactory(GridActivity activity, IntentFactory intentFactory) {
        activity.intentFactory = intentFactory;
    }

    /**
     * The type parameter only lets one injector accept a GalleryViewActivity of any item type. The
     * value stored does not depend on T, so the same instance can be given to galleries of
     * different item types.
     */
    public static <T extends AbstractDescriptionItem> void injectGalleryAlbumsFeatureConfiguration(
            GalleryViewActivity<T> activity, AlbumsFeatureConfiguration albumsFeatureConfiguration) {
        activity.albumsFeatureConfiguration = albumsFeatureConfiguration;
    }

    public static void injectGridListPagerDisplayFeatureHelper(GridListViewPager pager,
            DisplayFeatureHelper displayFeatureHelper) {
        pager.displayFeatureHelper = displayFeatureHelper;
    }

    /**
     * Each activity holds its own castManager field. Whether GalleryViewActivity, PlayNowActivity
     * and CreateSlideshowActivity end up with the same CastManager depends entirely on what the
     * caller passes, because nothing here shares or copies instances.
     */
    public static void injectPlayNowCastManager(PlayNowActivity activity, CastManager castManager) {
        activity.castManager = castManager;
    }

    public static void injectOneTouchAuthTokenStorage(OneTouchUploadActivity activity, AuthTokenStorage authTokenStorage) {
        activity.authTokenStorage = authTokenStorage;
    }

    public static void injectRenameStoryIntentFactory(RenameStoryActivity activity, IntentFactory intentFactory) {
        activity.intentFactory = intentFactory;
    }

    public static void injectGridListPagerAlbumsFeatureConfiguration(GridListViewPager pager,
            AlbumsFeatureConfiguration albumsFeatureConfiguration) {
        pager.albumsFeatureConfiguration = albumsFeatureConfiguration;
    }

    public static void injectAccountPropertiesSncConfigRequest(AccountPropertiesActivity activity,
            SncConfigRequest sncConfigRequest) {
        activity.sncConfigRequest = sncConfigRequest;
    }

    public static void injectSplashConnectingAuthTokenStorage(SplashConnectingActivity activity,
            AuthTokenStorage authTokenStorage) {
        activity.authTokenStorage = authTokenStorage;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDataHelper(GalleryViewActivity<T> activity,
            GalleryDataHelper galleryDataHelper) {
        activity.galleryDataHelper = galleryDataHelper;
    }

    public static void injectRestoreScannerManager(RestoreActivity activity, RestoreScannerManager restoreScannerManager) {
        activity.restoreScannerManager = restoreScannerManager;
    }

    /**
     * This writes featureConfiguration, the primary of the two FeatureConfiguration fields on
     * MainMenuActivity. The other field, secondaryFeatureConfiguration, is set by
     * injectMainMenuSecondaryFeatureConfiguration, so callers must keep the two instances paired
     * with the right method.
     */
    public static void injectMainMenuFeatureConfiguration(MainMenuActivity activity,
            FeatureConfiguration featureConfiguration) {
        activity.featureConfiguration = featureConfiguration;
    }

    public static void injectCreateSlideshowAudioPlayer(CreateSlideshowActivity activity,
            SlideshowAudioPlayer slideshowAudioPlayer) {
        activity.slideshowAudioPlayer = slideshowAudioPlayer;
    }

    public static void injectMainMenuFeedbackConfigManager(MainMenuActivity activity,
            FeedbackConfigManager feedbackConfigManager) {
        activity.feedbackConfigManager = feedbackConfigManager;
    }

    public static void injectMainMenuBaInstalledHelper(MainMenuActivity activity, BaInstalledHelper baInstalledHelper) {
        activity.baInstalledHelper = baInstalledHelper;
    }

    public static void injectOneTouchLocalDescriptionFactory(OneTouchUploadActivity activity,
            LocalDescriptionFactory localDescriptionFactory) {
        activity.localDescriptionFactory = localDescriptionFactory;
    }

    /**
     * The activity receives an instance of the nested type RestoreTask.Callback, not a
     * RestoreTask.
     */
    public static void injectUploadDownloadRestoreTaskCallback(UploadDownloadStatusActivity activity,
            RestoreTask.Callback restoreTaskCallback) {
        activity.restoreTaskCallback = restoreTaskCallback;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryHighlightsFeatureConfiguration(
            GalleryViewActivity<T> activity, HighlightsFeatureConfiguration highlightsFeatureConfiguration) {
        activity.highlightsFeatureConfiguration = highlightsFeatureConfiguration;
    }

    public static void injectOneTouchStorageDirectories(OneTouchUploadActivity activity,
            StorageDirectories storageDirectories) {
        activity.storageDirectories = storageDirectories;
    }

    /**
     * The pager receives the f.a.a parameterised on Fragment, not a Fragment. This injector
     * therefore creates no fragment itself.
     */
    public static void injectConnectionsPagerFragmentProvider(ConnectionsViewPager pager,
            javax.inject.Provider<Fragment> fragmentProvider) {
        pager.fragmentProvider = fragmentProvider;
    }

    public static void injectOneTouchLocalDetailDescriptionFactory(OneTouchUploadActivity activity,
            LocalDetailDescriptionFactory localDetailDescriptionFactory) {
        activity.localDetailDescriptionFactory = localDetailDescriptionFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryOpenItemActionFactory(
            GalleryViewActivity<T> activity, OpenItemActionFactory openItemActionFactory) {
        activity.openItemActionFactory = openItemActionFactory;
    }

    public static void injectConnectionsPagerNabUiUtils(ConnectionsViewPager pager, NabUiUtils nabUiUtils) {
        pager.nabUiUtils = nabUiUtils;
    }

    public static void injectStorageInfoUpdateController(BaseActivity activity,
            StorageInfoUpdateController storageInfoUpdateController) {
        activity.storageInfoUpdateController = storageInfoUpdateController;
    }

    public static void injectCreateSlideshowManager(CreateSlideshowActivity activity, SlideshowManager slideshowManager) {
        activity.slideshowManager = slideshowManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryStorageEndPoint(GalleryViewActivity<T> activity,
            StorageEndPoint storageEndPoint) {
        activity.storageEndPoint = storageEndPoint;
    }

    public static void injectStandAloneNabUiUtils(StandAloneMainMenuActivity activity, NabUiUtils nabUiUtils) {
        activity.nabUiUtils = nabUiUtils;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryStoryCapabilities(
            GalleryViewActivity<T> activity, StoryCapabilities storyCapabilities) {
        activity.storyCapabilities = storyCapabilities;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryConverterUtil(GalleryViewActivity<T> activity,
            ConverterUtil converterUtil) {
        activity.converterUtil = converterUtil;
    }

    public static void injectRestoreOptionsPreferencesHelper(RestoreOptionsActivity activity,
            PreferencesHelper preferencesHelper) {
        activity.preferencesHelper = preferencesHelper;
    }

    public static void injectNavigationDrawerFragmentFactory(BaseActivity activity,
            NavigationDrawerFragmentFactory navigationDrawerFragmentFactory) {
        activity.navigationDrawerFragmentFactory = navigationDrawerFragmentFactory;
    }

    public static void injectGridStoryCapabilities(GridActivity activity, StoryCapabilities storyCapabilities) {
        activity.storyCapabilities = storyCapabilities;
    }

    public static void injectDataClassUtils(BaseActivity activity, DataClassUtils dataClassUtils) {
        activity.dataClassUtils = dataClassUtils;
    }

    public static void injectGridDisplayHelper(GridActivity activity, DisplayHelper displayHelper) {
        activity.displayHelper = displayHelper;
    }

    public static void injectMainMenuLogOutTaskFactory(MainMenuActivity activity, LogOutTaskFactory logOutTaskFactory) {
        activity.logOutTaskFactory = logOutTaskFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPresenter(GalleryViewActivity<T> activity,
            GalleryPresenter galleryPresenter) {
        activity.galleryPresenter = galleryPresenter;
    }

    public static void injectGridStoryRepositoryProvider(GridActivity activity,
            javax.inject.Provider<StoryRepository> storyRepositoryProvider) {
        activity.storyRepositoryProvider = storyRepositoryProvider;
    }

    /**
     * The field is named dataContainer, but it receives a SlideshowManager. Code that reads
     * dataContainer gets this exact instance.
     */
    public static void injectLauncherDataContainer(AbstractLauncherActivity activity, SlideshowManager dataContainer) {
        activity.dataContainer = dataContainer;
    }

    public static void injectMainMenuDisplayHelper(MainMenuActivity activity, DisplayHelper displayHelper) {
        activity.displayHelper = displayHelper;
    }

    /**
     * GridActivity and ItemsBackupScreenActivity receive a DisplaySettings directly.
     * GalleryViewActivity and GridListViewPager instead receive a DisplaySettingsProvider. The two
     * types are distinct, so one cannot be passed where the other is expected.
     */
    public static void injectGridDisplaySettings(GridActivity activity, DisplaySettings displaySettings) {
        activity.displaySettings = displaySettings;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryAlbumDialogHelperFactory(
            GalleryViewActivity<T> activity, AlbumDialogHelperFactory albumDialogHelperFactory) {
        activity.albumDialogHelperFactory = albumDialogHelperFactory;
    }

    public static void injectGridPresenter(GridActivity activity, GridPresenter gridPresenter) {
        activity.gridPresenter = gridPresenter;
    }

    public static void injectItemsBackupDisplaySettings(ItemsBackupScreenActivity activity,
            DisplaySettings displaySettings) {
        activity.displaySettings = displaySettings;
    }

    public static void injectGridAlbumDialogHelperFactory(GridActivity activity,
            AlbumDialogHelperFactory albumDialogHelperFactory) {
        activity.albumDialogHelperFactory = albumDialogHelperFactory;
    }

    public static void injectMainMenuDeepLinkBase(MainMenuActivity activity, DeepLinkBase deepLinkBase) {
        activity.deepLinkBase = deepLinkBase;
    }

    public static void injectGridItemBundleHelper(GridActivity activity, ItemBundleHelper itemBundleHelper) {
        activity.itemBundleHelper = itemBundleHelper;
    }

    public static void injectItemsBackupMessageCountHandler(ItemsBackupScreenActivity activity,
            MessageCountHandler messageCountHandler) {
        activity.messageCountHandler = messageCountHandler;
    }

    public static void injectLauncherNoDimensionImageScanner(AbstractLauncherActivity activity,
            ReprocessNoDimensionTask noDimensionImageScanner) {
        activity.noDimensionImageScanner = noDimensionImageScanner;
    }

    public static void injectGridStoryBuilder(GridActivity activity, StoryBuilder storyBuilder) {
        activity.storyBuilder = storyBuilder;
    }

    public static void injectStandAloneDeepLinkBase(StandAloneMainMenuActivity activity, DeepLinkBase deepLinkBase) {
        activity.deepLinkBase = deepLinkBase;
    }

    public static void injectBaseFileItemBundleHelperProvider(BaseFileActivity activity,
            javax.inject.Provider<ItemBundleHelper> itemBundleHelperProvider) {
        activity.itemBundleHelperProvider = itemBundleHelperProvider;
    }

    public static void injectStoryDemoStoryProvider(StoryDemoActivity activity, DemoStoryProvider demoStoryProvider) {
        activity.demoStoryProvider = demoStoryProvider;
    }

    public static void injectBaseFileBackgroundWorkHelper(BaseFileActivity activity,
            BackgroundWorkHelper backgroundWorkHelper) {
        activity.backgroundWorkHelper = backgroundWorkHelper;
    }

    public static void injectGridListPagerLogger(GridListViewPager pager, Logger logger) {
        pager.logger = logger;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryItemDetailsHelper(
            GalleryViewActivity<T> activity, ItemDetailsHelper itemDetailsHelper) {
        activity.itemDetailsHelper = itemDetailsHelper;
    }

    public static void injectDefaultSmsAppUtils(RestoreSetDefaultSmsAppQuestionActivity activity,
            DefaultSmsAppUtils defaultSmsAppUtils) {
        activity.defaultSmsAppUtils = defaultSmsAppUtils;
    }

    /**
     * BaseActivity keeps this f.a.a parameterised on Bundle in mBundleProvider. This is the only
     * Bundle-related field written by this class.
     */
    public static void injectBundleProvider(BaseActivity activity, javax.inject.Provider<Bundle> mBundleProvider) {
        activity.mBundleProvider = mBundleProvider;
    }

    public static void injectUploadDownloadMessageLooperThread(UploadDownloadStatusActivity activity,
            MessageLooperThread messageLooperThread) {
        activity.messageLooperThread = messageLooperThread;
    }

    public static void injectSplashConnectingStorageDirectories(SplashConnectingActivity activity,
            StorageDirectories storageDirectories) {
        activity.storageDirectories = storageDirectories;
    }

    public static void injectRestoreLogger(RestoreActivity activity, Logger logger) {
        activity.logger = logger;
    }

    public static void injectGridDescriptionItemLoader(GridActivity activity,
            DescriptionItemLoader descriptionItemLoader) {
        activity.descriptionItemLoader = descriptionItemLoader;
    }

    public static void injectOneTouchMediaUriHelper(OneTouchUploadActivity activity, MediaUriHelper mediaUriHelper) {
        activity.mediaUriHelper = mediaUriHelper;
    }

    public static void injectUploadDownloadCancelAllDownloadsTaskProvider(UploadDownloadStatusActivity activity,
            javax.inject.Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider) {
        activity.cancelAllDownloadsTaskProvider = cancelAllDownloadsTaskProvider;
    }

    public static void injectItemsBackupMessageManager(ItemsBackupScreenActivity activity,
            MessageManager messageManager) {
        activity.messageManager = messageManager;
    }

    public static void injectMainMenuUsageTaskFactory(MainMenuActivity activity, UsageTaskFactory usageTaskFactory) {
        activity.usageTaskFactory = usageTaskFactory;
    }

    public static void injectRestoreOptionsLogger(RestoreOptionsActivity activity, Logger logger) {
        activity.logger = logger;
    }

    public static void injectGridStoryPresenter(GridActivity activity, StoryPresenter storyPresenter) {
        activity.storyPresenter = storyPresenter;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDownloadAction(GalleryViewActivity<T> activity,
            DownloadAction downloadAction) {
        activity.downloadAction = downloadAction;
    }

    public static void injectUploadDownloadSyncUploadTaskProvider(UploadDownloadStatusActivity activity,
            javax.inject.Provider<SyncUploadTask> syncUploadTaskProvider) {
        activity.syncUploadTaskProvider = syncUploadTaskProvider;
    }

    public static void injectGetContentNabSyncServiceHandlerFactory(GetContentActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryStoryPagingFactory(
            GalleryViewActivity<T> activity, StoryPagingFactory storyPagingFactory) {
        activity.storyPagingFactory = storyPagingFactory;
    }

    /**
     * The field is named onAppModeChangedObservable but holds an AppModeChangedNotifier.
     */
    public static void injectOnAppModeChangedObservable(BaseActivity activity,
            AppModeChangedNotifier onAppModeChangedObservable) {
        activity.onAppModeChangedObservable = onAppModeChangedObservable;
    }

    public static void injectOneTouchSyncSettingsManagerProvider(OneTouchUploadActivity activity,
            javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider) {
        activity.syncSettingsManagerProvider = syncSettingsManagerProvider;
    }

    public static void injectPlayNowDownloadAction(PlayNowActivity activity, DownloadAction downloadAction) {
        activity.downloadAction = downloadAction;
    }

    public static void injectSplashConnectingConnectivityManager(SplashConnectingActivity activity,
            ConnectivityManager connectivityManager) {
        activity.connectivityManager = connectivityManager;
    }

    public static void injectMainMenuNabSyncServiceHandlerFactory(MainMenuActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectRenameStoryPresenter(RenameStoryActivity activity, StoryPresenter storyPresenter) {
        activity.storyPresenter = storyPresenter;
    }

    public static void injectDefaultSmsPackageManager(RestoreSetDefaultSmsAppQuestionActivity activity,
            PackageManager packageManager) {
        activity.packageManager = packageManager;
    }

    public static void injectGetContentPlaybackController(GetContentActivity activity,
            PlaybackController playbackController) {
        activity.playbackController = playbackController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDynamicListsPagingMechanismFactory(
            GalleryViewActivity<T> activity, DynamicListsPagingMechanismFactory dynamicListsPagingMechanismFactory) {
        activity.dynamicListsPagingMechanismFactory = dynamicListsPagingMechanismFactory;
    }

    public static void injectRoamingConnectivityState(RoamingActivity activity, ConnectivityState connectivityState) {
        activity.connectivityState = connectivityState;
    }

    public static void injectOneTouchNabSyncServiceHandlerFactory(OneTouchUploadActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectConnectionsPagerBackupSyncController(ConnectionsViewPager pager,
            BackupSyncController backupSyncController) {
        pager.backupSyncController = backupSyncController;
    }

    /**
     * BaseActivity uses the unprefixed field packageNameHelper.
     * injectAccountPropertiesPackageNameHelper writes the prefixed mPackageNameHelper on
     * AccountPropertiesActivity. The two are set independently of each other.
     */
    public static void injectPackageNameHelper(BaseActivity activity, PackageNameHelper packageNameHelper) {
        activity.packageNameHelper = packageNameHelper;
    }

    public static void injectOneTouchPlaybackController(OneTouchUploadActivity activity,
            PlaybackController playbackController) {
        activity.playbackController = playbackController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryFamilyShareItemRemover(
            GalleryViewActivity<T> activity, FamilyShareItemRemover familyShareItemRemover) {
        activity.familyShareItemRemover = familyShareItemRemover;
    }

    public static void injectItemsBackupConverterUtil(ItemsBackupScreenActivity activity, ConverterUtil converterUtil) {
        activity.converterUtil = converterUtil;
    }

    public static void injectStandAloneNabSyncServiceHandlerFactory(StandAloneMainMenuActivity activity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        activity.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectItemsBackupBackupSyncController(ItemsBackupScreenActivity activity,
            BackupSyncController backupSyncController) {
        activity.backupSyncController = backupSyncController;
    }

    /**
     * This stores an f.a.a parameterised on SignatureVerifier, not a SignatureVerifier itself. The
     * field is typed to match. By contrast, injectRestoreSignatureVerifier,
     * injectRestoreOptionsSignatureVerifier and injectUploadDownloadSignatureVerifier store a
     * SignatureVerifier directly.
     */
    public static void injectPackageSignatureHelperProvider(BaseActivity activity,
            javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider) {
        activity.packageSignatureHelperProvider = packageSignatureHelperProvider;
    }

    public static void injectMusicPagerPlayerHelper(MusicViewPager pager, MusicPlayerHelper musicPlayerHelper) {
        pager.musicPlayerHelper = musicPlayerHelper;
    }

    public static void injectPlayNowFamilyShareItemRemover(PlayNowActivity activity,
            FamilyShareItemRemover familyShareItemRemover) {
        activity.familyShareItemRemover = familyShareItemRemover;
    }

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
     * This stores the ThreadFactory as given. Any thread the activity obtains from it carries
     * whatever settings the factory applies, such as names, priority or daemon status. Nothing in
     * this class sets those.
     */
    public static void injectLauncherThreadFactory(AbstractLauncherActivity activity, ThreadFactory threadFactory) {
        activity.threadFactory = threadFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryFamilyShareDialogs(
            GalleryViewActivity<T> activity, FamilyShareDialogs familyShareDialogs) {
        activity.familyShareDialogs = familyShareDialogs;
    }

    public static void injectDisplayMessageConverterUtil(DisplayMessageActivity activity, ConverterUtil converterUtil) {
        activity.converterUtil = converterUtil;
    }

    /**
     * The parameter is named utils, but it is stored in nabUiUtils.
     */
    public static void injectMainMenuNabUiUtils(MainMenuActivity activity, NabUiUtils utils) {
        activity.nabUiUtils = utils;
    }

    public static void injectStandAloneBackupSyncController(StandAloneMainMenuActivity activity,
            BackupSyncController backupSyncController) {
        activity.backupSyncController = backupSyncController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDisplaySettingsProvider(
            GalleryViewActivity<T> activity, DisplaySettingsProvider displaySettingsProvider) {
        activity.displaySettingsProvider = displaySettingsProvider;
    }

    public static void injectDefaultSmsToastFactory(RestoreSetDefaultSmsAppQuestionActivity activity,
            ToastFactory toastFactory) {
        activity.toastFactory = toastFactory;
    }

    public static void injectPlayNowFamilyShareDialogs(PlayNowActivity activity, FamilyShareDialogs familyShareDialogs) {
        activity.familyShareDialogs = familyShareDialogs;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDescriptionItemLoader(
            GalleryViewActivity<T> activity, DescriptionItemLoader descriptionItemLoader) {
        activity.descriptionItemLoader = descriptionItemLoader;
    }

    public static void injectOneTouchNabUiUtils(OneTouchUploadActivity activity, NabUiUtils nabUiUtils) {
        activity.nabUiUtils = nabUiUtils;
    }

    public static void injectConnectionsPagerSyncSettingsManager(ConnectionsViewPager pager,
            SyncSettingsManager syncSettingsManager) {
        pager.syncSettingsManager = syncSettingsManager;
    }

    public static void injectGridListPagerDisplaySettingsProvider(GridListViewPager pager,
            DisplaySettingsProvider displaySettingsProvider) {
        pager.displaySettingsProvider = displaySettingsProvider;
    }

    public static void injectAboutPlaybackController(AboutActivity activity, PlaybackController playbackController) {
        activity.playbackController = playbackController;
    }

    public static void injectRestoreOptionsFontNames(RestoreOptionsActivity activity, FontNames fontNames) {
        activity.fontNames = fontNames;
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
        activity.syncSettingsManager = syncSettingsManager;
    }

    public static void injectAuthErrorPlaceholderHelper(AuthErrorDialogActivity activity,
            PlaceholderHelper placeholderHelper) {
        activity.placeholderHelper = placeholderHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryUpdatePlaylistsAlbumsActionWithItemFactory(
            GalleryViewActivity<T> activity,
            UpdatePlaylistsAlbumsActionWithItemFactory updatePlaylistsAlbumsActionWithItemFactory) {
        activity.updatePlaylistsAlbumsActionWithItemFactory = updatePlaylistsAlbumsActionWithItemFactory;
    }

    public static void injectGridListPagerDataViewFragmentFactory(GridListViewPager pager,
            DataViewFragmentFactory dataViewFragmentFactory) {
        pager.dataViewFragmentFactory = dataViewFragmentFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPlaylistMatcher(GalleryViewActivity<T> activity,
            PlaylistMatcher playlistMatcher) {
        activity.playlistMatcher = playlistMatcher;
    }

    public static void injectGetContentSellaLio(GetContentActivity activity, SellaLio sellaLio) {
        activity.sellaLio = sellaLio;
    }

    public static void injectStandAloneSyncSettingsManager(StandAloneMainMenuActivity activity,
            SyncSettingsManager syncSettingsManager) {
        activity.syncSettingsManager = syncSettingsManager;
    }

    public static void injectDefaultSmsPlaceholderHelper(RestoreSetDefaultSmsAppQuestionActivity activity,
            PlaceholderHelper placeholderHelper) {
        activity.placeholderHelper = placeholderHelper;
    }

    public static void injectOneTouchUploadFileActionManager(OneTouchUploadActivity activity,
            UploadFileActionManager uploadFileActionManager) {
        activity.uploadFileActionManager = uploadFileActionManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryContextMenuHelper(
            GalleryViewActivity<T> activity, ContextMenuHelper contextMenuHelper) {
        activity.contextMenuHelper = contextMenuHelper;
    }

    public static void injectCastSessionDataStorage(CastSessionActivity activity, DataStorage dataStorage) {
        activity.dataStorage = dataStorage;
    }

    public static void injectNetworkSwitchingDialogs(BaseActivity activity,
            NetworkSwitchingDialogs mNetworkSwitchingDialogs) {
        activity.mNetworkSwitchingDialogs = mNetworkSwitchingDialogs;
    }

    public static void injectBackupOnMobileBackupManager(BackupOnMobileQuestionActivity activity,
            BackupManager backupManager) {
        activity.backupManager = backupManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryNavigationHelper(
            GalleryViewActivity<T> activity, GalleryNavigationHelper galleryNavigationHelper) {
        activity.galleryNavigationHelper = galleryNavigationHelper;
    }

    public static void injectStandAloneDeepLinkRouter(StandAloneMainMenuActivity activity,
            DeepLinkRouter deepLinkRouter) {
        activity.deepLinkRouter = deepLinkRouter;
    }

    public static void injectGridStoryDescriptionTaskFactory(GridActivity activity,
            StoryDescriptionTaskFactory storyDescriptionTaskFactory) {
        activity.storyDescriptionTaskFactory = storyDescriptionTaskFactory;
    }

    public static void injectOneTouchDataStorage(OneTouchUploadActivity activity, DataStorage dataStorage) {
        activity.dataStorage = dataStorage;
    }

    public static void injectDisplayMessageNotificationManager(DisplayMessageActivity activity,
            NotificationManager notificationManager) {
        activity.notificationManager = notificationManager;
    }

    public static void injectConnectionsPagerBackupManager(ConnectionsViewPager pager, BackupManager backupManager) {
        pager.backupManager = backupManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDescriptionActionFactory(
            GalleryViewActivity<T> activity, DescriptionActionFactory descriptionActionFactory) {
        activity.descriptionActionFactory = descriptionActionFactory;
    }

    /**
     * The field is named utils but holds a FileTypeHelper, so the name alone does not reveal the
     * type.
     */
    public static void injectAccountPropertiesUtils(AccountPropertiesActivity activity, FileTypeHelper utils) {
        activity.utils = utils;
    }

    public static void injectGridMediaSelector(GridActivity activity, MediaSelector mediaSelector) {
        activity.mediaSelector = mediaSelector;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDeleteActionHandlerFactory(
            GalleryViewActivity<T> activity, DeleteActionHandlerFactory deleteActionHandlerFactory) {
        activity.deleteActionHandlerFactory = deleteActionHandlerFactory;
    }

    public static void injectOfflineModeManager(BaseActivity activity, OfflineModeManager mOfflineModeManager) {
        activity.mOfflineModeManager = mOfflineModeManager;
    }

    public static void injectMainMenuBackupManager(MainMenuActivity activity, BackupManager backupManager) {
        activity.backupManager = backupManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGallerySharingFeatureConfiguration(
            GalleryViewActivity<T> activity, SharingFeatureConfiguration sharingFeatureConfiguration) {
        activity.sharingFeatureConfiguration = sharingFeatureConfiguration;
    }

    /**
     * MainMenuActivity has two fields of the same FeatureConfiguration type. Because the types
     * match, only the choice of method decides which field gets which instance. If this call and
     * the one to injectMainMenuFeatureConfiguration were swapped, the code would still compile and
     * the two configurations would quietly trade places.
     */
    public static void injectMainMenuSecondaryFeatureConfiguration(MainMenuActivity activity,
            FeatureConfiguration secondaryFeatureConfiguration) {
        activity.secondaryFeatureConfiguration = secondaryFeatureConfiguration;
    }

    public static void injectAccountPropertiesManager(AccountPropertiesActivity activity,
            AccountPropertiesManager accountPropertiesManager) {
        activity.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectGridViewHelper(GridActivity activity, GridViewHelper gridViewHelper) {
        activity.gridViewHelper = gridViewHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryViewItemHelper(GalleryViewActivity<T> activity,
            ViewItemHelper viewItemHelper) {
        activity.viewItemHelper = viewItemHelper;
    }

    public static void injectAccountPropertiesPackageNameHelper(AccountPropertiesActivity activity,
            PackageNameHelper mPackageNameHelper) {
        activity.mPackageNameHelper = mPackageNameHelper;
    }

    public static void injectOneTouchWifiStatusProvider(OneTouchUploadActivity activity,
            WifiStatusProvider wifiStatusProvider) {
        activity.wifiStatusProvider = wifiStatusProvider;
    }

    public static void injectCreateSlideshowOptionsHelper(CreateSlideshowActivity activity,
            SlideshowOptionsHelper slideshowOptionsHelper) {
        activity.slideshowOptionsHelper = slideshowOptionsHelper;
    }

    public static void injectMainMenuMenuItemHelper(MainMenuActivity activity, MenuItemHelper menuItemHelper) {
        activity.menuItemHelper = menuItemHelper;
    }

    public static void injectRestoreSignatureVerifier(RestoreActivity activity, SignatureVerifier signatureVerifier) {
        activity.signatureVerifier = signatureVerifier;
    }

    public static void injectStandAloneBackupManager(StandAloneMainMenuActivity activity, BackupManager backupManager) {
        activity.backupManager = backupManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGallerySharingLinkConfiguration(
            GalleryViewActivity<T> activity, SharingLinkConfiguration sharingLinkConfiguration) {
        activity.sharingLinkConfiguration = sharingLinkConfiguration;
    }

    public static void injectRestoreWifiStatusProvider(RestoreActivity activity, WifiStatusProvider wifiStatusProvider) {
        activity.wifiStatusProvider = wifiStatusProvider;
    }

    public static void injectMessageCenterAnalyticsTracker(MessageCenterActivity activity,
            AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void injectMainMenuWalkthroughHelper(MainMenuActivity activity, WalkthroughHelper walkthroughHelper) {
        activity.walkthroughHelper = walkthroughHelper;
    }

    public static void injectUploadDownloadTransportStatusProvider(UploadDownloadStatusActivity activity,
            TransportStatusProvider transportStatusProvider) {
        activity.transportStatusProvider = transportStatusProvider;
    }

    public static void injectRestoreOptionsSignatureVerifier(RestoreOptionsActivity activity,
            SignatureVerifier signatureVerifier) {
        activity.signatureVerifier = signatureVerifier;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPrintShopHelper(GalleryViewActivity<T> activity,
            PrintShopHelper printShopHelper) {
        activity.printShopHelper = printShopHelper;
    }

    /**
     * The field is named analyticsNavigationMenu but holds a NavMenuTracker.
     */
    public static void injectAnalyticsNavigationMenu(BaseActivity activity, NavMenuTracker analyticsNavigationMenu) {
        activity.analyticsNavigationMenu = analyticsNavigationMenu;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryImageEditorHelper(
            GalleryViewActivity<T> activity, ImageEditorHelper imageEditorHelper) {
        activity.imageEditorHelper = imageEditorHelper;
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
        activity.restoreEventTracker = restoreEventTracker;
    }

    public static void injectListImageEditorHelper(ListActivity activity, ImageEditorHelper imageEditorHelper) {
        activity.imageEditorHelper = imageEditorHelper;
    }

    public static void injectUploadDownloadDownloadQueue(UploadDownloadStatusActivity activity,
            DownloadQueue downloadQueue) {
        activity.downloadQueue = downloadQueue;
    }

    public static void injectBaseFilePreferencesEndPoint(BaseFileActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    public static void injectSplashConnectingTelephonyManager(SplashConnectingActivity activity,
            TelephonyManager telephonyManager) {
        activity.telephonyManager = telephonyManager;
    }

    public static void injectRestoreOptionsRestoreEventTracker(RestoreOptionsActivity activity,
            RestoreEventTracker restoreEventTracker) {
        activity.restoreEventTracker = restoreEventTracker;
    }

    /**
     * This sets intentBuilder, typed IntentBuilder. It is separate from intentsBuilder, which
     * injectLauncherIntentsBuilder sets with AlarmIntents, and from intentFactory, which
     * injectLauncherIntentFactory sets.
     */
    public static void injectLauncherIntentBuilder(AbstractLauncherActivity activity, IntentBuilder intentBuilder) {
        activity.intentBuilder = intentBuilder;
    }

    public static void injectUploadDownloadPausedStatusTextProvider(UploadDownloadStatusActivity activity,
            PausedStatusTextProvider pausedStatusTextProvider) {
        activity.pausedStatusTextProvider = pausedStatusTextProvider;
    }

    public static void injectComposeSmsPreferencesEndPoint(ComposeSmsActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPrivateFolderThumbnailManagerProvider(
            GalleryViewActivity<T> activity,
            javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider) {
        activity.privateFolderThumbnailManagerProvider = privateFolderThumbnailManagerProvider;
    }

    public static void injectAnalyticsService(BaseActivity activity, AnalyticsService analyticsService) {
        activity.analyticsService = analyticsService;
    }

    public static void injectLauncherIntentFactory(AbstractLauncherActivity activity, IntentFactory intentFactory) {
        activity.intentFactory = intentFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryFavoriteActionFactory(
            GalleryViewActivity<T> activity, FavoriteActionFactory favoriteActionFactory) {
        activity.favoriteActionFactory = favoriteActionFactory;
    }

    public static void injectDisplayMessagePreferencesEndPoint(DisplayMessageActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    /**
     * The field is named privateFolderManagerApi but holds a PrivateFolderActions. This is the
     * same type that injectGalleryPrivateFolderActions and injectPlayNowPrivateFolderActions store
     * under the name privateFolderActions.
     */
    public static void injectLauncherPrivateFolderManagerApi(AbstractLauncherActivity activity,
            PrivateFolderActions privateFolderManagerApi) {
        activity.privateFolderManagerApi = privateFolderManagerApi;
    }

    /**
     * AbstractLauncherActivity and StoryDemoActivity each hold a separate apiConfigManager field.
     */
    public static void injectLauncherApiConfigManager(AbstractLauncherActivity activity,
            ApiConfigManager apiConfigManager) {
        activity.apiConfigManager = apiConfigManager;
    }

    public static void injectBackupOnMobileIntentFactory(BackupOnMobileQuestionActivity activity,
            IntentFactory intentFactory) {
        activity.intentFactory = intentFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryFileCache(GalleryViewActivity<T> activity,
            FileCache fileCache) {
        activity.fileCache = fileCache;
    }

    public static void injectConnectionsPagerPermissionManager(ConnectionsViewPager pager,
            PermissionManager permissionManager) {
        pager.permissionManager = permissionManager;
    }

    /**
     * AbstractLauncherActivity uses the prefixed field mToastFactory. The other ToastFactory
     * injectors write toastFactory.
     */
    public static void injectLauncherToastFactory(AbstractLauncherActivity activity, ToastFactory mToastFactory) {
        activity.mToastFactory = mToastFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPrivateFolderActions(
            GalleryViewActivity<T> activity, PrivateFolderActions privateFolderActions) {
        activity.privateFolderActions = privateFolderActions;
    }

    public static void injectGetContentAppFeedbackManager(GetContentActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static void injectUploadDownloadApiEndpointProvider(UploadDownloadStatusActivity activity,
            ApiEndpointProvider apiEndpointProvider) {
        activity.apiEndpointProvider = apiEndpointProvider;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryFileContentMapper(
            GalleryViewActivity<T> activity, FileContentMapper fileContentMapper) {
        activity.fileContentMapper = fileContentMapper;
    }

    public static void injectRestorePermissionManager(RestoreActivity activity, PermissionManager permissionManager) {
        activity.permissionManager = permissionManager;
    }

    public static void injectOneTouchToastFactory(OneTouchUploadActivity activity, ToastFactory toastFactory) {
        activity.toastFactory = toastFactory;
    }

    public static void injectPlayNowPrivateFolderActions(PlayNowActivity activity,
            PrivateFolderActions privateFolderActions) {
        activity.privateFolderActions = privateFolderActions;
    }

    public static void injectMainMenuAppFeedbackManager(MainMenuActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    /**
     * The field is named intentsBuilder but holds an AlarmIntents. It is a separate field from
     * intentBuilder, which injectLauncherIntentBuilder fills with an IntentBuilder, even though
     * the two names differ by one letter.
     */
    public static void injectLauncherIntentsBuilder(AbstractLauncherActivity activity, AlarmIntents intentsBuilder) {
        activity.intentsBuilder = intentsBuilder;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryItemInfoHelper(GalleryViewActivity<T> activity,
            ItemInfoHelper itemInfoHelper) {
        activity.itemInfoHelper = itemInfoHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryMediaItemHelper(GalleryViewActivity<T> activity,
            MediaItemHelper mediaItemHelper) {
        activity.mediaItemHelper = mediaItemHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryMediaFeatureConfiguration(
            GalleryViewActivity<T> activity, MediaFeatureConfiguration mediaFeatureConfiguration) {
        activity.mediaFeatureConfiguration = mediaFeatureConfiguration;
    }

    public static void injectOneTouchAppFeedbackManager(OneTouchUploadActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static void injectBackupOnMobileLocalBroadcastHelper(BackupOnMobileQuestionActivity activity,
            LocalBroadcastHelper localBroadcastHelper) {
        activity.localBroadcastHelper = localBroadcastHelper;
    }

    /**
     * The field preferenceManager is typed PreferenceManager2. The same type and field name are
     * used by the OneTouchUploadActivity and SplashLogoActivity injectors.
     */
    public static void injectGetContentPreferenceManager(GetContentActivity activity,
            PreferenceManager2 preferenceManager) {
        activity.preferenceManager = preferenceManager;
    }

    public static void injectRestoreToastFactory(RestoreActivity activity, ToastFactory toastFactory) {
        activity.toastFactory = toastFactory;
    }

    public static void injectGridListPagerMediaFeatureConfiguration(GridListViewPager pager,
            MediaFeatureConfiguration mediaFeatureConfiguration) {
        pager.mediaFeatureConfiguration = mediaFeatureConfiguration;
    }

    public static void injectPickerGridAppFeedbackManager(PickerGridActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    /**
     * The field is named localBroadcastManager but holds a LocalBroadcastHelper. This is the same
     * type that injectBackupOnMobileLocalBroadcastHelper stores under localBroadcastHelper.
     */
    public static void injectAccountPropertiesLocalBroadcastManager(AccountPropertiesActivity activity,
            LocalBroadcastHelper localBroadcastManager) {
        activity.localBroadcastManager = localBroadcastManager;
    }

    public static void injectOneTouchPreferenceManager(OneTouchUploadActivity activity,
            PreferenceManager2 preferenceManager) {
        activity.preferenceManager = preferenceManager;
    }

    public static void injectUploadDownloadToastFactory(UploadDownloadStatusActivity activity,
            ToastFactory toastFactory) {
        activity.toastFactory = toastFactory;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryQueryLogicHelper(
            GalleryViewActivity<T> activity, QueryLogicHelper queryLogicHelper) {
        activity.queryLogicHelper = queryLogicHelper;
    }

    public static void injectPickerSongsAppFeedbackManager(PickerSongsActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryLocalFileDao(GalleryViewActivity<T> activity,
            LocalFileDao localFileDao) {
        activity.localFileDao = localFileDao;
    }

    public static void injectSplashLogoPreferenceManager(SplashLogoActivity activity,
            PreferenceManager2 preferenceManager) {
        activity.preferenceManager = preferenceManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryOpenItemActionCreator(
            GalleryViewActivity<T> activity, OpenItemActionCreator openItemActionCreator) {
        activity.openItemActionCreator = openItemActionCreator;
    }

    public static void injectItemsBackupRcsSupportChecker(ItemsBackupScreenActivity activity,
            RcsSupportChecker rcsSupportChecker) {
        activity.rcsSupportChecker = rcsSupportChecker;
    }

    public static void injectSplashLogoAppFeedbackManager(SplashLogoActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryViewerPresenter(GalleryViewActivity<T> activity,
            ViewerPresenter viewerPresenter) {
        activity.viewerPresenter = viewerPresenter;
    }

    /**
     * AbstractLauncherActivity keeps its PreferencesEndPoint in the prefixed field
     * mPreferencesEndPoint. The other activities and pagers here use preferencesEndPoint, so any
     * rename has to follow the declaration in each class.
     */
    public static void injectLauncherPreferencesEndPoint(AbstractLauncherActivity activity,
            PreferencesEndPoint mPreferencesEndPoint) {
        activity.mPreferencesEndPoint = mPreferencesEndPoint;
    }

    public static void injectUploadDownloadUploadQueue(UploadDownloadStatusActivity activity, UploadQueue uploadQueue) {
        activity.uploadQueue = uploadQueue;
    }

    public static void injectBaseFilePlaylistEndPointProvider(BaseFileActivity activity,
            javax.inject.Provider<PlaylistEndPoint> playlistEndPointProvider) {
        activity.playlistEndPointProvider = playlistEndPointProvider;
    }

    public static void injectUploadDownloadAppFeedbackManager(UploadDownloadStatusActivity activity,
            AppFeedbackManager appFeedbackManager) {
        activity.appFeedbackManager = appFeedbackManager;
    }

    public static void injectBaseFilePreferencesHelper(BaseFileActivity activity, PreferencesHelper preferencesHelper) {
        activity.preferencesHelper = preferencesHelper;
    }

    public static void injectRestoreOptionsFontCache(RestoreOptionsActivity activity, FontCache fontCache) {
        activity.fontCache = fontCache;
    }

    public static void injectArtistPagerPreferencesEndPoint(ArtistViewPager pager,
            PreferencesEndPoint preferencesEndPoint) {
        pager.preferencesEndPoint = preferencesEndPoint;
    }

    /**
     * WifiPauseProgressPresenter and PausedStatusTextProvider are used without imports, so they
     * belong to this package.
     */
    public static void injectUploadDownloadWifiPauseProgressPresenter(UploadDownloadStatusActivity activity,
            WifiPauseProgressPresenter wifiPauseProgressPresenter) {
        activity.wifiPauseProgressPresenter = wifiPauseProgressPresenter;
    }

    public static void injectGridListPagerPresenter(GridListViewPager pager, PagerPresenter pagerPresenter) {
        pager.pagerPresenter = pagerPresenter;
    }

    public static void injectGetContentAppUpdateHandler(GetContentActivity activity, AppUpdateHandler appUpdateHandler) {
        activity.appUpdateHandler = appUpdateHandler;
    }

    /**
     * The field is named loggingHelper but holds a LogWriterConfig.
     */
    public static void injectLoggingHelper(BaseActivity activity, LogWriterConfig loggingHelper) {
        activity.loggingHelper = loggingHelper;
    }

    public static void injectPlayNowContextMenuHelper(PlayNowActivity activity, ContextMenuHelper contextMenuHelper) {
        activity.contextMenuHelper = contextMenuHelper;
    }

    public static void injectGridListPagerPreferencesEndPoint(GridListViewPager pager,
            PreferencesEndPoint preferencesEndPoint) {
        pager.preferencesEndPoint = preferencesEndPoint;
    }

    public static void injectUploadDownloadUploadStatusUiUpdater(UploadDownloadStatusActivity activity,
            UploadStatusUiUpdater uploadStatusUiUpdater) {
        activity.uploadStatusUiUpdater = uploadStatusUiUpdater;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryRequestBuilder(GalleryViewActivity<T> activity,
            RequestBuilder requestBuilder) {
        activity.requestBuilder = requestBuilder;
    }

    public static void injectOneTouchAppUpdateHandler(OneTouchUploadActivity activity,
            AppUpdateHandler appUpdateHandler) {
        activity.appUpdateHandler = appUpdateHandler;
    }

    public static void injectLogoutUtil(BaseActivity activity, LogoutUtil logoutUtil) {
        activity.logoutUtil = logoutUtil;
    }

    public static void injectSongsContextMenuHelper(SongsActivity activity, ContextMenuHelper contextMenuHelper) {
        activity.contextMenuHelper = contextMenuHelper;
    }

    public static void injectItemsBackupPreferencesEndPoint(ItemsBackupScreenActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    public static void injectScreenshotsAlbumFeatureConfiguration(BaseActivity activity,
            ScreenshotsAlbumFeatureConfiguration screenshotsAlbumFeatureConfiguration) {
        activity.screenshotsAlbumFeatureConfiguration = screenshotsAlbumFeatureConfiguration;
    }

    public static void injectMainMenuAutoRestoreService(MainMenuActivity activity,
            AutoRestoreService autoRestoreService) {
        activity.autoRestoreService = autoRestoreService;
    }

    public static void injectAllFilesQueryLogicHelper(AllFilesActivity activity, QueryLogicHelper queryLogicHelper) {
        activity.queryLogicHelper = queryLogicHelper;
    }

    public static void injectMusicPagerPreferencesEndPoint(MusicViewPager pager,
            PreferencesEndPoint preferencesEndPoint) {
        pager.preferencesEndPoint = preferencesEndPoint;
    }

    public static void injectSplashConnectingDownloadEndPoint(SplashConnectingActivity activity,
            DownloadEndPoint downloadEndPoint) {
        activity.downloadEndPoint = downloadEndPoint;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDialogTaskFactory(
            GalleryViewActivity<T> activity, DialogTaskFactory dialogTaskFactory) {
        activity.dialogTaskFactory = dialogTaskFactory;
    }

    public static void injectRestoreAutoRestoreService(RestoreActivity activity, AutoRestoreService autoRestoreService) {
        activity.autoRestoreService = autoRestoreService;
    }

    /**
     * The parameter is named launcher, but it is stored in the field activityLauncher.
     */
    public static void injectMainMenuActivityLauncher(MainMenuActivity activity, ActivityLauncher launcher) {
        activity.activityLauncher = launcher;
    }

    public static void injectGridGroupDescriptionItemManager(GridActivity activity,
            GroupDescriptionItemManager groupDescriptionItemManager) {
        activity.groupDescriptionItemManager = groupDescriptionItemManager;
    }

    public static void injectOneTouchPreferencesEndPoint(OneTouchUploadActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    public static void injectLauncherVaultSyncManager(AbstractLauncherActivity activity,
            VaultSyncManager mVaultSyncManager) {
        activity.mVaultSyncManager = mVaultSyncManager;
    }

    public static void injectOneTouchScreenshotsIdentifier(OneTouchUploadActivity activity,
            ScreenshotsIdentifier screenshotsIdentifier) {
        activity.screenshotsIdentifier = screenshotsIdentifier;
    }

    public static void injectBetaLabFeatureConfiguration(BaseActivity activity,
            BetaLabFeatureConfiguration betaLabFeatureConfiguration) {
        activity.betaLabFeatureConfiguration = betaLabFeatureConfiguration;
    }

    /**
     * BaseActivity stores this under mGroupDescriptionItemManager.
     * injectGridGroupDescriptionItemManager writes groupDescriptionItemManager on GridActivity
     * instead. The two fields are set independently, and calling one injector leaves the other
     * field untouched.
     */
    public static void injectGroupDescriptionItemManager(BaseActivity activity,
            GroupDescriptionItemManager mGroupDescriptionItemManager) {
        activity.mGroupDescriptionItemManager = mGroupDescriptionItemManager;
    }

    public static void injectPlayNowPreferencesEndPoint(PlayNowActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    public static void injectWarningFactory(BaseActivity activity, WarningFactory mWarningFactory) {
        activity.mWarningFactory = mWarningFactory;
    }

    public static void injectGridListPagerViewingModeHelper(GridListViewPager pager,
            ViewingModeHelper viewingModeHelper) {
        pager.viewingModeHelper = viewingModeHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryDeviceInfo(GalleryViewActivity<T> activity,
            DeviceInfo deviceInfo) {
        activity.deviceInfo = deviceInfo;
    }

    public static void injectSongsListModel(SongsActivity activity, SongsListModel songsListModel) {
        activity.songsListModel = songsListModel;
    }

    /**
     * A Handler delivers its messages on the Looper it was created with. The instance passed here
     * therefore decides which thread runs whatever SplashLogoActivity posts through this field.
     */
    public static void injectSplashLogoHandler(SplashLogoActivity activity, Handler handler) {
        activity.handler = handler;
    }

    public static void injectRestorePreferencesEndPoint(RestoreActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    /**
     * BaseActivity keeps its WifiStatusProvider in mWifiStatusProvider. The injectors for
     * OneTouchUploadActivity and RestoreActivity write a field named wifiStatusProvider instead.
     * These are different field names, and each injector writes only its own.
     */
    public static void injectWifiStatusProvider(BaseActivity activity, WifiStatusProvider mWifiStatusProvider) {
        activity.mWifiStatusProvider = mWifiStatusProvider;
    }

    public static void injectGridListPagerViewingStateManager(GridListViewPager pager,
            ViewingStateManager viewingStateManager) {
        pager.viewingStateManager = viewingStateManager;
    }

    public static void injectListDisplayHelper(ListActivity activity, DisplayHelper displayHelper) {
        activity.displayHelper = displayHelper;
    }

    public static void injectConnectionsPagerConnectionsHelper(ConnectionsViewPager pager,
            ConnectionsHelper connectionsHelper) {
        pager.connectionsHelper = connectionsHelper;
    }

    public static void injectStandAlonePreferencesEndPoint(StandAloneMainMenuActivity activity,
            PreferencesEndPoint preferencesEndPoint) {
        activity.preferencesEndPoint = preferencesEndPoint;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryWindowManager(GalleryViewActivity<T> activity,
            WindowManager windowManager) {
        activity.windowManager = windowManager;
    }

    public static void injectMainMenuViewingStateManager(MainMenuActivity activity,
            ViewingStateManager viewingStateManager) {
        activity.viewingStateManager = viewingStateManager;
    }

    public static void injectLauncherCastController(AbstractLauncherActivity activity, CastController castController) {
        activity.castController = castController;
    }

    public static void injectStoryDemoApiConfigManager(StoryDemoActivity activity, ApiConfigManager apiConfigManager) {
        activity.apiConfigManager = apiConfigManager;
    }

    public static void injectOneTouchAppModeChecker(OneTouchUploadActivity activity, AppModeChecker appModeChecker) {
        activity.appModeChecker = appModeChecker;
    }

    public static void injectPhotoPrintShopHelper(PhotoPrintShopActivity activity, PrintShopHelper printShopHelper) {
        activity.printShopHelper = printShopHelper;
    }

    public static void injectGridListPagerMenuStateHelper(GridListViewPager pager, MenuStateHelper menuStateHelper) {
        pager.menuStateHelper = menuStateHelper;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryPrintConfiguration(
            GalleryViewActivity<T> activity, PrintConfiguration printConfiguration) {
        activity.printConfiguration = printConfiguration;
    }

    /**
     * CastSessionActivity and AbstractLauncherActivity each get their own castController field,
     * and this class does not tie them to one instance.
     */
    public static void injectCastSessionCastController(CastSessionActivity activity, CastController castController) {
        activity.castController = castController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryNotificationController(
            GalleryViewActivity<T> activity, NotificationController notificationController) {
        activity.notificationController = notificationController;
    }

    public static void injectSplashConnectingAppModeChecker(SplashConnectingActivity activity,
            AppModeChecker appModeChecker) {
        activity.appModeChecker = appModeChecker;
    }

    public static void injectMainMenuMenuStateHelper(MainMenuActivity activity, MenuStateHelper menuStateHelper) {
        activity.menuStateHelper = menuStateHelper;
    }

    public static void injectPhotoPrintConfiguration(PhotoPrintShopActivity activity,
            PrintConfiguration printConfiguration) {
        activity.printConfiguration = printConfiguration;
    }

    public static void injectCreateSlideshowCastPresenter(CreateSlideshowActivity activity, CastPresenter castPresenter) {
        activity.castPresenter = castPresenter;
    }

    public static void injectMainMenuNotificationController(MainMenuActivity activity,
            NotificationController notificationController) {
        activity.notificationController = notificationController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryIntentBuilder(GalleryViewActivity<T> activity,
            IntentBuilder intentBuilder) {
        activity.intentBuilder = intentBuilder;
    }

    /**
     * The parameter is named manager, but it is stored in ratingManager.
     */
    public static void injectMainMenuRatingManager(MainMenuActivity activity, RatingManager manager) {
        activity.ratingManager = manager;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryFileEndPoint(GalleryViewActivity<T> activity,
            FileEndPoint fileEndPoint) {
        activity.fileEndPoint = fileEndPoint;
    }

    public static void injectBaseFileDisplayFeatureHelper(BaseFileActivity activity,
            DisplayFeatureHelper displayFeatureHelper) {
        activity.displayFeatureHelper = displayFeatureHelper;
    }

    public static void injectCreateSlideshowCastManager(CreateSlideshowActivity activity, CastManager castManager) {
        activity.castManager = castManager;
    }

    public static void injectUploadDownloadNotificationController(UploadDownloadStatusActivity activity,
            NotificationController notificationController) {
        activity.notificationController = notificationController;
    }

    public static <T extends AbstractDescriptionItem> void injectGalleryRemoteDescriptionFactory(
            GalleryViewActivity<T> activity, RemoteDescriptionFactory remoteDescriptionFactory) {
        activity.remoteDescriptionFactory = remoteDescriptionFactory;
    }

    public static void injectOneTouchFileEndPoint(OneTouchUploadActivity activity, FileEndPoint fileEndPoint) {
        activity.fileEndPoint = fileEndPoint;
    }

    public static void injectGridDisplayFeatureHelper(GridActivity activity, DisplayFeatureHelper displayFeatureHelper) {
        activity.displayFeatureHelper = displayFeatureHelper;
    }

    public static void injectResourceBoundResources(ResourceBoundActivity activity, Resources resources) {}

    public static void injectSplashConnectingResources(SplashConnectingActivity activity, Resources resources) {}

    public static void injectBaseFileUnsupportedItemsHandlerProvider(BaseFileActivity activity,
            javax.inject.Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider) {}

    public static void injectGetContentLauncher(GetContentActivity activity, ActivityLauncher2 launcher) {}

    public static void injectOneTouchLauncher(OneTouchUploadActivity activity, ActivityLauncher2 launcher) {}

    public static void injectAllFilesSearchManager(AllFilesActivity activity, SearchManager manager) {}

    public static void injectConnectionsPagerDisplayHelper(ConnectionsViewPager pager, DisplayHelper displayHelper) {}

    public static void injectArtistPagerSearchManager(ArtistViewPager pager, SearchManager manager) {}

    public static void injectConnectionsPagerSearchManager(ConnectionsViewPager pager, SearchManager manager) {}

    public static void injectGridSearchManager(GridActivity activity, SearchManager manager) {}

    public static void injectGridStoryDescriptionCache(GridActivity activity,
            StoryDescriptionCache storyDescriptionCache) {}

    public static void injectRenameStoryDisplayHelper(RenameStoryActivity activity, DisplayHelper displayHelper) {}

    public static void injectListSearchManager(ListActivity activity, SearchManager manager) {}

    public static <T extends AbstractDescriptionItem> void injectGalleryStoryBuilder(GalleryViewActivity<T> activity,
            StoryBuilder storyBuilder) {}

    public static void injectMusicPagerSearchManager(MusicViewPager pager, SearchManager manager) {}

    public static void injectBaseFileConverterUtil(BaseFileActivity activity, ConverterUtil converterUtil) {}

    public static void injectDefaultSmsBackupManager(RestoreSetDefaultSmsAppQuestionActivity activity,
            BackupManager backupManager) {}

    public static void injectGridMediaActionsHandler(GridActivity activity, MediaActionsHandler mediaActionsHandler) {}

    public static void injectRestoreOptionsDialogFactory(RestoreOptionsActivity activity, DialogFactory dialogFactory) {}

    public static void injectGridListPagerWidgetHelper(GridListViewPager pager, WidgetHelper widgetHelper) {}

    public static void injectMusicPagerWidgetHelper(MusicViewPager pager, WidgetHelper widgetHelper) {}

    public static void injectMainMenuPrintShopHelper(MainMenuActivity activity, PrintShopHelper printShopHelper) {}

    public static void injectGridThreadFactory(GridActivity activity, ThreadFactory factory) {}

    public static void injectBaseFileThumbnailCacheManagerProvider(BaseFileActivity activity,
            javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {}

    public static void injectRenameStoryToastFactory(RenameStoryActivity activity, ToastFactory toastFactory) {}

    public static void injectArtistPagerFontCache(ArtistViewPager pager, FontCache fontCache) {}

    public static void injectConnectionsPagerFontCache(ConnectionsViewPager pager, FontCache fontCache) {}

    public static void injectGridListPagerFontCache(GridListViewPager pager, FontCache fontCache) {}

    public static void injectMusicPagerFontCache(MusicViewPager pager, FontCache fontCache) {}

    public static void injectStoryDemoConfig(StoryDemoActivity activity, StoryDemoConfig storyDemoConfig) {}

    public static void injectGetContentActivityLauncher(GetContentActivity activity, ActivityLauncher launcher) {}

    public static <T extends AbstractDescriptionItem> void injectGalleryAdHocDownloader(GalleryViewActivity<T> activity,
            AdHocDownloader downloader) {}

    public static void injectConnectionsPagerInputMethodManager(ConnectionsViewPager pager,
            InputMethodManager manager) {}

    public static <T extends AbstractDescriptionItem> void injectGalleryImageHelper(GalleryViewActivity<T> activity,
            ImageHelper imageHelper) {}

    public static void injectConnectionsPagerIntentFactory(ConnectionsViewPager pager, IntentFactory intentFactory) {}
}
