/*
 * Supplies a SearchItemActionProviderImpl through the dagger.internal.Factory interface. The
 * constructor stores fifty-two javax.inject Providers. Each get() call resolves forty-nine of
 * them, passes those values and the three remaining Providers to the impl constructor, and returns
 * the new impl. The class keeps no state beyond those final provider fields and has no logic of
 * its own apart from argument order. Providers are asked for values only in get() and never at
 * construction, so a failing binding shows up when an impl is first requested, not when this
 * factory is built.
 */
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
 * Factory is implemented as a raw type, so get() is declared to return Object and the
 * SearchItemActionProviderImpl type is not visible to callers through this interface.
 */
public final class SearchItemActionProviderFactory implements Factory {
    /**
     * First constructor parameter and first impl argument, so in get() this provider is resolved
     * before every other one.
     */
    private final Provider<com.minonia.android.logging.Logger> loggerProvider;
    /**
     * Ordering example: this is the second field but the fourth constructor parameter and the
     * fourth impl argument. It follows shareActionHelperProvider and apiConfigManager there.
     */
    private final Provider<com.minonia.android.share.api.ShareOperations> shareOperationsProvider;
    /**
     * Declared third, but it is the seventh parameter and argument, right after
     * pictureDescriptionRetriever.
     */
    private final Provider<com.bridato.syncdrive.android.model.actions.DownloadAction> downloadActionProvider;
    /**
     * Despite the missing suffix, this holds a Provider, and get() resolves it so the impl
     * receives the ApiConfigManager itself. pictureDescriptionRetriever, vaultSyncManager,
     * storyBuilder and playlistDescriptionRetriever follow the same pattern.
     */
    private final Provider<ApiConfigManager> apiConfigManager;
    /**
     * Also a Provider despite its name. Of the fields without a Provider suffix, it is the only
     * one get() does not resolve, so it sits as the eighth argument in Provider form.
     */
    private final Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> bundleHelper;
    private final Provider<PictureDescriptionRetriever> pictureDescriptionRetriever;
    /**
     * Seventh field but twenty-third parameter and argument, placed between storyBuilder and
     * storyActivityHandlerProvider.
     */
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory> deleteActionHandlerFactoryProvider;
    /**
     * From favoriteActionFactoryProvider through preferencesStoreProvider, field order matches
     * parameter and argument positions ten to twenty.
     */
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory> favoriteActionFactoryProvider;
    private final Provider<com.minonia.android.atp.auth.AtpAuthService> atpAuthServiceProvider;
    private final Provider<app.toast.ToastMaker> toastMakerProvider;
    private final Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterUtilProvider;
    private final Provider<com.bridato.syncdrive.android.model.transport.http.RequestBuilder> requestBuilderProvider;
    private final Provider<com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper> queryLogicHelperProvider;
    private final Provider<com.bridato.syncdrive.android.ui.util.AlbumPickerHelper> albumPickerHelperProvider;
    private final Provider<com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory> albumDialogHelperFactoryProvider;
    private final Provider<app.options.Options> optionsProvider;
    /**
     * Resolved as the nineteenth argument, independently of vaultSyncRequestFactoryProvider, which
     * is resolved as the fifty-first.
     */
    private final Provider<VaultSyncManager> vaultSyncManager;
    private final Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesStoreProvider;
    /**
     * Declared before storyBuilder, yet the constructor takes it after storyCapabilitiesProvider,
     * storyBuilder and dialogFactoryProvider, as the twenty-fourth parameter; get() keeps that
     * position.
     */
    private final Provider<StoryActivityHandler> storyActivityHandlerProvider;
    private final Provider<StoryBuilder> storyBuilder;
    /**
     * Declared among the story fields but taken second, directly after loggerProvider.
     */
    private final Provider<ShareActionHelper> shareActionHelperProvider;
    private final Provider<StoryCapabilities> storyCapabilitiesProvider;
    /**
     * Fifth parameter and argument, ahead of pictureDescriptionRetriever, even though it is
     * declared much later.
     */
    private final Provider<ContextMenuHelper> contextMenuHelperProvider;
    /**
     * From albumCreatorProvider through imageEditorLauncherProvider, field order matches parameter
     * and argument positions twenty-five to thirty-three.
     */
    private final Provider<app.albumcreate.AlbumCreator> albumCreatorProvider;
    private final Provider<StoryDescriptionCache> storyDescriptionCacheProvider;
    private final Provider<AlarmIntents> alarmIntentsProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final Provider<AppFeedbackManager> feedbackProvider;
    private final Provider<PrivateFolderActions> privateFolderProvider;
    private final Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;
    /**
     * SearchResultsPrinter, ImageEditorLauncher and PhotoPuzzleLauncher carry no import, so Java
     * resolves them in this package, as it does SearchItemActionProviderImpl in get().
     */
    private final Provider<SearchResultsPrinter> searchResultsPrinterProvider;
    private final Provider<ImageEditorLauncher> imageEditorLauncherProvider;
    /**
     * Declared before photoPuzzleLauncherProvider but taken after it: photoPuzzleLauncherProvider
     * is parameter thirty-four and this one is thirty-five. Unlike playNowTaskStateProvider and
     * playNowTaskFactoryProvider, which get() resolves at positions thirty-seven and forty-two,
     * this one reaches the impl as a Provider.
     */
    private final Provider<PlayNowHandler> playNowHandlerProvider;
    private final Provider<PhotoPuzzleLauncher> photoPuzzleLauncherProvider;
    /**
     * From here to the last field, declaration order equals parameter and argument order,
     * positions thirty-six to fifty-two.
     */
    private final Provider<OpenItemActionFactory> openItemActionFactoryProvider;
    private final Provider<PlayNowTaskState> playNowTaskStateProvider;
    private final Provider<UpdatePlaylistsAlbumsActionFactory> updatePlaylistsAlbumsActionFactoryProvider;
    private final Provider<PlaylistDescriptionRetriever> playlistDescriptionRetriever;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper> storyPlaybackHelperProvider;
    private final Provider<PlayNowTaskFactory> playNowTaskFactoryProvider;
    private final Provider<CastController> castControllerProvider;
    private final Provider<CastPresenter> castPresenterProvider;
    private final Provider<SlideshowManager> slideshowManagerProvider;
    private final Provider<app.album.cache.GalleryIntentBuilder> galleryIntentBuilderProvider;
    private final Provider<SlideCastDataLoader> slideCastDataLoaderProvider;
    private final Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory> descriptionActionFactoryProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<com.minonia.android.injection.providers.SelveTroHelper> selveTroHelperProvider;
    private final Provider<VaultSyncRequestFactory> vaultSyncRequestFactoryProvider;
    /**
     * A Provider of an AltDispatcherProvider. get() unwraps one level only, so the impl receives
     * the AltDispatcherProvider, not this outer Provider. As the last parameter and argument, it
     * is resolved after every other provider.
     */
    private final Provider<AltDispatcherProvider> altDispatcherProviderProvider;

