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
     * Parameter order differs from field declaration order. provider is the Logger, provider2
     * ShareActionHelper, provider3 ApiConfigManager, and so on up to provider52 AltDispatcherProvider.
     * Reordering or adding parameters needs the matching change wherever this factory is
     * constructed and in get().
     */
    public SearchItemActionProviderFactory(Provider<com.minonia.android.logging.Logger> provider, Provider<ShareActionHelper> provider2, Provider<ApiConfigManager> provider3, Provider<com.minonia.android.share.api.ShareOperations> provider4, Provider<ContextMenuHelper> provider5, Provider<PictureDescriptionRetriever> provider6, Provider<com.bridato.syncdrive.android.model.actions.DownloadAction> provider7, Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> provider8, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory> provider9, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory> provider10, Provider<com.minonia.android.atp.auth.AtpAuthService> provider11, Provider<app.toast.ToastMaker> provider12, Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> provider13, Provider<com.bridato.syncdrive.android.model.transport.http.RequestBuilder> provider14, Provider<com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper> provider15, Provider<com.bridato.syncdrive.android.ui.util.AlbumPickerHelper> provider16, Provider<com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory> provider17, Provider<app.options.Options> provider18, Provider<VaultSyncManager> provider19, Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> provider20, Provider<StoryCapabilities> provider21, Provider<StoryBuilder> provider22, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> provider23, Provider<StoryActivityHandler> provider24, Provider<app.albumcreate.AlbumCreator> provider25, Provider<StoryDescriptionCache> provider26, Provider<AlarmIntents> provider27, Provider<LocalBroadcastHelper> provider28, Provider<AppFeedbackManager> provider29, Provider<PrivateFolderActions> provider30, Provider<UnsupportedItemsHandler> provider31, Provider<SearchResultsPrinter> provider32, Provider<ImageEditorLauncher> provider33, Provider<PhotoPuzzleLauncher> provider34, Provider<PlayNowHandler> provider35, Provider<OpenItemActionFactory> provider36, Provider<PlayNowTaskState> provider37, Provider<UpdatePlaylistsAlbumsActionFactory> provider38, Provider<PlaylistDescriptionRetriever> provider39, Provider<RemoteDescriptionFactory> provider40, Provider<com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper> provider41, Provider<PlayNowTaskFactory> provider42, Provider<CastController> provider43, Provider<CastPresenter> provider44, Provider<SlideshowManager> provider45, Provider<app.album.cache.GalleryIntentBuilder> provider46, Provider<SlideCastDataLoader> provider47, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory> provider48, Provider<BundleFactory> provider49, Provider<com.minonia.android.injection.providers.SelveTroHelper> provider50, Provider<VaultSyncRequestFactory> provider51, Provider<AltDispatcherProvider> provider52) {
        // Providers are stored as given with no null check. A null provider only fails later, when
        // get() dereferences it.
        this.settingsManager = provider;
        this.viewUtils = provider2;
        this.apiConfigManager = provider3;
        this.searchCache = provider4;
        this.uiUtils = provider5;
        this.pictureDescriptionRetriever = provider6;
        this.actionsProvider = provider7;
        this.bundleHelper = provider8;
        this.dialogHelper = provider9;
        this.dialogFactory = provider10;
        this.networkProvider = provider11;
        this.analyticsProvider = provider12;
        this.transferUtils = provider13;
        this.transportConfig = provider14;
        this.descriptionProvider = provider15;
        this.pathUtils = provider16;
        this.viewHelper = provider17;
        this.storageProvider = provider18;
        this.vaultSyncManager = provider19;
        this.memoryCache = provider20;
        this.tagRepository = provider21;
        this.storyBuilder = provider22;
        this.dialogFactoryProvider = provider23;
        this.tagStore = provider24;
        this.searchResultProvider = provider25;
        this.localDescriptionProvider = provider26;
        this.sharedSettings = provider27;
        this.shareFeatureProvider = provider28;
        this.feedbackProvider = provider29;
        this.privateFolderProvider = provider30;
        this.resourceUtils = provider31;
        this.searchTagProvider = provider32;
        this.searchHistoryProvider = provider33;
        this.searchSuggestionProvider = provider34;
        this.networkStatusProvider = provider35;
        this.confirmDialogProvider = provider36;
        this.tagCacheProvider = provider37;
        this.selectionDialogProvider = provider38;
        this.playlistDescriptionRetriever = provider39;
        this.mediaSourceProvider = provider40;
        this.fileUtils = provider41;
        this.mediaCacheProvider = provider42;
        this.castSessionProvider = provider43;
        this.castPresenterProvider = provider44;
        this.castControllerProvider = provider45;
        this.tagSearchProvider = provider46;
        this.castMediaProvider = provider47;
        this.progressDialogProvider = provider48;
        this.groupProvider = provider49;
        this.syncProvider = provider50;
        this.vaultSyncCallback = provider51;
        this.featureSwitchProvider = provider52;
    }

    /**
     * Resolves every dependency at call time, so each call may receive new instances from its
     * providers and always builds a new impl.
     */
    @Override // javax.inject.Provider
    public Object get() {
        // Arguments follow constructor parameter order (provider through provider52), not field
        // order, and must match the impl constructor in exactly this sequence. Three are passed as
        // Provider objects rather than resolved values: bundleHelper, tagStore and
        // networkStatusProvider. The impl therefore decides when, or whether, to obtain the
        // ItemBundleHelper, StoryActivityHandler and PlayNowHandler, and may fetch them more than
        // once. Adding .get() to any of them changes the argument type the impl receives. If any
        // provider's get() throws, no impl is built and the exception propagates to the caller.
        return new SearchItemActionProviderImpl(this.settingsManager.get(), this.viewUtils.get(), this.apiConfigManager.get(), this.searchCache.get(), this.uiUtils.get(), this.pictureDescriptionRetriever.get(), this.actionsProvider.get(), this.bundleHelper, this.dialogHelper.get(), this.dialogFactory.get(), this.networkProvider.get(), this.analyticsProvider.get(), this.transferUtils.get(), this.transportConfig.get(), this.descriptionProvider.get(), this.pathUtils.get(), this.viewHelper.get(), this.storageProvider.get(), this.vaultSyncManager.get(), this.memoryCache.get(), this.tagRepository.get(), this.storyBuilder.get(), this.dialogFactoryProvider.get(), this.tagStore, this.searchResultProvider.get(), this.localDescriptionProvider.get(), this.sharedSettings.get(), this.shareFeatureProvider.get(), this.feedbackProvider.get(), this.privateFolderProvider.get(), this.resourceUtils.get(), this.searchTagProvider.get(), this.searchHistoryProvider.get(), this.searchSuggestionProvider.get(), this.networkStatusProvider, this.confirmDialogProvider.get(), this.tagCacheProvider.get(), this.selectionDialogProvider.get(), this.playlistDescriptionRetriever.get(), this.mediaSourceProvider.get(), this.fileUtils.get(), this.mediaCacheProvider.get(), this.castSessionProvider.get(), this.castPresenterProvider.get(), this.castControllerProvider.get(), this.tagSearchProvider.get(), this.castMediaProvider.get(), this.progressDialogProvider.get(), this.groupProvider.get(), this.syncProvider.get(), this.vaultSyncCallback.get(), this.featureSwitchProvider.get());
    }
}
