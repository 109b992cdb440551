/*
 * Connects dependencies to the music player classes. As a dagger MembersInjector for
 * MiniMusicPlayerFragment, the constructor keeps two providers, and injectMembers fills only that
 * fragment's appPreferences and playNowListProvider from them. Every other field, including those
 * the mini player inherits from MusicPlayerFragment, is left to the static setters below.
 * MiniMusicPlayerFragment reads appPreferences from onAttach onward, so injectMembers has to run
 * before the fragment is attached.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.app.ActivityManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.adapters.PlayNowAdapterFactory;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PowerAwareService;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import app.options.Options;
import com.minonia.android.share.api.ShareOperations;

import app.platform.tools.android.compat.LooperUtils;
import app.graphics.bitmap.BitmapConverter;
import app.toast.ToastMaker;

/**
 * Static setters, each assigning one dependency to one field of MusicService, MusicPlayerFragment,
 * MiniMusicPlayerFragment, MusicIntentReceiver or RecentlyPlayedSongsFragment. None checks for
 * null or for an earlier value, so a later call replaces the field. The parameter type decides
 * what a field holds, whatever the field is named.
 */
public final class MusicPlayerInjector implements dagger.MembersInjector<MiniMusicPlayerFragment> {

    /**
     * Asked once per injectMembers call; the fragment keeps the store this returned, not the
     * provider.
     */
    private final javax.inject.Provider<PreferencesStore> miniPlayerPreferencesProvider;
    /**
     * Handed over as the provider itself, so MiniMusicPlayerFragment.onResume fetches a
     * PlayNowHandler with get() on each resume where LANDSCAPE is stored.
     */
    private final javax.inject.Provider<PlayNowHandler> miniPlayerPlayNowListProvider;

    public MusicPlayerInjector(
            javax.inject.Provider<PreferencesStore> miniPlayerPreferencesProvider,
            javax.inject.Provider<PlayNowHandler> miniPlayerPlayNowListProvider) {
        this.miniPlayerPreferencesProvider = miniPlayerPreferencesProvider;
        this.miniPlayerPlayNowListProvider = miniPlayerPlayNowListProvider;
    }

    @Override
    public void injectMembers(MiniMusicPlayerFragment instance) {
        // The two setters write independent fields, so their order does not matter. Together they
        // cover every field MiniMusicPlayerFragment declares except the animations and
        // lastOrientation, which the fragment sets itself.
        injectMiniPlayerAppPreferences(instance, this.miniPlayerPreferencesProvider.get());
        injectMiniPlayerPlayNowListProvider(instance, this.miniPlayerPlayNowListProvider);
    }

    public static void injectServiceDeviceState(MusicService arg, BackupManager backupManager) {
        // In this class MusicService receives its BackupManager only through this setter, despite
        // the method's name.
        arg.backupManager = backupManager;
    }

    public static void injectServicePlayerBroadcaster(MusicService arg, PreferencesStore preferencesStore) {
        // PreferencesStore is also set on the mini player, on MusicPlayerFragment and twice on
        // RecentlyPlayedSongsFragment, each by its own setter, so they share one store only when
        // callers pass the same instance.
        arg.preferencesStore = preferencesStore;
    }

    public static void injectMiniPlayerAppPreferences(MiniMusicPlayerFragment arg, PreferencesStore preferencesStore) {
        // appPreferences is read in onAttach, onResume, onClick, onSharedPreferenceChanged and the
        // orientation logic; left null, the fragment fails at the listener registration in
        // onAttach.
        arg.appPreferences = preferencesStore;
    }

    public static void injectMiniPlayerPlayNowListProvider(MiniMusicPlayerFragment arg, javax.inject.Provider<PlayNowHandler> playNowListProvider) {
        // The provider itself is kept; MiniMusicPlayerFragment calls get().isPlayNowEmpty() on it
        // each time onResume finds LANDSCAPE stored.
        arg.playNowListProvider = playNowListProvider;
    }