    /**
     * Parameter order differs from field declaration order.
     * Reordering or adding parameters needs the matching change wherever this factory is
     * constructed and in get().
     */
    public SearchItemActionProviderFactory(Provider<com.minonia.android.logging.Logger> loggerProvider, Provider<ShareActionHelper> shareActionHelperProvider, Provider<ApiConfigManager> apiConfigManager, Provider<com.minonia.android.share.api.ShareOperations> shareOperationsProvider, Provider<ContextMenuHelper> contextMenuHelperProvider, Provider<PictureDescriptionRetriever> pictureDescriptionRetriever, Provider<com.bridato.syncdrive.android.model.actions.DownloadAction> downloadActionProvider, Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> bundleHelper, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory> deleteActionHandlerFactoryProvider, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory> favoriteActionFactoryProvider, Provider<com.minonia.android.atp.auth.AtpAuthService> atpAuthServiceProvider, Provider<app.toast.ToastMaker> toastMakerProvider, Provider<com.bridato.syncdrive.android.model.util.ConverterUtil> converterUtilProvider, Provider<com.bridato.syncdrive.android.model.transport.http.RequestBuilder> requestBuilderProvider, Provider<com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper> queryLogicHelperProvider, Provider<com.bridato.syncdrive.android.ui.util.AlbumPickerHelper> albumPickerHelperProvider, Provider<com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory> albumDialogHelperFactoryProvider, Provider<app.options.Options> optionsProvider, Provider<VaultSyncManager> vaultSyncManager, Provider<com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore> preferencesStoreProvider, Provider<StoryCapabilities> storyCapabilitiesProvider, Provider<StoryBuilder> storyBuilder, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory> dialogFactoryProvider, Provider<StoryActivityHandler> storyActivityHandlerProvider, Provider<app.albumcreate.AlbumCreator> albumCreatorProvider, Provider<StoryDescriptionCache> storyDescriptionCacheProvider, Provider<AlarmIntents> alarmIntentsProvider, Provider<LocalBroadcastHelper> localBroadcastHelperProvider, Provider<AppFeedbackManager> feedbackProvider, Provider<PrivateFolderActions> privateFolderProvider, Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider, Provider<SearchResultsPrinter> searchResultsPrinterProvider, Provider<ImageEditorLauncher> imageEditorLauncherProvider, Provider<PhotoPuzzleLauncher> photoPuzzleLauncherProvider, Provider<PlayNowHandler> playNowHandlerProvider, Provider<OpenItemActionFactory> openItemActionFactoryProvider, Provider<PlayNowTaskState> playNowTaskStateProvider, Provider<UpdatePlaylistsAlbumsActionFactory> updatePlaylistsAlbumsActionFactoryProvider, Provider<PlaylistDescriptionRetriever> playlistDescriptionRetriever, Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider, Provider<com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper> storyPlaybackHelperProvider, Provider<PlayNowTaskFactory> playNowTaskFactoryProvider, Provider<CastController> castControllerProvider, Provider<CastPresenter> castPresenterProvider, Provider<SlideshowManager> slideshowManagerProvider, Provider<app.album.cache.GalleryIntentBuilder> galleryIntentBuilderProvider, Provider<SlideCastDataLoader> slideCastDataLoaderProvider, Provider<com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory> descriptionActionFactoryProvider, Provider<BundleFactory> bundleFactoryProvider, Provider<com.minonia.android.injection.providers.SelveTroHelper> selveTroHelperProvider, Provider<VaultSyncRequestFactory> vaultSyncRequestFactoryProvider, Provider<AltDispatcherProvider> altDispatcherProviderProvider) {
        // Fields are assigned in parameter order with no null checks. A null provider goes
        // unnoticed until get() calls it and throws NullPointerException. For bundleHelper,
        // storyActivityHandlerProvider and playNowHandlerProvider, a null is instead passed to the
        // impl as is. All fields are final, so the providers cannot be replaced after
        // construction.
        this.loggerProvider = loggerProvider;
        this.shareActionHelperProvider = shareActionHelperProvider;
        this.apiConfigManager = apiConfigManager;
        this.shareOperationsProvider = shareOperationsProvider;
        this.contextMenuHelperProvider = contextMenuHelperProvider;
        this.pictureDescriptionRetriever = pictureDescriptionRetriever;
        this.downloadActionProvider = downloadActionProvider;
        this.bundleHelper = bundleHelper;
        this.deleteActionHandlerFactoryProvider = deleteActionHandlerFactoryProvider;
        this.favoriteActionFactoryProvider = favoriteActionFactoryProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.queryLogicHelperProvider = queryLogicHelperProvider;
        this.albumPickerHelperProvider = albumPickerHelperProvider;
        this.albumDialogHelperFactoryProvider = albumDialogHelperFactoryProvider;
        this.optionsProvider = optionsProvider;
        this.vaultSyncManager = vaultSyncManager;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.storyCapabilitiesProvider = storyCapabilitiesProvider;
        this.storyBuilder = storyBuilder;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.storyActivityHandlerProvider = storyActivityHandlerProvider;
        this.albumCreatorProvider = albumCreatorProvider;
        this.storyDescriptionCacheProvider = storyDescriptionCacheProvider;
        this.alarmIntentsProvider = alarmIntentsProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.feedbackProvider = feedbackProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.unsupportedItemsHandlerProvider = unsupportedItemsHandlerProvider;
        this.searchResultsPrinterProvider = searchResultsPrinterProvider;
        this.imageEditorLauncherProvider = imageEditorLauncherProvider;
        this.photoPuzzleLauncherProvider = photoPuzzleLauncherProvider;
        this.playNowHandlerProvider = playNowHandlerProvider;
        this.openItemActionFactoryProvider = openItemActionFactoryProvider;
        this.playNowTaskStateProvider = playNowTaskStateProvider;
        this.updatePlaylistsAlbumsActionFactoryProvider = updatePlaylistsAlbumsActionFactoryProvider;
        this.playlistDescriptionRetriever = playlistDescriptionRetriever;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.storyPlaybackHelperProvider = storyPlaybackHelperProvider;
        this.playNowTaskFactoryProvider = playNowTaskFactoryProvider;
        this.castControllerProvider = castControllerProvider;
        this.castPresenterProvider = castPresenterProvider;
        this.slideshowManagerProvider = slideshowManagerProvider;
        this.galleryIntentBuilderProvider = galleryIntentBuilderProvider;
        this.slideCastDataLoaderProvider = slideCastDataLoaderProvider;
        this.descriptionActionFactoryProvider = descriptionActionFactoryProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.selveTroHelperProvider = selveTroHelperProvider;
        this.vaultSyncRequestFactoryProvider = vaultSyncRequestFactoryProvider;
        this.altDispatcherProviderProvider = altDispatcherProviderProvider;
    }

