/*
 * Moves items between repositories one at a time, as a copy followed by a delete.
 * performMoveAcrossRepo stores the callback and a private ArrayList of the items, then starts a
 * copy action for the head item with this object as its listener. canStartRequest deletes that
 * item from its source repo, reports it, drops it from the list and starts the next copy, until an
 * empty list triggers onNothingToMove. A failed delete reports onDeleteFailed and stops the chain,
 * while canCancelRequest reports a missing repo or copy completion.
 */
package com.minonia.android.features.privatefolder

import app.compat.BundleFactory
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.ActionListener
import com.bridato.syncdrive.android.model.actions.ActionRequest
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.copyaction.CopyFileActionFactory
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * This class handles the "Move" operation when the destination repo is different than the source.
 */
class CopyThenDeleteOperation
constructor(
    private var copyFileActionFactory: CopyFileActionFactory,
    private var remoteFileManager: DvApiService,
    private val repositoryManager: RepositoryProvider,
    private val log: Logger,
    private var bundleFactory: BundleFactory,
    private val apiConfigManager: ApiConfigManager,
    private var contextPool: DispatcherProvider,
    private var dvApiProvider: Provider<DvApi>,
    private var tokenProvider: Provider<String>
) : ActionListener, CoroutineScope {

    companion object {
        /**
         * Log tag taken from the simple class name.
         */
        private val TAG = CopyThenDeleteOperation::class.java.simpleName
    }

    // Set by performMoveAcrossRepo; any listener method that runs before that throws
    // UninitializedPropertyAccessException.
    lateinit var copyThenDeleteCallback: CopyThenDeleteCallback

    // Items still to move, head first. canStartRequest casts it to ArrayList to remove from it, so
    // it must be a mutable ArrayList.
    lateinit var descriptionItems: List<DescriptionItem<*>>

    override fun onRequestProgress(actionRequest: ActionRequest?, progress: Int) {
        // nothing to do here
    }

    override fun onCountChanged(totalItems: Int) {
        // nothing to do here
    }

    // Evaluated once at construction, so launch runs in the provider's IO context.
    override val coroutineContext: CoroutineContext = contextPool.ioContext

    override fun canStartRequest(actionRequest: ActionRequest?): Boolean {
        // A null request or bundle throws NullPointerException through !!.
        val requestBundle = actionRequest?.bundle!!
        val descriptionItem = requestBundle.getSerializable("description_item")
                as DescriptionItem<*>
        val remoteLocation = RepositoryLocation()
        remoteLocation.repositoryName = descriptionItem.repoName
        val deleteQueryParams = DeleteQueryParameters()
        val deletePath = Path(descriptionItem.getIdPathFile())
        val pathList = mutableListOf<Path>()
        pathList.add(deletePath)
        // Deletes only this item's id path from its source repo, with the purge flag set.
        deleteQueryParams.isPurge = true
        deleteQueryParams.setListOfBranches(pathList)
        val sourceRepoName = descriptionItem.repoName
        val destinationRepoName = requestBundle.getString("repo_name")!!
        try {
            remoteFileManager.deleteFiles(remoteLocation, deleteQueryParams,
                    descriptionItem.fileType)
        } catch (exception: ModelException) {
            log.debug(TAG, "Could not delete $deletePath: code=${exception.code}, " +
                    "message=${exception.message}")
            copyThenDeleteCallback.onDeleteFailed()
            // Nothing further is started here, so items still queued are left unmoved and
            // onNothingToMove never fires.
            return true
        }

        // Check on the Thumbnails
        if (descriptionItem.thumbnailUrl != null) {
            val thumbnailPath = descriptionItem.thumbnailUrl
            copyThenDeleteCallback.onThumbnailUpdated(thumbnailPath)
        }

        // Actual move completed
        copyThenDeleteCallback.onItemMoved(sourceRepoName, destinationRepoName, descriptionItem)

        // Delete is successful. Remove item from list
        if (descriptionItems.contains(descriptionItem)) {
            (descriptionItems as ArrayList<DescriptionItem<*>>).remove(descriptionItem)
        }
        // Start another copy/move operation
        startCopyAction(descriptionItems)
        // By now the item has been removed and the next copy started, so each successful delete
        // advances the queue by one.
        return true
    }

    override fun canCancelRequest(actionRequest: ActionRequest?): Boolean {
        val requestBundle = actionRequest?.bundle!!
        // The error_no_repo key selects onRepoNotFound and anything else selects onCopyComplete;
        // neither branch starts the next item.
        if (requestBundle.containsKey("error_no_repo")) {
            val descriptionItem = requestBundle.getSerializable("description_item")
                    as DescriptionItem<*>
            val sourceRepoName = descriptionItem.repoName
            val destinationRepoName = requestBundle
                    .getString("repo_name")!!
            copyThenDeleteCallback.onRepoNotFound(sourceRepoName, destinationRepoName)
        } else {
            copyThenDeleteCallback.onCopyComplete()
        }

        return true
    }

    // Handles only the head item, storing description_item, repo_name, source_path and
    // destination_path. An empty list reports onNothingToMove, which is also how a fully moved
    // list ends.
    internal fun startCopyAction(currentDescriptionItems: List<DescriptionItem<*>>) {
        if (currentDescriptionItems.isNotEmpty()) {
            val requestBundle = bundleFactory.create()
            var destRepoName = "PRIVATE_REPO"
            requestBundle.putSerializable("description_item",
                    currentDescriptionItems[0])
            val sourceRepoName = currentDescriptionItems[0].repoName
            val sourcePath = currentDescriptionItems[0].singleDescriptionItemRepoPath
            // Same string as sourcePath, parsed around ':' and '/' to derive the target.
            val destPath = currentDescriptionItems[0].singleDescriptionItemRepoPath
            // Retrieve the repo from the full path available in DescriptionItem
            if (destPath.indexOf(":") != -1) {
                // Leaving PRIVATE_REPO: PRIVATE_REPO:/Photos/a.jpg splits on '/' into
                // PRIVATE_REPO:, Photos and a.jpg, so an existing repo named Photos becomes the
                // destination; otherwise the default repo is used. Other sources keep PRIVATE_REPO
                // as the destination.
                if (sourceRepoName == "PRIVATE_REPO") {
                    var isTopLevel = false
                    var topLevelName = ""
                    if (destPath.indexOf("/") != -1) {
                        val destNameArray = destPath.split("/")
                        topLevelName = destNameArray[1]
                        isTopLevel = repositoryManager.repositories.repositoryList.any {
                            it.name == destNameArray[1] }
                    }
                    destRepoName = if (isTopLevel) {
                        topLevelName
                    } else {
                        apiConfigManager.getDefaultRepoName()
                    }
                }
            } else {
                // Without a ':' the default repo is used, whatever the source.
                destRepoName = apiConfigManager.getDefaultRepoName()
            }
            requestBundle.putString("repo_name", destRepoName)
            // construct the path
            requestBundle.putString("source_path", sourcePath)
            var destinationPath = ""
            if (sourceRepoName == "PRIVATE_REPO") {
                if (destPath.indexOf(":") != -1) {
                    // Index 1 is the text between the first and second ':', or to the end if there
                    // is only one.
                    val tmpStr = destPath.split(":")
                    destinationPath = tmpStr[1]
                    if (destinationPath.indexOf("/") != -1) {
                        val tmpSplit = destinationPath.split("/")
                        var isTopLevel = false
                        isTopLevel = repositoryManager.repositories.repositoryList.any {
                            it.name == tmpSplit[1] }
                        // With a repo named Photos, /Photos/a.jpg becomes Photos/a.jpg and then
                        // /a.jpg, dropping the folder that became the destination repo; otherwise
                        // the path stays whole.
                        if (isTopLevel) {
                            destinationPath = destinationPath.substring(1)
                            destinationPath = destinationPath.substring(
                                    destinationPath.indexOf("/"))
                        }
                    } else {
                        destinationPath = ""
                    }
                }
            } else {
                if (destPath.indexOf(":") != -1) {
                    val tmpStr = destPath.split(":")
                    destinationPath = tmpStr[1]
                    // Entering the private repo, the source repo becomes the top folder:
                    // repoA:/Photos/a.jpg gives /repoA/Photos/a.jpg, which the branch above maps
                    // back to repoA when that repo exists.
                    destinationPath = "/" + sourceRepoName +
                            destinationPath
                }
            }
            requestBundle.putString("destination_path", destinationPath)
            val action = copyFileActionFactory.createCopyFileAction(dvApiProvider, null,
                    tokenProvider)
            // With this object as the listener, canStartRequest and canCancelRequest read the
            // bundle keys stored above.
            action.execute(requestBundle, this)
        } else {
            // Copy Complete
            copyThenDeleteCallback.onNothingToMove()
        }
    }

    internal fun performMoveAcrossRepo(listener: CopyThenDeleteCallback,
                                       items: List<DescriptionItem<*>>) {
        // A fresh copy, so removals never touch the caller's list and the ArrayList cast in
        // canStartRequest holds.
        val itemList = ArrayList<DescriptionItem<*>>()
        this.descriptionItems = itemList
        itemList.addAll(items)
        this.copyThenDeleteCallback = listener
        // Only the first copy starts in this coroutine; later ones start from canStartRequest.
        launch {
            startCopyAction(descriptionItems)
        }
    }
}