    public static void injectFragmentTransferManager(MusicPlayerFragment arg, RequestBuilder transferManager) {
        // A MiniMusicPlayerFragment is a MusicPlayerFragment, so this and every other Fragment
        // setter also accept the mini player.
        arg.requestBuilder = transferManager;
    }

    public static void injectFragmentDownloadAction(MusicPlayerFragment arg, DownloadAction downloadAction) {
        // DownloadAction also reaches RecentlyPlayedSongsFragment as actionHandler; each fragment
        // keeps its own reference.
        arg.downloadAction = downloadAction;
    }

    public static void injectFragmentFeatureFlags(MusicPlayerFragment arg, AtpAuthService atpAuthService) {
        // AtpAuthService goes to this field, to MusicService.atpAuthService and to
        // RecentlyPlayedSongsFragment.atpAuthService through three separate setters.
        arg.atpAuthService = atpAuthService;
    }

    public static void injectFragmentAnalyticsTracker(MusicPlayerFragment arg, AnalyticsService analyticsTracker) {
        // Both fragment types keep their AnalyticsService in analyticsTracker, while MusicService
        // keeps its own in analytics.
        arg.analyticsTracker = analyticsTracker;
    }

    public static void injectFragmentHandlerProvider(MusicPlayerFragment arg, MessageLooperThread handlerProvider) {
        // Stores a MessageLooperThread; the handler field that MiniMusicPlayerFragment posts
        // through is not set by this class.
        arg.handlerProvider = handlerProvider;
    }

    public static void injectFragmentProgressDialogController(MusicPlayerFragment arg, DialogFactory progressDialogController) {
        // RecentlyPlayedSongsFragment receives the same DialogFactory type into dialogFactory.
        arg.progressDialogController = progressDialogController;
    }

    public static void injectFragmentPermissionChecker(MusicPlayerFragment arg, PowerAwareService permissionChecker) {
        // PowerAwareService is also set on RecentlyPlayedSongsFragment.permissionChecker.
        arg.permissionChecker = permissionChecker;
    }

    public static void injectFragmentTranscodeDialogFactory(MusicPlayerFragment arg, OpenItemActionCreator transcodeDialogFactory) {
        // OpenItemActionCreator goes to three places: this field,
        // MusicService.openItemActionCreator and
        // RecentlyPlayedSongsFragment.transcodeDialogFactory.
        arg.openItemActionCreator = transcodeDialogFactory;
    }

    public static void injectFragmentFavoriteDialogFactory(MusicPlayerFragment arg, FavoriteActionFactory favoriteDialogFactory) {
        // The RecentlyPlayedSongsFragment counterpart keeps FavoriteActionFactory under
        // playlistDialogFactory.
        arg.favoriteDialogFactory = favoriteDialogFactory;
    }

    public static void injectFragmentInfoDialogFactory(MusicPlayerFragment arg, OpenItemActionFactory infoDialogFactory) {
        // RecentlyPlayedSongsFragment takes the same OpenItemActionFactory type into its
        // infoDialogFactory.
        arg.infoDialogFactory = infoDialogFactory;
    }

    public static void injectFragmentDeleteDialogFactory(MusicPlayerFragment arg, DeleteActionHandlerFactory deleteDialogFactory) {
        // In this class only MusicPlayerFragment receives a DeleteActionHandlerFactory.
        arg.deleteDialogFactory = deleteDialogFactory;
    }

    public static void injectFragmentPlayerStateProvider(MusicPlayerFragment arg, javax.inject.Provider<PlayNowHandler> playerStateProvider) {
        // A MiniMusicPlayerFragment ends up with two Provider<PlayNowHandler> fields, this one and
        // playNowListProvider; the mini-player code reads only playNowListProvider.
        arg.playerStateProvider = playerStateProvider;
    }

    public static void injectFragmentTaskExecutor(MusicPlayerFragment arg, PlayNowTaskFactory taskExecutor) {
        // MusicService.taskFactory and RecentlyPlayedSongsFragment.taskFactory take the same
        // PlayNowTaskFactory type.
        arg.taskExecutor = taskExecutor;
    }