    /**
     * Each call constructs a new impl and nothing is cached here. Two calls therefore give two
     * impls and ask each of the forty-nine resolved providers twice; whether they return the same
     * objects depends on their own bindings. Java evaluates arguments left to right, so if the
     * provider for the fifth argument, contextMenuHelperProvider, throws, no later provider is
     * asked for a value.
     */
    @Override // javax.inject.Provider
    public Object get() {
        // Arguments follow constructor parameter order (loggerProvider through altDispatcherProviderProvider), not field
        // order, and must match the impl constructor in exactly this sequence. Three are passed as
        // Provider objects rather than resolved values: bundleHelper, storyActivityHandlerProvider and
        // playNowHandlerProvider. The impl therefore decides when, or whether, to obtain the
        // ItemBundleHelper, StoryActivityHandler and PlayNowHandler, and may fetch them more than
        // once. Adding .get() to any of them changes the argument type the impl receives. If any
        // provider's get() throws, no impl is built and the exception propagates to the caller.
        return new SearchItemActionProviderImpl(this.loggerProvider.get(), this.shareActionHelperProvider.get(), this.apiConfigManager.get(), this.shareOperationsProvider.get(), this.contextMenuHelperProvider.get(), this.pictureDescriptionRetriever.get(), this.downloadActionProvider.get(), this.bundleHelper, this.deleteActionHandlerFactoryProvider.get(), this.favoriteActionFactoryProvider.get(), this.atpAuthServiceProvider.get(), this.toastMakerProvider.get(), this.converterUtilProvider.get(), this.requestBuilderProvider.get(), this.queryLogicHelperProvider.get(), this.albumPickerHelperProvider.get(), this.albumDialogHelperFactoryProvider.get(), this.optionsProvider.get(), this.vaultSyncManager.get(), this.preferencesStoreProvider.get(), this.storyCapabilitiesProvider.get(), this.storyBuilder.get(), this.dialogFactoryProvider.get(), this.storyActivityHandlerProvider, this.albumCreatorProvider.get(), this.storyDescriptionCacheProvider.get(), this.alarmIntentsProvider.get(), this.localBroadcastHelperProvider.get(), this.feedbackProvider.get(), this.privateFolderProvider.get(), this.unsupportedItemsHandlerProvider.get(), this.searchResultsPrinterProvider.get(), this.imageEditorLauncherProvider.get(), this.photoPuzzleLauncherProvider.get(), this.playNowHandlerProvider, this.openItemActionFactoryProvider.get(), this.playNowTaskStateProvider.get(), this.updatePlaylistsAlbumsActionFactoryProvider.get(), this.playlistDescriptionRetriever.get(), this.remoteDescriptionFactoryProvider.get(), this.storyPlaybackHelperProvider.get(), this.playNowTaskFactoryProvider.get(), this.castControllerProvider.get(), this.castPresenterProvider.get(), this.slideshowManagerProvider.get(), this.galleryIntentBuilderProvider.get(), this.slideCastDataLoaderProvider.get(), this.descriptionActionFactoryProvider.get(), this.bundleFactoryProvider.get(), this.selveTroHelperProvider.get(), this.vaultSyncRequestFactoryProvider.get(), this.altDispatcherProviderProvider.get());
    }
}
