/*
 * Turns the ids of selected search files into description items or playlist definitions, then
 * passes them to download, share, favorite, delete, slideshow, story, cast, collage, editor,
 * puzzle and music-playback helpers. Picture actions go through pictureDescriptionRetriever and
 * album or playlist actions through playlistDefinitionRetriever. Both take a success lambda or
 * action object plus an error lambda, and every error lambda only logs through onRetrieveError. UI
 * work is posted to the main dispatcher from contextPool with GlobalScope.launch, or with
 * runOnUiThread for stories. downloadHelper.currentRequest is shared state: some actions store
 * their running ActionRequest there, and completion handlers or onPermissionResult set it back to
 * null.
 */
package com.minonia.android.search.glue

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.actions.DownloadAction
import com.bridato.syncdrive.android.model.alarm.AlarmIntents
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder
import com.bridato.syncdrive.android.model.util.ConverterUtil
import com.bridato.syncdrive.android.model.util.PlayNowHandler
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory
import com.bridato.syncdrive.android.search.PictureDescriptionRetriever
import com.bridato.syncdrive.android.search.PlaylistDescriptionRetriever
import com.bridato.syncdrive.android.ui.cast.CastController
import com.bridato.syncdrive.android.ui.cast.CastPresenter
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource
import com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader
import com.bridato.syncdrive.android.ui.cast.SlideshowManager
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionFactory
import com.bridato.syncdrive.android.ui.musicplayer.MusicService
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory
import com.bridato.syncdrive.android.ui.util.AlbumPickerHelper
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper
import com.bridato.syncdrive.android.ui.util.ShareActionHelper
import com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler
import com.minonia.android.atp.auth.AtpAuthService
import com.minonia.android.callback.Callback
import com.minonia.android.dispatchers.alt.AltDispatcherProvider
import com.minonia.android.features.privatefolder.PrivateFolderActions
import com.minonia.android.injection.providers.SelveTroHelper
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.share.api.ShareOperations
import com.minonia.android.stories.api.dto.MediaStory
import com.minonia.android.storybridge.api.StoryActivityHandler
import com.minonia.android.storybridge.api.StoryCapabilities
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition
import com.tracfone.simple.cloud.R
import app.permission.base.LocalBroadcastHelper
import app.compat.BundleFactory
import app.options.Options
import app.toast.ToastMaker
import app.albumcreate.AlbumCreator
import app.album.cache.GalleryIntentBuilder
import app.collection.task.PlayNowTaskState
import app.collection.task.PlayNowTaskFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Gets every collaborator through its constructor. The three javax.inject.Provider fields (bundle
 * helper, story activity handler, play-now handler) call get() at each use instead of holding one
 * resolved value. Most methods that return an Int return a fixed constant right away, before the
 * asynchronous lookup they start has finished.
 */