    public static void injectFragmentAlbumDialogFactory(MusicPlayerFragment arg, AlbumDialogHelperFactory optionsMenuFactory) {
        arg.albumDialogFactory = optionsMenuFactory;
    }

    public static void injectFragmentAdHocDownloader(MusicPlayerFragment arg, AdHocDownloader adHocDownloader) {
        // MusicService.adHocDownloader takes the same AdHocDownloader type through its own setter.
        arg.adHocDownloader = adHocDownloader;
    }

    public static void injectFragmentVaultSyncManager(MusicPlayerFragment arg, VaultSyncManager vaultSyncManager) {
        // RecentlyPlayedSongsFragment receives VaultSyncManager through a separate setter.
        arg.vaultSyncManager = vaultSyncManager;
    }

    /**
     * ConverterUtil is assigned here to timeFormatter and again below to converterUtil. The two
     * fields hold the same instance only if both calls pass it.
     */
    public static void injectFragmentTimeFormatter(MusicPlayerFragment arg, ConverterUtil timeFormatter) {
        arg.timeFormatter = timeFormatter;
    }

    public static void injectFragmentCastController(MusicPlayerFragment arg, CastController castController) {
        // CastController goes to this field, MusicService.castController and
        // RecentlyPlayedSongsFragment.castConnector; CastAwareMediaPlayer gets its controller only
        // through its constructor.
        arg.castController = castController;
    }

    public static void injectFragmentThumbnailRetryHash(MusicPlayerFragment arg, ThumbnailRetryHash thumbnailRetryHash) {
        // MusicService keeps a ThumbnailRetryHash too, set by injectServiceThumbnailRetryHash.
        arg.thumbnailRetryHash = thumbnailRetryHash;
    }

    public static void injectFragmentSettingsProvider(MusicPlayerFragment arg, ConverterUtil converterUtil) {
        // RecentlyPlayedSongsFragment keeps a ConverterUtil as well, under utilWrapper.
        arg.converterUtil = converterUtil;
    }

    public static void injectFragmentPrivateFolderHelper(MusicPlayerFragment arg, PrivateFolderActions privateFolderHelper) {
        arg.privateFolderHelper = privateFolderHelper;
    }

    public static void injectFragmentPlaylistPickerHelper(MusicPlayerFragment arg, Options playlistPickerHelper) {
        // Options also goes to MusicService.options and
        // RecentlyPlayedSongsFragment.playlistPickerHelper.
        arg.playlistPickerHelper = playlistPickerHelper;
    }

    public static void injectFragmentMediaRepository(MusicPlayerFragment arg, ShareOperations mediaRepository) {
        // RecentlyPlayedSongsFragment keeps the same ShareOperations type as shareHandler.
        arg.shareOperations = mediaRepository;
    }

    public static void injectFragmentTypefaceFactory(MusicPlayerFragment arg, FontCache typefaceFactory) {
        arg.typefaceFactory = typefaceFactory;
    }

    public static void injectFragmentResourceProvider(MusicPlayerFragment arg, FontNames resourceProvider) {
        arg.fontNames = resourceProvider;
    }

    public static void injectFragmentImageLoader(MusicPlayerFragment arg, PictureHelper imageLoader) {
        // PictureHelper also goes to MusicService.bitmapLoader.
        arg.imageLoader = imageLoader;
    }

    public static void injectFragmentThumbnailFactory(MusicPlayerFragment arg, LocalCacheValidatorFactory thumbnailFactory) {
        // MusicService.localCacheValidatorFactory takes the same LocalCacheValidatorFactory type.
        arg.thumbnailFactory = thumbnailFactory;
    }

    public static void injectFragmentBundleHelper(MusicPlayerFragment arg, ItemBundleHelper bundleHelper) {
        // A fixed ItemBundleHelper instance, unlike the provider set just below.
        arg.bundleHelper = bundleHelper;
    }

    public static void injectFragmentBundleHelperProvider(MusicPlayerFragment arg, javax.inject.Provider<ItemBundleHelper> bundleHelperProvider) {
        // The fragment thus holds both an ItemBundleHelper and a provider of them; whether get()
        // returns that same instance depends on the provider's binding.
        arg.bundleHelperProvider = bundleHelperProvider;
    }

