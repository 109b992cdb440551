package com.minonia.android.search.glue;

import app.permission.base.LocalBroadcastHelper;
import app.collection.task.PlayNowTaskState;
import app.collection.task.PlayNowTaskFactory;
import app.compat.BundleFactory;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.bridato.syncdrive.android.search.PictureDescriptionRetriever;
import com.bridato.syncdrive.android.search.PlaylistDescriptionRetriever;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.bridato.syncdrive.android.ui.util.ShareActionHelper;
import com.minonia.android.dispatchers.alt.AltDispatcherProvider;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryCapabilities;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a new SearchItemActionProviderImpl on every get(). It keeps no
 * instance of its own, so any reuse of the result has to come from the caller.
 */
public final class SearchItemActionProviderFactory implements Factory {
    /**
     * Trace each dependency by its declared Provider type, not the field name. For example,
     * settingsManager holds the Logger provider and searchCache holds the ShareOperations
     * provider.
     */
    private final Provider<com.minonia.android.logging.Logger> settingsManager;
    private final Provider<com.minonia.android.share.api.ShareOperations> searchCache;
    private final Provider<com.bridato.syncdrive.android.model.actions.DownloadAction> actionsProvider;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> bundleHelper;
    private final Provider<PictureDescriptionRetriever> pictureDescriptionRetriever;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory> dialogHelper;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory> dialogFactory;
    private final Provider<com.minonia.android.atp.auth.AtpAuthService> networkProvider;
    private final Provider<app.toast.ToastMaker> analyticsProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> transferUtils;
    private final Provider<com.bridato.syncdrive.android.model.transport.http.RequestBuilder> transportConfig;
    private final Provider<com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper> descriptionProvider;
    private final Provider<com.bridato.syncdrive.android.ui.util.AlbumPickerHelper> pathUtils;
    private final Provider<com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory> viewHelper;
    private final Provider<app.options.Options> storageProvider;
    private final Provider<VaultSyncManager> vaultSyncManager;
    private final Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> memoryCache;
    private final Provider<StoryActivityHandler> tagStore;
    private final Provider<StoryBuilder> storyBuilder;
    private final Provider<ShareActionHelper> viewUtils;
    private final Provider<StoryCapabilities> tagRepository;
    private final Provider<ContextMenuHelper> uiUtils;
    private final Provider<app.albumcreate.AlbumCreator> searchResultProvider;
    private final Provider<StoryDescriptionCache> localDescriptionProvider;
    private final Provider<AlarmIntents> sharedSettings;
    private final Provider<LocalBroadcastHelper> shareFeatureProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;
    private final Provider<PrivateFolderActions> privateFolderProvider;
    private final Provider<UnsupportedItemsHandler> resourceUtils;
    private final Provider<SearchResultsPrinter> searchTagProvider;
    private final Provider<ImageEditorLauncher> searchHistoryProvider;
    private final Provider<PlayNowHandler> networkStatusProvider;
    private final Provider<PhotoPuzzleLauncher> searchSuggestionProvider;
    private final Provider<OpenItemActionFactory> confirmDialogProvider;
    private final Provider<PlayNowTaskState> tagCacheProvider;
    private final Provider<UpdatePlaylistsAlbumsActionFactory> selectionDialogProvider;
    private final Provider<PlaylistDescriptionRetriever> playlistDescriptionRetriever;
    private final Provider<RemoteDescriptionFactory> mediaSourceProvider;
    private final Provider<com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper> fileUtils;
    private final Provider<PlayNowTaskFactory> mediaCacheProvider;
    private final Provider<CastController> castSessionProvider;
    private final Provider<CastPresenter> castPresenterProvider;
    private final Provider<SlideshowManager> castControllerProvider;
    private final Provider<app.album.cache.GalleryIntentBuilder> tagSearchProvider;
    private final Provider<SlideCastDataLoader> castMediaProvider;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory> progressDialogProvider;
    private final Provider<BundleFactory> groupProvider;
    private final Provider<com.minonia.android.injection.providers.SelveTroHelper> syncProvider;
    private final Provider<VaultSyncRequestFactory> vaultSyncCallback;
    private final Provider<AltDispatcherProvider> featureSwitchProvider;

