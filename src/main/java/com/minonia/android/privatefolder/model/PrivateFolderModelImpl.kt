package com.minonia.android.privatefolder.model

import android.os.Bundle
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.IGNORE
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE
import com.bridato.syncdrive.android.model.util.MediaTypeResolver
import com.bridato.syncdrive.android.model.util.MimeTypeResolver
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncCallback
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory
import com.minonia.android.camera.capture.CapturedImageFileContainer
import com.minonia.android.features.privatefolder.CopyThenDeleteCallback
import com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactory
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager
import com.minonia.android.logging.Logger
import com.minonia.android.privatefolder.presenter.PrivateFolderPresenter
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.tracfone.simple.cloud.R
import app.album.cache.AlbumImageCache
import java.util.Date
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every callback reports to the presenter passed most recently to attach, resume, delete or
 * upload. A callback that arrives before any of these throws UninitializedPropertyAccessException,
 * because privateFolderPresentable is lateinit.
 */
class PrivateFolderModelImpl(
    private val log: Logger,
    private val copyThenDeleteOperationFactory: CopyThenDeleteOperationFactory,
    private val apiConfigManager: ApiConfigManager,
    private val typeRecognizationUtils: MediaTypeResolver,
    private val localFileDao: LocalFileDao,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderThumbnailManager>,
    private val thumbnailCacheManagerProvider: Provider<ThumbnailCacheManagerImpl>,
    private val privateFolderSyncHelper: PrivateFolderSyncHelper,
    private val preferenceManager: PreferenceManager,
    private val remoteFileManager: DvApiService,
    private val albumImageCache: AlbumImageCache,
    private val preferencesEndPoint: PreferencesStore,
    private val mimeTypeMap: MimeTypeResolver
) : PrivateFolderModel, CopyThenDeleteCallback, SyncCallback, ActionListener, CoroutineScope {

    /** Image container for dumping saved upload image */
    private var imageContainer: CapturedImageFileContainer? = null
    /** Description items for move/delete/upload actions */
    private val descriptionItems = ArrayList<DescriptionItem<*>>()
    /** Presenter for view changes */
    lateinit var privateFolderPresentable: PrivateFolderPresenter
    /** Factory for creating sync request object */
    lateinit var vaultSyncRequestFactory: VaultSyncRequestFactory
    /**
     * Must be assigned before uploadImage is called.
     */
    override lateinit var uploadFileAction: UploadFileAction
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override fun getItemCount(): Int = descriptionItems.size

    /**
     * Clears the current description items list
     */
    override fun clearItems() = descriptionItems.clear()

    override fun getAdapterArguments(): Bundle {
        val argList = Bundle()
        argList.putString("adapter_type", "ALL")
        argList.putBoolean("auto_init_data_on_create", true)
        argList.putByte(
            "adapter_view_mode",
            0.toByte()
        )
        argList.putBoolean("show_header_view", false)
        // The adapter watches these two keys. updateDeleteTimestamp writes the first key.
        argList.putStringArray(
            "data_change_type_key",
            arrayOf(
                "data_change_type_delete_timestamp",
                "data_change_type_upload_timestamp"
            )
        )
        argList.putBoolean("private_folder", true)
        argList.putInt("options_menu_res_id", R.menu.private_folder_options_menu)
        return argList
    }

    /**
     * Sets the current description items controlled by this model
     */
    @Synchronized
    override fun setDescriptionItems(descriptionItemList: List<*>) {
        // Items are only taken when the list is empty, so a second call is ignored until the list
        // is cleared. Null entries are skipped. A non-null element that is not a DescriptionItem
        // throws ClassCastException.
        if (descriptionItems.isEmpty()) {
            descriptionItemList.forEach {
                it?.let {
                    descriptionItems.add(it as DescriptionItem<*>)
                }
            }
        }
    }

    /**
     * Creates the private repository, and then performs the [CopyThenDeleteOperation]
     */
    override fun onRepoNotFound(sourceRepoName: String, destRepoName: String) {
        privateFolderSyncHelper.createPrivateRepository()
        val copyThenDeleteOperation = copyThenDeleteOperationFactory.create()
        // The same item list is retried once the repository exists.
        copyThenDeleteOperation.performMoveAcrossRepo(this, descriptionItems)
    }

    /**
     * Attaches the presentable and starts a delayed vault sync request
     */
    override fun attachPresentable(privateFolderPresentable: PrivateFolderPresenter) {
        // The presenter is assigned before the sync starts because onFailed and onStopped call
        // it.
        this.privateFolderPresentable = privateFolderPresentable
        val syncRequest = vaultSyncRequestFactory.createRequest(this, 3000L)
        syncRequest.start()
    }

    /**
     * Checks if this is the first time the user is accessing the private folder
     */
    override fun checkFirstTimeAccess(): Boolean {
        val preferences = preferenceManager.getGeneralPreferences()
        // A missing key defaults to true, so a fresh install counts as first access.
        val isFirstTimeAccess = preferences.getBoolean("private_folder_first_time_access", true)

        // The flag is cleared straight away, so later calls return false.
        if (isFirstTimeAccess) {
            val editor = preferenceManager.getGeneralPreferences().edit()
            editor.putBoolean("private_folder_first_time_access", false)
            editor.apply()
            return true
        }
        return false
    }

    /**
     * Reattaches the presentable and continues moving any remaining items
     */
    override fun resumePresentable(privateFolderPresentable: PrivateFolderPresenter) {
        this.privateFolderPresentable = privateFolderPresentable
        // Items left in the list resume the move. An empty list means the move already finished,
        // so the presenter is only told it is done.
        if (descriptionItems.isNotEmpty())
            copyThenDeleteOperationFactory.create().performMoveAcrossRepo(this, descriptionItems)
        else
            privateFolderPresentable.onItemsMoved()
    }

    /**
     * Updates the thumbnail cache when a file has been copied:
     * the entry is dropped from the source repository's local cache and saved to the destination's.
     */
    override fun onItemMoved(sourceRepoName: String, destRepoName: String, descriptionItem: DescriptionItem<*>) {
        log.debug(TAG, "Updating cache after items moved from $sourceRepoName for item ${descriptionItem.fileName}")

        val destinationLocalFileDao: LocalFileDao
        val sourceLocalFileDao: LocalFileDao

        // Leaving PRIVATE_REPO moves the thumbnail into the main cache. Any other source moves it
        // into the private folder cache.
        if (sourceRepoName == "PRIVATE_REPO") {
            destinationLocalFileDao = localFileDao
            sourceLocalFileDao = privateFolderLocalCacheDatabaseProvider.get() as LocalFileDao
        } else {
            destinationLocalFileDao = privateFolderLocalCacheDatabaseProvider.get() as LocalFileDao
            sourceLocalFileDao = localFileDao
        }

        // IGNORE against the source DAO drops the entry. The SAVE request below stores the same
        // uid, type, path and size in the destination DAO.
        val removeFileRequest = ValueLoadRequest(
            descriptionItem.itemUid,
            typeRecognizationUtils.getValueType(descriptionItem.extension),
            IGNORE,
            descriptionItem.localFilePath,
            descriptionItem.size,
            null,
            sourceLocalFileDao
        )
        thumbnailCacheManagerProvider.get().enqueue(removeFileRequest)
        val insertFileRequest = ValueLoadRequest(
            descriptionItem.itemUid,
            typeRecognizationUtils.getValueType(descriptionItem.extension),
            SAVE,
            descriptionItem.localFilePath,
            descriptionItem.size,
            null,
            destinationLocalFileDao
        )
        thumbnailCacheManagerProvider.get().enqueue(insertFileRequest)
    }

    /**
     * Drops the cached image of the updated thumbnail URL, so it is loaded again
     */
    override fun onThumbnailUpdated(thumbnailUrl: String) {
        albumImageCache.removeByUrl(thumbnailUrl)
    }

    /**
     * Called after copy operation no longer has a next job. We then update the UI
     */
    override fun onCompleted() {
        privateFolderPresentable.onOperationCompleted()
    }

    /**
     * In the event that the previous operation failed, tell the presentable to notify the user.
     */
    override fun onDeleteFailed() {
        // The items are dropped so that a later resumePresentable does not retry them.
        descriptionItems.clear()
        privateFolderPresentable.onItemsMoved()
    }

    /**
     * Clears the items and notifies the presentable once copying is complete
     */
    override fun onCopyComplete() {
        descriptionItems.clear()
        privateFolderPresentable.onItemsMoved()
    }

    /**
     * If no items were copied we still want to update the UI.
     * Also want to update the timestamp for the delete notification.
     */
    override fun onNothingToMove() {
        // The delete timestamp is updated even though nothing moved, so watchers of that key still
        // refresh.
        descriptionItems.clear()
        privateFolderPresentable.onNothingMoved()
        updateDeleteTimestamp()
    }

    /**
     * Deletes the captured image when the upload request is cancelled
     */
    override fun canCancelRequest(request: ActionRequest): Boolean {
        notifyIfImageDeleted()
        return false
    }

    /**
     * Deletes the captured image once the upload starts and notifies the presentable
     */
    override fun canStartRequest(request: ActionRequest): Boolean {
        // The captured file is removed before the presenter hears that the upload started.
        deleteImageFile()
        privateFolderPresentable.onUploadStarted()
        return false
    }

    /**
     * Deletes the captured image when the count changes
     */
    override fun onCountChanged(count: Int) {
        notifyIfImageDeleted()
    }

    /**
     * Progress updates are ignored
     */
    override fun onRequestProgress(request: ActionRequest, percentCompleted: Int) {
    }

    /**
     * Refreshes the presentable when a sync fails
     */
    override fun onFailed() {
        privateFolderPresentable.refreshContent()
    }

    /**
     * Refreshes the presentable when a sync stops
     */
    override fun onStopped() {
        privateFolderPresentable.refreshContent()
    }

    /**
     * Deletes the captured image file, if it exists
     */
    fun deleteImageFile(): Boolean {
        // imageContainer is null until uploadImage runs, and the method returns false then.
        val imageFile = imageContainer?.file
        if (imageFile != null && imageFile.exists()) {
            log.info(TAG, "image file deleted")
            return imageFile.delete()
        }
        return false
    }

    /**
     * Deletes the captured image and notifies the presentable if it was deleted
     */
    fun notifyIfImageDeleted() {
        // onImageDeleted fires only when File.delete() reports success.
        if (deleteImageFile()) {
            privateFolderPresentable.onImageDeleted()
        }
    }

    /**
     * @property[TAG] the tag to use for the logger
     */
    companion object {
        private val TAG = PrivateFolderModelImpl::class.java.simpleName
    }

    /**
     * Purges the current description items from the cloud
     */
    override fun deleteSelected(privateFolderPresentable: PrivateFolderPresenter) {
        this.privateFolderPresentable = privateFolderPresentable

        val branch = RepositoryLocation()
        if (descriptionItems.isNotEmpty()) {
            // The whole batch uses the first item's repository name and file type.
            branch.repositoryName = descriptionItems[0].repoName
            val params = DeleteQueryParameters()
            val listOfBranches = ArrayList<Path>()
            descriptionItems.forEach {
                listOfBranches.add(Path(it.idPathFile))
            }

            // Purge is requested for every path built from the items' idPathFile.
            params.isPurge = true
            params.listOfBranches = listOfBranches
            launch {

                try {
                    remoteFileManager.deleteFiles(
                        branch,
                        params,
                        descriptionItems[0].fileType
                    )
                } catch (exception: ModelException) {
                    log.debug(
                        TAG,
                        "Could not delete: code=${exception.code}," +
                            " message=${exception.message}"
                    )
                    privateFolderPresentable.onDeleteFailed()
                }
                // This runs after the try block whether or not a ModelException was caught. Any
                // other exception leaves the coroutine before reaching it.
                privateFolderPresentable.onDeleteCompleted()
                updateDeleteTimestamp()
            }
        } else {
            // An empty selection is reported as a failure without calling the service.
            privateFolderPresentable.onDeleteFailed()
        }
    }

    /**
     * Updates the delete timestamp.
     */
    fun updateDeleteTimestamp() {
        // Stored in epoch milliseconds under the key the adapter lists in data_change_type_key.
        var currentTime = System.currentTimeMillis()
        preferencesEndPoint.putLong(
            "data_change_type_delete_timestamp",
            currentTime
        )
    }

    /**
     * Uploads the captured image silently to the private repository with the [UploadFileAction]
     */
    override fun uploadImage(
        imageContainer: CapturedImageFileContainer,
        privateFolderPresentable: PrivateFolderPresenter
    ) {
        this.privateFolderPresentable = privateFolderPresentable
        // Kept so the upload listener callbacks can delete the captured file later.
        this.imageContainer = imageContainer

        val descriptionItem = PictureDescriptionItem()
        descriptionItem.setIdPathFile(imageContainer.fileUri.toString())
        // File.lastModified() returns 0 for a missing file, which gives the epoch date.
        descriptionItem.creationDate = Date(imageContainer.file.lastModified())
        descriptionItem.fileName = imageContainer.file.name
        val mimeType =
            mimeTypeMap.getMimeType(imageContainer.file.absolutePath)
        // The size comes from File.length() in bytes, or 0 if the file is missing.
        val contentType = ContentType(mimeType, imageContainer.file.length())
        descriptionItem.contentType = contentType
        descriptionItem.title =
            Path.retrieveFileNameFromPath(imageContainer.file.absolutePath)
        descriptionItem.localFilePath = imageContainer.file.absolutePath
        val tmpList = ArrayList<DescriptionItem<*>>()
        tmpList.add(descriptionItem)

        tmpList[0].setManualUpload(true)

        val container = DescriptionContainer<DescriptionItem<*>>()
        container.resultList = tmpList

        var bundle = Bundle()
        bundle.putSerializable("description_container", container)
        bundle.putBoolean("one_touch_upload", true)
        bundle.putBoolean("silent_upload", true)
        // This is the same repository name that onItemMoved checks to pick the cache direction.
        bundle.putString("repository_name", "PRIVATE_REPO")
        bundle.putString("repository_type", "HID")

        // Passing this as the listener routes canStartRequest, canCancelRequest and onCountChanged
        // back here.
        uploadFileAction.execute(bundle, this)
    }
}