    public static void injectFragmentPreferenceStore(MusicPlayerFragment arg, PreferencesStore preferencesStore) {
        // The mini player inherits this field beside its own appPreferences; injectMembers fills
        // only appPreferences, and the mini-player code reads only that one.
        arg.preferenceStore = preferencesStore;
    }

    /**
     * These setters take a MusicService.
     */
    public static void injectServiceThumbnailRetryHash(MusicService arg, ThumbnailRetryHash thumbnailRetryHash) {
        // Each MusicService setter writes one field and reads nothing, so they may run in any
        // order.
        arg.thumbnailRetryHash = thumbnailRetryHash;
    }

    public static void injectServiceWarningPolicy(MusicService arg, ActivityRuntimeState warningPolicy) {
        arg.activityRuntimeState = warningPolicy;
    }

    public static void injectServiceThumbnailCacheManagerProvider(MusicService arg, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
        // The provider is kept rather than a ThumbnailCacheManager, so instances are obtained when
        // MusicService calls get().
        arg.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    }

    public static void injectServiceThumbnailNotifier(MusicService arg, LocalFileDao thumbnailNotifier) {
        // Stores a LocalFileDao.
        arg.localFileDao = thumbnailNotifier;
    }

    public static void injectServiceUserProvider(MusicService arg, ServiceLevelSource userProvider) {
        // Stores a ServiceLevelSource in serviceLevelSource.
        arg.serviceLevelSource = userProvider;
    }

    public static void injectServiceActivityLauncher(MusicService arg, Options options) {
        arg.options = options;
    }

    public static void injectServiceAppFeedback(MusicService arg, AppFeedbackManager appFeedback) {
        arg.appFeedback = appFeedback;
    }

    public static void injectServiceAudioManager(MusicService arg, AudioManager audioManager) {
        // AudioManager and WifiManager below are Android system services handed in from outside.
        arg.audioManager = audioManager;
    }

    public static void injectServiceBitmapLoader(MusicService arg, PictureHelper bitmapLoader) {
        arg.bitmapLoader = bitmapLoader;
    }

    public static void injectServiceDialogHelper(MusicService arg, OpenItemActionCreator dialogHelper) {
        arg.openItemActionCreator = dialogHelper;
    }

    public static void injectServiceAppEventLogger(MusicService arg, BitmapConverter appEventLogger) {
        // Stores a BitmapConverter in bitmapConverter.
        arg.bitmapConverter = appEventLogger;
    }

    public static void injectServiceNotificationManager(MusicService arg, NotificationController notificationManager) {
        arg.notificationManager = notificationManager;
    }

    public static void injectServiceAtpAuthService(MusicService arg, AtpAuthService atpAuthService) {
        arg.atpAuthService = atpAuthService;
    }

    public static void injectServiceItemBundleHelper(MusicService arg, ItemBundleHelper bundleHelper) {
        // MusicService keeps a single ItemBundleHelper here and, through
        // injectServiceBundleHelperProvider, a provider of them as well.
        arg.itemBundleHelper = bundleHelper;
    }

    public static void injectServiceAdHocDownloader(MusicService arg, AdHocDownloader mAdHocDownloader) {
        arg.adHocDownloader = mAdHocDownloader;
    }

    public static void injectServiceLocalCacheValidatorFactory(MusicService arg, LocalCacheValidatorFactory localCacheValidatorFactory) {
        arg.localCacheValidatorFactory = localCacheValidatorFactory;
    }

    public static void injectServiceDownloadRequestFactory(MusicService arg, LooperUtils downloadRequestFactory) {
        // Stores a LooperUtils in looperUtils.
        arg.looperUtils = downloadRequestFactory;
    }

    public static void injectServiceBundleHelperProvider(MusicService arg, javax.inject.Provider<ItemBundleHelper> bundleHelperProvider) {
        arg.bundleHelperProvider = bundleHelperProvider;
    }