    /**
     * Parameter order differs from field declaration order. settingsManager is the Logger, viewUtils
     * ShareActionHelper, apiConfigManager ApiConfigManager, and so on up to featureSwitchProvider AltDispatcherProvider.
     * Reordering or adding parameters needs the matching change wherever this factory is
     * constructed and in get().
     */
    public SearchItemActionProviderFactory(Provider<com.minonia.android.logging.Logger> settingsManager, Provider<ShareActionHelper> viewUtils, Provider<ApiConfigManager> apiConfigManager, Provider<com.minonia.android.share.api.ShareOperations> searchCache, Provider<ContextMenuHelper> uiUtils, Provider<PictureDescriptionRetriever> pictureDescriptionRetriever, Provider<com.bridato.syncdrive.android.model.actions.DownloadAction> actionsProvider, Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> bundleHelper, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory> dialogHelper, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory> dialogFactory, Provider<com.minonia.android.atp.auth.AtpAuthService> networkProvider, Provider<app.toast.ToastMaker> analyticsProvider, Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> transferUtils, Provider<com.bridato.syncdrive.android.model.transport.http.RequestBuilder> transportConfig, Provider<com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper> descriptionProvider, Provider<com.bridato.syncdrive.android.ui.util.AlbumPickerHelper> pathUtils, Provider<com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory> viewHelper, Provider<app.options.Options> storageProvider, Provider<VaultSyncManager> vaultSyncManager, Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> memoryCache, Provider<StoryCapabilities> tagRepository, Provider<StoryBuilder> storyBuilder, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> dialogFactoryProvider, Provider<StoryActivityHandler> tagStore, Provider<app.albumcreate.AlbumCreator> searchResultProvider, Provider<StoryDescriptionCache> localDescriptionProvider, Provider<AlarmIntents> sharedSettings, Provider<LocalBroadcastHelper> shareFeatureProvider, Provider<AppFeedbackManager> feedbackProvider, Provider<PrivateFolderActions> privateFolderProvider, Provider<UnsupportedItemsHandler> resourceUtils, Provider<SearchResultsPrinter> searchTagProvider, Provider<ImageEditorLauncher> searchHistoryProvider, Provider<PhotoPuzzleLauncher> searchSuggestionProvider, Provider<PlayNowHandler> networkStatusProvider, Provider<OpenItemActionFactory> confirmDialogProvider, Provider<PlayNowTaskState> tagCacheProvider, Provider<UpdatePlaylistsAlbumsActionFactory> selectionDialogProvider, Provider<PlaylistDescriptionRetriever> playlistDescriptionRetriever, Provider<RemoteDescriptionFactory> mediaSourceProvider, Provider<com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper> fileUtils, Provider<PlayNowTaskFactory> mediaCacheProvider, Provider<CastController> castSessionProvider, Provider<CastPresenter> castPresenterProvider, Provider<SlideshowManager> castControllerProvider, Provider<app.album.cache.GalleryIntentBuilder> tagSearchProvider, Provider<SlideCastDataLoader> castMediaProvider, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory> progressDialogProvider, Provider<BundleFactory> groupProvider, Provider<com.minonia.android.injection.providers.SelveTroHelper> syncProvider, Provider<VaultSyncRequestFactory> vaultSyncCallback, Provider<AltDispatcherProvider> featureSwitchProvider) {
        // Providers are stored as given with no null check. A null provider only fails later, when
        // get() dereferences it.
        this.settingsManager = settingsManager;
        this.viewUtils = viewUtils;
        this.apiConfigManager = apiConfigManager;
        this.searchCache = searchCache;
        this.uiUtils = uiUtils;
        this.pictureDescriptionRetriever = pictureDescriptionRetriever;
        this.actionsProvider = actionsProvider;
        this.bundleHelper = bundleHelper;
        this.dialogHelper = dialogHelper;
        this.dialogFactory = dialogFactory;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
        this.transferUtils = transferUtils;
        this.transportConfig = transportConfig;
        this.descriptionProvider = descriptionProvider;
        this.pathUtils = pathUtils;
        this.viewHelper = viewHelper;
        this.storageProvider = storageProvider;
        this.vaultSyncManager = vaultSyncManager;
        this.memoryCache = memoryCache;
        this.tagRepository = tagRepository;
        this.storyBuilder = storyBuilder;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.tagStore = tagStore;
        this.searchResultProvider = searchResultProvider;
        this.localDescriptionProvider = localDescriptionProvider;
        this.sharedSettings = sharedSettings;
        this.shareFeatureProvider = shareFeatureProvider;
        this.feedbackProvider = feedbackProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.resourceUtils = resourceUtils;
        this.searchTagProvider = searchTagProvider;
        this.searchHistoryProvider = searchHistoryProvider;
        this.searchSuggestionProvider = searchSuggestionProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.confirmDialogProvider = confirmDialogProvider;
        this.tagCacheProvider = tagCacheProvider;
        this.selectionDialogProvider = selectionDialogProvider;
        this.playlistDescriptionRetriever = playlistDescriptionRetriever;
        this.mediaSourceProvider = mediaSourceProvider;
        this.fileUtils = fileUtils;
        this.mediaCacheProvider = mediaCacheProvider;
        this.castSessionProvider = castSessionProvider;
        this.castPresenterProvider = castPresenterProvider;
        this.castControllerProvider = castControllerProvider;
        this.tagSearchProvider = tagSearchProvider;
        this.castMediaProvider = castMediaProvider;
        this.progressDialogProvider = progressDialogProvider;
        this.groupProvider = groupProvider;
        this.syncProvider = syncProvider;
        this.vaultSyncCallback = vaultSyncCallback;
        this.featureSwitchProvider = featureSwitchProvider;
    }