class SearchItemActionProviderImpl(
    val logger: Logger,
    private val shareErrorDialogHelper: ShareActionHelper,
    val apiConfigManager: ApiConfigManager,
    val shareServiceApi: ShareOperations,
    val fragmentMenuHelper: ContextMenuHelper,
    val pictureDescriptionRetriever: PictureDescriptionRetriever,
    val downloadHelper: DownloadAction,
    val bundleHelperProvider: javax.inject.Provider<ItemBundleHelper>,
    val deleteFileActionFactory: DeleteActionHandlerFactory,
    val favoriteFileActionFactory: FavoriteActionFactory,
    val authenticationManager: AtpAuthService,
    val toastFactory: ToastMaker,
    val converter: ConverterUtil,
    val requestBuilder: RequestBuilder,
    val fragmentQueryLogicHelper: QueryLogicHelper,
    val fragmentAlbumHelper: AlbumPickerHelper,
    val newAlbumHelperFactory: AlbumDialogHelperFactory,
    private val options: Options,
    val vaultSyncManager: VaultSyncManager,
    val preferencesEndPoint: PreferencesStore,
    val storiesFeatureFlag: StoryCapabilities,
    val storyPlayerBuilder: StoryBuilder,
    val dialogFactory: DialogFactory,
    private val storiesPlayerProvider: javax.inject.Provider<StoryActivityHandler>,
    albumConverter: AlbumCreator,
    storyManager: StoryDescriptionCache,
    intentsBuilder: AlarmIntents,
    localBroadcastManager: LocalBroadcastHelper,
    val appFeedbackManager: AppFeedbackManager,
    val privateFolderManagerApi: PrivateFolderActions,
    val collageUtil: UnsupportedItemsHandler,
    val searchPrintShopHandler: SearchResultsPrinter,
    val searchImageEditorHandler: ImageEditorLauncher,
    val searchImagePuzzleHandler: PhotoPuzzleLauncher,
    private val playNowHandlerProvider: javax.inject.Provider<PlayNowHandler>,
    private val retrieveDetailsFileActionFactory: OpenItemActionFactory,
    private val addCollectionToPlayNowState: PlayNowTaskState,
    private val deletePlaylistActionFactory: UpdatePlaylistsAlbumsActionFactory,
    private val playlistDefinitionRetriever: PlaylistDescriptionRetriever,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val storyPlayerHelper: StoryPlaybackHelper,
    private val addCollectionToPlayNowTaskFactory: PlayNowTaskFactory,
    val castController: CastController,
    private val castInteractionManager: CastPresenter,
    val slideShowDataContainer: SlideshowManager,
    val intentBuilder: GalleryIntentBuilder,
    val slideCastDataLoader: SlideCastDataLoader,
    private val selveTroFileActionFactory: DescriptionActionFactory,
    private val bundleFactory: BundleFactory,
    private val selveTroHelper: SelveTroHelper,
    private val vaultSyncRequestFactory: VaultSyncRequestFactory,
    val contextPool: AltDispatcherProvider
) : SearchActions {

    /**
     * Registers itself with the vault sync manager and calls [endListener] once when a sync ends,
     * successfully or not.
     */
    class VaultSyncCompletionListener(
        private val syncManager: VaultSyncManager,
        private val endListener: () -> Unit):
        VaultSyncManager.SyncEventListener
    {
        // Subscribing in init means that building the object is enough to start listening, so no
        // separate register call is needed.
        init {
            syncManager.addListener(this)
        }
        // The listener removes itself before calling endListener, so it fires once; a later sync
        // event will not call endListener again.
        override fun onSyncFailed() {
            syncManager.removeListener(this)
            endListener()
        }

        // The counts and the flag are ignored, so a success ends the wait exactly as a failure
        // does.
        override fun onSyncSucceed(count: Long, total: Long, flag: Boolean) {
            syncManager.removeListener(this)
            endListener()
        }
    }

    // The flags below read straight from ApiConfigManager on each call; nothing is cached in this
    // class.
    override fun hasPermission(): Boolean {
        return apiConfigManager.hasSearchPermission()
    }

    override fun isEnabled(): Boolean {
        return apiConfigManager.isSearchEnabled()
    }

    override fun isConnected(): Boolean {
        return apiConfigManager.isSearchConnected()
    }

    override fun isCastEnabled(): Boolean {
        return apiConfigManager.isCastEnabled()
    }

    // Both conditions must hold: a ready search configuration and story capabilities that allow
    // downloads. If either is false, the result is false.
    override fun isReady(): Boolean {
        return apiConfigManager.isSearchReady() && storiesFeatureFlag.isDownloadAllowed()
    }

    // Resolves the file ids into description items and passes them to handleDownloadItems, which
    // downloads them on the main dispatcher. The second argument of the success lambda is ignored.
    override fun addToFavorites(files: List<SearchFile>) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { descriptions, _ -> handleDownloadItems(descriptions) },
            { error -> this.onRetrieveError(error) } )
    }

    // A null result Intent is dropped. Otherwise only the puzzle handler receives it, and
    // requestCode and resultCode are not forwarded.
    override fun onResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, result: Intent?) {
        result?.let { searchImagePuzzleHandler.handlePuzzleResult(activity, it) }
    }

    // Unlike onResult, the image editor handler receives requestCode and resultCode along with the
    // non-null Intent.
    override fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, result: Intent?) {
        result?.let { searchImageEditorHandler.handleImageEditorResult(activity, requestCode, resultCode, it) }
    }

    // Looks up playlist definitions for the file ids. On success, showPlaylistSlideShow turns them
    // into gallery album items and plays a slideshow only if they hold any elements. The returned
    // constant does not depend on the lookup.
    override fun deleteFiles(
        activity: FragmentActivity,
        files: List<SearchFile>
    ): Int {
        files
            .map { it.id }
            .toMutableList()
            .run {
                // Inside run, this is the id list, so the error lambda has to qualify
                // this@SearchItemActionProviderImpl to reach onRetrieveError.
                playlistDefinitionRetriever.constructPlaylistDefinitions(
                    this,
                    { showPlaylistSlideShow(it, activity) },
                    { error -> this@SearchItemActionProviderImpl.onRetrieveError(error) }
                )
            }

        return 12
    }

    // isLoading, isEmpty and isSelectionMode report whether the puzzle, image editor and print
    // features are enabled. hasResults reports castController's connection state.
    override fun isLoading(): Boolean {
        return searchImagePuzzleHandler.isPhotoPuzzleEnabled
    }

    override fun isEmpty(): Boolean {
        return searchImageEditorHandler.isImageEditorEnabled()
    }

    override fun isSelectionMode(): Boolean {
        return searchPrintShopHandler.isPrintEnabled()
    }

    override fun hasResults(): Boolean {
        return castController.isConnected
    }

    override fun canRetry(): Boolean {
        return apiConfigManager.canRetrySearch()
    }

    // This is the single error path for every retriever call here. It logs with a fixed tag and
    // tells no one else, so a failed lookup leaves any Callback passed by the caller uncalled.
    fun onRetrieveError(throwable: Throwable) {
        logger.error("SearchItemActionProviderImpl", "retrieveItems error: ", throwable)
    }

    // Follows the cast presenter's TV connection. This is a different source from
    // castController.isConnected, which hasResults and showMenu use.
    override fun isVisible(): Boolean {
        return castInteractionManager.isTvConnected()
    }

    override fun startCasting(activity: FragmentActivity) {
        castInteractionManager.startCasting(activity, 30000)
    }

    /**
     *  Deletes the selected albums or playlists.
     */
    override fun copyFiles(activity: FragmentActivity, files: List<SearchFile>, isSong: Boolean, callback: Callback<Int>) {
        // Starts from an empty bundle made by a fresh ItemBundleHelper. It adds the collection ids
        // under collection_names and a plural confirmation message under message, then runs the
        // delete request built by deletePlaylistActionFactory.
        bundleHelperProvider
            .get()
            .buildEmptyBundle()
            .run {
                val bundle = this
                val resultList = mutableListOf<String>()
                // Ids keep the order of files, and duplicates are kept, so the plural count below
                // equals files.size.
                files.forEach { resultList.add(it.id) }
                // The cast works because mutableListOf creates a java.util.ArrayList on the JVM,
                // and putStringArrayList needs that concrete type.
                putStringArrayList("collection_names", resultList as ArrayList<String>)

                // Confirmation message for the number of selected collections
                activity.resources
                    .run {
                        // isSong picks the music playlist plural resource; otherwise the picture
                        // album plural is used. The count chooses the plural form, so three ids
                        // select the form the locale uses for 3.
                        getQuantityString(
                            if (isSong) {
                                R.plurals.file_action_delete_music_playlists
                            } else {
                                R.plurals.file_action_delete_picture_albums
                            }, resultList.size
                        )
                    }
                    .also {
                        bundle.putString("message", it)
                    }
                    .also {
                        // The request is stored in the shared currentRequest and then executed
                        // from that field. Other actions that write the same field, such as
                        // showFileInfo, would replace it.
                        downloadHelper.currentRequest = deletePlaylistActionFactory.create(activity)
                        downloadHelper.currentRequest.execute(
                            bundle,
                            object : ActionListener {
                                override fun onCountChanged(count: Int) {
                                }
                                override fun onRequestProgress(f: ActionRequest, progress: Int) {
                                }
                                override fun canCancelRequest(f: ActionRequest): Boolean {
                                    return false
                                }
                                override fun canStartRequest(f: ActionRequest): Boolean {
                                    // The request reports that it is done through canStartRequest.
                                    // The shared request is cleared, any delayed dialog is
                                    // cleared, and the current time is stored under
                                    // data_change_type_album_timestamp before the caller's
                                    // callback gets success.
                                    downloadHelper.currentRequest = null
                                    dialogFactory.clearDelayedDialog(true)
                                    preferencesEndPoint.putLong(
                                        "data_change_type_album_timestamp",
                                        System.currentTimeMillis()
                                    )

                                    callback.onSuccess(5)

                                    // Returning true lets the request go on. The progress and
                                    // count callbacks do nothing, and cancellation is always
                                    // refused.
                                    return true
                                }
                            }
                        )
                    }
            }
    }

    override fun removeFiles(activity: FragmentActivity, files: List<SearchFile>) {
        val resultList = mutableListOf<String>()
        // toCollection returns resultList itself, so the lambda below receives that same list. On
        // success, playPlaylistDefinitions queues the first playlist.
        files
            .map { it.id }
            .toCollection(resultList).let {
                // Play these playlist definitions
                playlistDefinitionRetriever.constructPlaylistDefinitions(it,
                    { playPlaylistDefinitions(it, activity) },
                    { error -> onRetrieveError(error) }
                )
            }
    }

    // The resolved description items go to a PrintShopAction built with this provider and the
    // activity. Failures are only logged.
    override fun lockFiles(activity: FragmentActivity, files: List<SearchFile>) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            PrintShopAction(this, activity),
            {onRetrieveError(it)})
    }

    // The resolved items go to handleFavoriteItems, which moves to the main dispatcher before
    // adding them to favorites.
    override fun clearFiles(activity: FragmentActivity, files: List<SearchFile>) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { items, _ -> handleFavoriteItems(items, activity) },
            { error -> onRetrieveError(error) }
        )
    }

    // isSong true starts the playlist picker, and any other value starts the album picker. Both
    // get the options and the title, and the result comes back through the activity. The returned
    // constant is fixed.
    override fun findIndex(activity: FragmentActivity, title: String, isSong: Boolean): Int {

        when (isSong) {
            true -> PickerSongsActivity.startPlaylistPicker(options, activity, title)
            else -> PickerGridActivity.startAlbumPicker(options, activity, title)
        }

        return 5
    }

    // The resolved items go to handlePrivateFolderItems on the main dispatcher. The return value
    // is known before that happens.
    override fun countFiles(activity: FragmentActivity, files: List<SearchFile>): Int {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { items, _ -> handlePrivateFolderItems(items, activity) },
            { onRetrieveError(it) }
        )
        return 21
    }

    // The success lambda casts the list to MutableList<DescriptionItem<LinkItem>>. Because of type
    // erasure, only the list itself is checked at runtime, not its element type. The items then
    // flow into printAlbumItems with the caller's callback.
    override fun loadFiles(activity: FragmentActivity, files: List<SearchFile>, callback: Callback<Int>) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { descriptions, _ ->
                printAlbumItems(descriptions as MutableList<DescriptionItem<LinkItem>>, activity, callback)
            },
            {error -> onRetrieveError(error)}
        )
    }

    // Runs a vault sync request with a NoOpSyncCallback, so nothing comes back from it. The only
    // caller is the completion path of performSelveTroFileAction.
    private fun requestVaultSync() {
        vaultSyncRequestFactory
            .createRequest(NoOpSyncCallback(), 300L).execute()
    }

    // Returns a new list of ids in input order, with duplicates kept. An empty input gives an
    // empty list.
    fun toFileIds(searchFiles: List<SearchFile>): List<String> {
        val result : MutableList<String> = mutableListOf()
        result.addAll(searchFiles.map { it.id })
        return result
    }

    // The shared current request is cleared first, then two feedback events are sent and the album
    // change time is stored. The result is then forwarded to a fresh StoryActivityHandler with
    // request code 12, the same code playStory passes to openStory.
    override fun onPermissionResult(activity: FragmentActivity, resultCode: Int, result: Intent?) {
        logger.debug("SearchItemActionProviderImpl", "slideShowClosed, resultCode: $resultCode, data: $result")

        downloadHelper.currentRequest = null

        appFeedbackManager.sendFeedback("NEW_ALBUM")
        appFeedbackManager.sendFeedback("ADD_PICTURE_TO_ALBUM")
        preferencesEndPoint.putLong(
            "data_change_type_album_timestamp",
            java.lang.System
                .currentTimeMillis())

        storiesPlayerProvider.get().handleActivityResult(12, resultCode, result)
    }

    // Both the original files and the resolved items are captured, and handleDeleteItems moves the
    // work onto the main dispatcher.
    override fun downloadFiles(activity: FragmentActivity, files: List<SearchFile>, callback: Callback<Int>) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { items, _ ->  handleDeleteItems(files, items, activity, callback) },
            { error -> onRetrieveError(error) }
        )
    }

    // Fetches one picture description for the file and hands it to PlayPuzzleImageAction together
    // with the caller's requestCode.
    override fun updateFile(activity: FragmentActivity, searchFile: SearchFile, requestCode: Int) {
        pictureDescriptionRetriever.constructPictureDescriptionItem(
            searchFile.id,
            PlayPuzzleImageAction(this, activity, requestCode),
            {error -> onRetrieveError(error)}
        )
    }

    // Sign-in is checked before sharing. The only difference from shareFiles is the false flag
    // given to ShareAction here, where shareFiles passes true.
    override fun selectAll(activity: FragmentActivity, files: List<SearchFile>) {
        shareErrorDialogHelper.ensureSignedIn(activity, ShareAction(this, files,  activity, false))
    }

    // Uses constructPictureDescriptionItems rather than constructDescriptionItems and passes the
    // result to CreateCollageLambda. The returned constant is fixed.
    override fun countSelected(activity: FragmentActivity, files: List<SearchFile>): Int {
        pictureDescriptionRetriever.constructPictureDescriptionItems(
            toFileIds(files),
            CreateCollageLambda(this, activity),
            { onRetrieveError(it) })
        return 14
    }

    // Every resume shows the cast content selection dialog.
    override fun onResume(activity: FragmentActivity) {
        castInteractionManager.showSelectContentDialog(activity)
    }

    // The Boolean callback is wrapped in CastToggleListener, and the trigger source is always APP.
    override fun requestPermission(activity: FragmentActivity, result: (Boolean) -> Unit) {
        castInteractionManager.onCastRequestedWithCallback(activity,
            CastToggleListener(result),
            CastingTriggerSource.APP)
    }

    // The lambda keeps the result Intent until the descriptions arrive. createAlbum then runs on
    // the main dispatcher with the items, the Intent and the activity.
    override fun handleIntent(activity: FragmentActivity, files: List<SearchFile>, result: Intent) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { descriptions, _ -> GlobalScope.launch(contextPool.main) { createAlbum(descriptions, result, activity) } },
            { error -> onRetrieveError(error) })
    }

    // Cast is requested only when castController reports a connection. Otherwise the call does
    // nothing.
    override fun showMenu(activity: FragmentActivity) {
        if (hasResults()) {
            castInteractionManager.onCastRequested(activity, CastingTriggerSource.APP)
        }
    }

    // The owner activity is set before the dialog is shown through dialogFactory. The same dialog
    // instance is then given to castController.setDialog.
    override fun showDetails(activity: FragmentActivity) {
        SlideShowControlDialog(activity)
            .also {
                it.setOwnerActivity(activity)
                dialogFactory.showDialog(activity, it)
                castController.setDialog(it)
            }
    }

    // The resolved items are handled by PlayMusicAction, built with this provider and the
    // activity.
    override fun openFile(activity: FragmentActivity, files: List<SearchFile>) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            PlayMusicAction(this, activity),
            { error -> onRetrieveError(error) } )
    }

    // Playlist definitions become gallery album items and are shared with copyShareLink set to
    // false.
    override fun restoreFiles(activity: FragmentActivity, files: List<SearchFile>) {
        playlistDefinitionRetriever.constructPlaylistDefinitions(
            toFileIds(files),
            { playlistDefinitions -> sharePlaylistDefinitions(playlistDefinitions, activity, false) },
            { error -> onRetrieveError(error) } )
    }

    override fun isFavorite(): Boolean {
        return apiConfigManager.isSearchFavorite()
    }

    // isSong decides whether downloadPlaylistDefinitions builds playlist items or gallery album
    // items before downloading them.
    override fun setSelected(files: List<SearchFile>, isSong: Boolean) {
        val list = mutableListOf<String>()
        files
            .map { it.id }
            .toCollection(list).let {
                playlistDefinitionRetriever.constructPlaylistDefinitions(it,
                    { playlistDefinitions -> downloadPlaylistDefinitions(playlistDefinitions, isSong) },
                    { error -> onRetrieveError(error) })
            }
    }

    // position is passed unchanged to CastSelectionLambda along with the resolved items.
    override fun setPosition(activity: FragmentActivity, files: List<SearchFile>, position: Int) {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            CastSelectionLambda(this, activity, position),
            { onRetrieveError(it) } )
    }

    // Same flow as updateFile, but the single picture description goes to EditImageLambda.
    override fun setRating(activity: FragmentActivity, searchFile: SearchFile, requestCode: Int) {
        pictureDescriptionRetriever.constructPictureDescriptionItem(
            searchFile.id,
            EditImageLambda(this, activity, requestCode),
            { error -> onRetrieveError(error) } )
    }

    // The resolved items are played as a slideshow through handleStoriesItems. The return value is
    // fixed and known before the lookup finishes.
    override fun sizeOf(activity: FragmentActivity, files: List<SearchFile>): Int {
        pictureDescriptionRetriever.constructDescriptionItems(
            toFileIds(files),
            { items, _ -> handleStoriesItems(items, activity) },
            { error -> onRetrieveError(error) } )
        return 12
    }

    // Fetches a single description item and passes it to FileInfoItemListener.
    override fun openDetails(activity: FragmentActivity, searchFile: SearchFile) {
        pictureDescriptionRetriever.constructDescriptionItem(
            searchFile.id,
            FileInfoItemListener(this, activity),
            { onRetrieveError(it) } )
    }

    override fun shareFiles(activity: FragmentActivity, files: List<SearchFile>) {
        shareErrorDialogHelper.ensureSignedIn(activity, ShareAction(this, files, activity, true))
    }

    // The playlist definitions go to PrintShopAlbumAction. this@ is needed because this inside run
    // is the id list.
    override fun addFiles(activity: FragmentActivity, files: List<SearchFile>) {
        files
            .map { it.id }
            .toMutableList()
            .run {
                playlistDefinitionRetriever.constructPlaylistDefinitions(
                    this,
                    PrintShopAlbumAction(this@SearchItemActionProviderImpl, activity),
                    { error -> onRetrieveError(error) }
                )
            }
    }

    // Same shape as addFiles, but CastAlbumSelectionLambda also receives position.
    override fun moveFiles(activity: FragmentActivity, files: List<SearchFile>, position: Int) {
        files
            .map { it.id }
            .toMutableList()
            .run {
                playlistDefinitionRetriever.constructPlaylistDefinitions(
                    this,
                    CastAlbumSelectionLambda(this@SearchItemActionProviderImpl, activity, position),
                    { error -> onRetrieveError(error) }
                )
            }
    }

    // Builds the gallery album items on the calling thread, then calls result with the activity on
    // the main dispatcher. Empty input still calls result, with an empty list.
    fun handleAlbumDefinitions(
        playlistDefinitions: List<PlaylistDefinition>,
        activity: FragmentActivity,
        result: (FragmentActivity, List<DescriptionItem<*>>) -> Unit
    ) {
        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toRequestDefinition(it))
        }
        GlobalScope.launch(contextPool.main) {
            result(activity, descItems)
        }
    }

    // On the main dispatcher, builds the action with auth, converter, request builder and config,
    // then runs it with a new bundle from bundleFactory. When canStartRequest is called, the
    // caller gets success and a vault sync is requested. Progress is ignored and cancellation is
    // refused.
    fun performSelveTroFileAction(
        descItems: List<DescriptionItem<LinkItem>>,
        activity: FragmentActivity,
        callback: Callback<Int>
    ) {
        GlobalScope.launch(contextPool.main) {
            val action = selveTroFileActionFactory.create(
                activity, descItems, true, authenticationManager,
                converter, requestBuilder, apiConfigManager
            )
            val bundle = bundleFactory.create()
            action.execute(bundle, object : ActionListener {
                override fun canStartRequest(request: ActionRequest?): Boolean {
                    logger.debug("SearchItemActionProviderImpl", "onSelveTroActionPerformed")
                    callback.onSuccess(6)
                    requestVaultSync()
                    return true
                }

                override fun onRequestProgress(request: ActionRequest?, progress: Int) {
                }

                override fun canCancelRequest(request: ActionRequest?): Boolean {
                    return false
                }

                override fun onCountChanged(count: Int) {
                }
            })
        }
    }

    // story may be null. ShowDialogRunnable receives it unchanged and runs on the UI thread, so
    // this can be called from a background thread.
    fun onStoryReady(activity: FragmentActivity, requestCode: Int, resultCode: Int, story: MediaStory?) {
        activity.runOnUiThread(ShowDialogRunnable(this, activity, requestCode, resultCode, story))
    }

    // The selection passes through selveTroHelper.handleSelection. Only a non-empty response goes
    // on to performSelveTroFileAction, so an empty response ends the flow without calling
    // callback.
    fun printAlbumItems(
        descItems: MutableList<DescriptionItem<LinkItem>>,
        activity: FragmentActivity,
        callback: Callback<Int>
    ) {
        selveTroHelper.handleSelection(activity, descItems, dialogFactory,
            object : DataCallback<List<DescriptionItem<LinkItem>>>() {
                override fun onSuccess(response: List<DescriptionItem<LinkItem>>) {
                    if (response.isNotEmpty()) {
                        performSelveTroFileAction(response, activity, callback)
                    }
                }
            })
    }

    // Creates a standard dialog, shows it at once, and returns it so the caller keeps it.
    // downloadDescriptionItems takes such a dialog as a parameter.
    fun createProgressDialog(activity: Activity): Dialog {
        val dialog = dialogFactory.createStandardDialog(activity, false, null, null)
        dialogFactory.showDialog(activity, dialog)
        return dialog
    }

    // StoryFromAlbumCallback receives this provider, the dialog and the activity, so it can act on
    // them once the download items are resolved.
    fun downloadDescriptionItems(descItems: List<DescriptionItem<*>>, dialog: Dialog, activity: Activity) {
        downloadHelper.resolveDownloadItems(descItems, StoryFromAlbumCallback(this, dialog, activity))
    }

    /**
     * Shares the items only when every one of them can be shared.
     */
    fun handleDescriptionItems(
        descItems: List<DescriptionItem<*>>,
        typeOfItem: String,
        activity: FragmentActivity,
        copyShareLink: Boolean
    ) {
        // Runs on the main dispatcher. ListQueryDto is built from typeOfItem, for example
        // GALLERY_ALBUMS from sharePlaylistDefinitions. An empty list, or any item that cannot be
        // shared, ends the call silently.
        GlobalScope.launch(contextPool.main) {
            if (descItems.isNotEmpty()) {
                if (descItems.all { fragmentMenuHelper.canShare(it) }) {
                    shareServiceApi.shareItems(activity, descItems, ListQueryDto(typeOfItem), copyShareLink, true, null)
                }
            }
        }
    }

    // Both download flags are false, the same as in downloadPlaylistDefinitions.
    private fun handleDownloadItems(descItems: List<DescriptionItem<*>>) {
        GlobalScope.launch(contextPool.main) {
            downloadHelper.downloadItems(descItems, false, false)
        }
    }

    // toMutableList hands the callee a new list, separate from the list the retriever delivered.
    private fun handleFavoriteItems(descItems: List<DescriptionItem<*>>, activity: FragmentActivity) {
        GlobalScope.launch(contextPool.main) {
            // Items already favorited are skipped; see addDescriptionItemsToFavorites.
            addDescriptionItemsToFavorites(descItems.toMutableList(), activity)
        }
    }

    // toMutableList is called twice, giving two separate lists that hold the same items. The files
    // parameter is not passed on.
    private fun handleDeleteItems(
        files: List<SearchFile>,
        descItems: List<DescriptionItem<*>>,
        activity: FragmentActivity,
        callback: Callback<Int>
    ) {
        GlobalScope.launch(contextPool.main) {
            // The callback is told once the delete and the following repo sync have ended.
            deleteDescriptionItems(descItems.toMutableList(), descItems.toMutableList(), activity, callback)
        }
    }

    // Copies the items into a new mutable list and processes them for the private folder on the
    // main dispatcher.
    private fun handlePrivateFolderItems(descItems: List<DescriptionItem<*>>, activity: FragmentActivity) {
        GlobalScope.launch(contextPool.main) {
            handleDescriptionItemsForPrivateFolder(descItems.toMutableList(), activity)
        }
    }

    // Entry point used by sizeOf. An empty list is ignored later, in playSlideshow.
    fun handleStoriesItems(descItems: List<DescriptionItem<*>>, activity: Activity) {
        GlobalScope.launch(contextPool.main) {
            playSlideshow(descItems, activity)
        }
    }

    // Only the first playlist item is queued, even when several definitions come back. The
    // previous play-now task is invalidated before the new one is created and started with -1.
    private fun playPlaylistDefinitions(playlistDefinitions: List<PlaylistDefinition>, activity: FragmentActivity) {
        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createPlaylistItem(playlistDefinitionRetriever.toRequestDefinition(it))
        }
        if (descItems.isNotEmpty()) {
            // A SearchContentArgs with an empty string is the listener for the new play-now task.
            val listener = SearchContentArgs(activity, "")
            addCollectionToPlayNowState.invalidateCurrentTask()
            addCollectionToPlayNowTaskFactory
                .createForItem(listener, descItems.first() as SongGroupsDescriptionItem<*>, false)
                .start(-1)
        }
    }

    // The element counts are summed before switching threads. For example, albums with 0, 4 and 3
    // elements give 7 and start the slideshow, while albums that are all empty give 0 and nothing
    // is shown.
    private fun showPlaylistSlideShow(playlistDefinitions: List<PlaylistDefinition>, activity: FragmentActivity) {
        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toRequestDefinition(it))
        }
        val count = descItems.sumBy { it.numberOfElements }
        GlobalScope.launch(contextPool.main) {
            if (count > 0) {
                playSlideshow(descItems, activity)
            }
        }
    }

    // Converts the definitions to gallery album items and reuses the share rules of
    // handleDescriptionItems, which share only when every item can be shared.
    private fun sharePlaylistDefinitions(
        playlistDefinitions: List<PlaylistDefinition>,
        activity: FragmentActivity,
        copyShareLink: Boolean
    ) {
        val descItems = playlistDefinitions.map {
            remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toRequestDefinition(it))
        }
        handleDescriptionItems(descItems, "GALLERY_ALBUMS", activity, copyShareLink)
    }

    // The items are built on the calling thread, and only the download itself is posted to the
    // main dispatcher.
    private fun downloadPlaylistDefinitions(playlistDefinitions: List<PlaylistDefinition>, isSong: Boolean) {
        val descItems = playlistDefinitions.map {
            if (isSong) {
                remoteDescriptionFactory.createPlaylistItem(playlistDefinitionRetriever.toRequestDefinition(it))
            } else {
                remoteDescriptionFactory.createGalleryAlbumsItem(playlistDefinitionRetriever.toRequestDefinition(it))
            }
        }
        GlobalScope.launch(contextPool.main) {
            downloadHelper.downloadItems(descItems, false, false)
        }
    }

    // A null story does nothing. Otherwise a fresh StoryActivityHandler opens it with request code
    // 12 and a FragmentActivityHolder that wraps this provider and the activity.
    fun playStory(activity: FragmentActivity, story: MediaStory?) {
        if (story != null) {
            storiesPlayerProvider.get().openStory(activity, story, false, true, 12, FragmentActivityHolder(this, activity))
        }
    }

    // Each item is cast to DescriptionItem<LinkItem>, and erasure means the element type is not
    // checked. Playback starts at index 0 with type GALLERY_ALBUMS, and PlayStoryActionListener
    // receives the outcome.
    private fun playSlideshow(descItems: List<DescriptionItem<*>>, activity: Activity) {
        if (descItems.isNotEmpty()) {
            val linkItems = ArrayList<DescriptionItem<LinkItem>>()
            for (item in descItems) {
                linkItems.add(item as DescriptionItem<LinkItem>)
            }
            storyPlayerHelper.processLinkItems(linkItems, 0, activity, "GALLERY_ALBUMS", null, PlayStoryActionListener(this))
        }
    }

    // Builds a details bundle from the item's own fileType and stores the details request in the
    // shared currentRequest. It then runs that request with SaveAlbumActionListener.
    fun showFileInfo(activity: FragmentActivity, item: DescriptionItem<*>) {
        val bundle = bundleHelperProvider.get().buildDetailsBundle(item, false, item.fileType)
        downloadHelper.currentRequest = retrieveDetailsFileActionFactory.create(activity)
        downloadHelper.currentRequest.execute(bundle, SaveAlbumActionListener(this))
    }

    // Invalidates any running play-now task and calls closeDatabase on a freshly obtained handler
    // before adding the items starting at position 0.
    fun playMusic(activity: FragmentActivity, descItems: List<DescriptionItem<*>>) {
        addCollectionToPlayNowState.invalidateCurrentTask()
        val playNowHandler = playNowHandlerProvider.get()
        playNowHandler.closeDatabase()
        val item: PlayNowDescriptionItem? = playNowHandler.addListToPlayNow(descItems, 0)
        // A null item means nothing was queued, so MusicService is not started.
        if (item != null) {
            val intent = Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_SONG_BY_HASHCODE")
                .setClass(activity, MusicService::class.java)
            // The queued item is identified to MusicService by the decimal string of its hashCode,
            // sent under playNowHashCode.
            intent.putExtra("playNowHashCode", item.hashCode().toString())
            activity.startService(intent)
        }
    }

}