    public static void injectServiceTaskFactory(MusicService arg, PlayNowTaskFactory playNowTaskFactory) {
        arg.taskFactory = playNowTaskFactory;
    }

    public static void injectServiceTelephonyState(MusicService arg, TelephonyState telephonyState) {
        arg.telephonyState = telephonyState;
    }

    public static void injectServiceLogger(MusicService arg, Logger logger) {
        arg.logger = logger;
    }

    public static void injectServiceConnectivityChecker(MusicService arg, WifiStatusProvider connectivityChecker) {
        arg.connectivityChecker = connectivityChecker;
    }

    public static void injectServiceApiConfigManager(MusicService arg, ApiConfigManager apiConfigManager) {
        arg.apiConfigManager = apiConfigManager;
    }

    public static void injectServiceCastController(MusicService arg, CastController castController) {
        // MiniMusicPlayerFragment.onClick calls pauseCasting() on this field when the service has
        // no notification, so it must be set before the close button can be pressed.
        arg.castController = castController;
    }

    public static void injectServiceAnalytics(MusicService arg, AnalyticsService analytics) {
        arg.analytics = analytics;
    }

    public static void injectServiceToaster(MusicService arg, ToastMaker toaster) {
        arg.toaster = toaster;
    }

    public static void injectServiceWifiManager(MusicService arg, WifiManager wifiManager) {
        arg.wifiManager = wifiManager;
    }

    public static void injectServiceNetworkSettings(MusicService arg, AuthTokenStorage authTokenStorage) {
        arg.authTokenStorage = authTokenStorage;
    }

    public static void injectReceiverServiceStateChecker(MusicIntentReceiver arg, FileTypeHelper serviceStateChecker) {
        // onReceive calls isServiceRunning on this, passing activityManager, as soon as injection
        // succeeds, so both must be set.
        arg.serviceStateChecker = serviceStateChecker;
    }

    public static void injectReceiverLogger(MusicIntentReceiver arg, Logger logger) {
        // Used only in sendServiceCommand, to log which start path was taken.
        arg.logger = logger;
    }

    public static void injectReceiverActivityManager(MusicIntentReceiver arg, ActivityManager activityManager) {
        arg.activityManager = activityManager;
    }

    public static void injectReceiverSettings(MusicIntentReceiver arg, ToastMaker toastMaker) {
        // Stores a ToastMaker in toastMaker.
        arg.toastMaker = toastMaker;
    }

    public static void injectReceiverApiConfigManager(MusicIntentReceiver arg, ApiConfigManager apiConfigManager) {
        // sendServiceCommand reads shouldUseStartService() from this to choose between
        // Context.startService and serviceHelper.
        arg.apiConfigManager = apiConfigManager;
    }

    public static void injectReceiverServiceHelper(MusicIntentReceiver arg, ServiceHelper serviceHelper) {
        // Reached only when shouldUseStartService() returns false.
        arg.serviceHelper = serviceHelper;
    }

    /**
     * These setters take a RecentlyPlayedSongsFragment.
     */
    public static void injectRecentlyPlayedTaskFactory(RecentlyPlayedSongsFragment arg, PlayNowTaskFactory taskFactory) {
        // Each RecentlyPlayedSongsFragment setter writes one field and can be called on its own.
        arg.taskFactory = taskFactory;
    }

    public static void injectRecentlyPlayedBundleHelperProvider(RecentlyPlayedSongsFragment arg, javax.inject.Provider<ItemBundleHelper> bundleHelperProvider) {
        // Like the fragment and service, this fragment receives a provider of ItemBundleHelper
        // rather than a single instance.
        arg.bundleHelperProvider = bundleHelperProvider;
    }

    public static void injectRecentlyPlayedMenuHelper(RecentlyPlayedSongsFragment arg, ContextMenuHelper menuHelper) {
        // Only RecentlyPlayedSongsFragment receives a ContextMenuHelper in this class.
        arg.menuHelper = menuHelper;
    }