    /**
     * Resolves every dependency at call time, so each call may receive new instances from its
     * providers and always builds a new impl.
     */
    @Override // javax.inject.Provider
    public Object get() {
        // Arguments follow constructor parameter order (settingsManager through featureSwitchProvider), not field
        // order, and must match the impl constructor in exactly this sequence. Three are passed as
        // Provider objects rather than resolved values: bundleHelper, tagStore and
        // networkStatusProvider. The impl therefore decides when, or whether, to obtain the
        // ItemBundleHelper, StoryActivityHandler and PlayNowHandler, and may fetch them more than
        // once. Adding .get() to any of them changes the argument type the impl receives. If any
        // provider's get() throws, no impl is built and the exception propagates to the caller.
        return new SearchItemActionProviderImpl(this.settingsManager.get(), this.viewUtils.get(), this.apiConfigManager.get(), this.searchCache.get(), this.uiUtils.get(), this.pictureDescriptionRetriever.get(), this.actionsProvider.get(), this.bundleHelper, this.dialogHelper.get(), this.dialogFactory.get(), this.networkProvider.get(), this.analyticsProvider.get(), this.transferUtils.get(), this.transportConfig.get(), this.descriptionProvider.get(), this.pathUtils.get(), this.viewHelper.get(), this.storageProvider.get(), this.vaultSyncManager.get(), this.memoryCache.get(), this.tagRepository.get(), this.storyBuilder.get(), this.dialogFactoryProvider.get(), this.tagStore, this.searchResultProvider.get(), this.localDescriptionProvider.get(), this.sharedSettings.get(), this.shareFeatureProvider.get(), this.feedbackProvider.get(), this.privateFolderProvider.get(), this.resourceUtils.get(), this.searchTagProvider.get(), this.searchHistoryProvider.get(), this.searchSuggestionProvider.get(), this.networkStatusProvider, this.confirmDialogProvider.get(), this.tagCacheProvider.get(), this.selectionDialogProvider.get(), this.playlistDescriptionRetriever.get(), this.mediaSourceProvider.get(), this.fileUtils.get(), this.mediaCacheProvider.get(), this.castSessionProvider.get(), this.castPresenterProvider.get(), this.castControllerProvider.get(), this.tagSearchProvider.get(), this.castMediaProvider.get(), this.progressDialogProvider.get(), this.groupProvider.get(), this.syncProvider.get(), this.vaultSyncCallback.get(), this.featureSwitchProvider.get());
    }
}