    public static void injectRecentlyPlayedTranscodeDialogFactory(RecentlyPlayedSongsFragment arg, OpenItemActionCreator transcodeDialogFactory) {
        arg.transcodeDialogFactory = transcodeDialogFactory;
    }

    public static void injectRecentlyPlayedInfoDialogFactory(RecentlyPlayedSongsFragment arg, OpenItemActionFactory infoDialogFactory) {
        arg.infoDialogFactory = infoDialogFactory;
    }

    public static void injectRecentlyPlayedVaultSyncManager(RecentlyPlayedSongsFragment arg, VaultSyncManager vaultSyncManager) {
        arg.vaultSyncManager = vaultSyncManager;
    }

    public static void injectRecentlyPlayedPermissionChecker(RecentlyPlayedSongsFragment arg, PowerAwareService permissionChecker) {
        arg.permissionChecker = permissionChecker;
    }

    public static void injectRecentlyPlayedPlaylistDialogFactory(RecentlyPlayedSongsFragment arg, FavoriteActionFactory playlistDialogFactory) {
        arg.playlistDialogFactory = playlistDialogFactory;
    }

    public static void injectRecentlyPlayedPreferences(RecentlyPlayedSongsFragment arg, PreferencesStore preferences) {
        // preferences and favoritePreferences are both PreferencesStore fields set by separate
        // setters; they hold one store only when both calls pass it.
        arg.preferences = preferences;
    }

    public static void injectRecentlyPlayedShareHandler(RecentlyPlayedSongsFragment arg, ShareOperations shareHandler) {
        arg.shareHandler = shareHandler;
    }

    public static void injectRecentlyPlayedCastConnector(RecentlyPlayedSongsFragment arg, CastController castConnector) {
        arg.castConnector = castConnector;
    }

    public static void injectRecentlyPlayedDialogFactory(RecentlyPlayedSongsFragment arg, DialogFactory dialogFactory) {
        arg.dialogFactory = dialogFactory;
    }

    public static void injectRecentlyPlayedActionHandler(RecentlyPlayedSongsFragment arg, DownloadAction actionHandler) {
        arg.actionHandler = actionHandler;
    }

    public static void injectRecentlyPlayedUtilWrapper(RecentlyPlayedSongsFragment arg, ConverterUtil utilWrapper) {
        arg.utilWrapper = utilWrapper;
    }

    public static void injectRecentlyPlayedAnalyticsTracker(RecentlyPlayedSongsFragment arg, AnalyticsService analyticsTracker) {
        arg.analyticsTracker = analyticsTracker;
    }

    public static void injectRecentlyPlayedPlaylistPickerHelper(RecentlyPlayedSongsFragment arg, Options playlistPickerHelper) {
        arg.playlistPickerHelper = playlistPickerHelper;
    }

    public static void injectRecentlyPlayedTransportStateHolder(RecentlyPlayedSongsFragment arg, RequestBuilder transportStateHolder) {
        // Both fragment types keep their RequestBuilder in requestBuilder.
        arg.requestBuilder = transportStateHolder;
    }

    public static void injectRecentlyPlayedFavoritePreferences(RecentlyPlayedSongsFragment arg, PreferencesStore preferenceStore) {
        arg.favoritePreferences = preferenceStore;
    }

    public static void injectRecentlyPlayedAdapterFactory(RecentlyPlayedSongsFragment arg, PlayNowAdapterFactory adapterFactory) {
        // Only RecentlyPlayedSongsFragment receives a PlayNowAdapterFactory in this class.
        arg.adapterFactory = adapterFactory;
    }

    public static void injectRecentlyPlayedLayoutInflater(RecentlyPlayedSongsFragment arg, LayoutInflater layoutInflater) {
        // The inflater comes in ready-made; the context it was built from depends on the caller.
        arg.layoutInflater = layoutInflater;
    }

    public static void injectRecentlyPlayedNetworkStateChecker(RecentlyPlayedSongsFragment arg, com.minonia.android.atp.auth.AtpAuthService networkStateChecker) {
        // The same AtpAuthService type as the other two setters, here written to atpAuthService.
        arg.atpAuthService = networkStateChecker;
    }
}
