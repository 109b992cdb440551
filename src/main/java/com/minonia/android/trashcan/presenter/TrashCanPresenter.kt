/*
 * Drives the trash screen, turning user actions into model requests and loaded trash contents into
 * sorted lists for the view. Restore and purge group the chosen nodes by repository before calling
 * the model. Their completion callbacks set a flag and reload the trash, and the next load uses
 * that flag to switch the view's selection mode before clearing it. Items are kept in itemsList
 * and sorted by deletion date in the current order, which toggleSortOrder flips.
 */
package com.minonia.android.trashcan.presenter

import com.minonia.android.features.trashcan.view.TrashCanActivity
import com.minonia.android.features.trashcan.view.TrashCanView
import com.minonia.android.logging.Logger
import com.minonia.android.trash.callbacks.OptInCallback
import com.minonia.android.trash.model.AutoTrashCleaningModel
import com.minonia.android.startup2.FileNodeGrouper
import com.minonia.android.trashcan.model.TrashCanModel
import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import java.util.Date

class TrashCanPresenter(private var trashCanView: TrashCanView,
                        private val trashCanModel: TrashCanModel,
                        private val log: Logger,
                        private val fileNodeGrouper: FileNodeGrouper,
                        private val autoTrashCleaningModel: AutoTrashCleaningModel) : TrashCanPresentable {

    private var purgeCompleted = false
    private var restoreCompleted = false
    private var totalCount = 0
    /**
     * Rebuilt on every load. Toggling the sort order on a small trash can before any load reads
     * this field uninitialized and throws.
     */
    lateinit var itemsList: List<FileNode>
    private var sortOrder: String = ASCENDING_SORT_ORDER

    override fun restoreItems(restoreItemList: List<FileNode>) {
        log.debug(TAG, "restoreItems : ${restoreItemList.size}")
        val groupedList = fileNodeGrouper.groupUrisByRepository(restoreItemList)
        trashCanModel.restoreItems(groupedList, this)
    }

    override fun purgeItems(purgeItemList: List<FileNode>) {
        log.debug(TAG, "purgeItems : ${purgeItemList.size}")
        val groupedList = fileNodeGrouper.groupUrisByRepository(purgeItemList)
        trashCanModel.purgeItems(groupedList, this)
    }

    override fun refresh() {
        trashCanModel.fetchTrashCan(this)
    }

    override fun onPurgeCompleted() {
        log.debug(TAG, "trashCanPurgeCompleted")
        purgeCompleted = true
        trashCanModel.refreshUsage()
        trashCanModel.fetchTrashCan(this)
    }

    /**
     * The view must be a TrashCanActivity here, otherwise the cast throws; the vault sync request
     * is started on that activity's UI thread before the trash is fetched again.
     */
    override fun onRestoreCompleted() {
        log.debug(TAG, "trashCanRestoreCompleted")
        restoreCompleted = true
        (trashCanView as TrashCanActivity).runOnUiThread { trashCanModel.startVaultSync() }
        trashCanModel.fetchTrashCan(this)
    }

    override fun onTrashLoaded(trashCanResponse: TrashCanResponse) {
        log.debug(TAG, "trashGetCompleted")
        itemsList = listOf()
        // Folders go in before files. Since sortedWith is stable, nodes with equal deletion times
        // keep this folders-first order.
        trashCanResponse.folderList?.let {
            itemsList += trashCanResponse.folderList as List<FileNode>
        }
        trashCanResponse.fileList?.let {
            itemsList += it
        }
        totalCount = trashCanResponse.totalCount
        // Loaded items are sorted by the current sortOrder.
        itemsList = sortItems(itemsList, sortOrder)
        trashCanView.showItems(itemsList)
        // A purge turns selection mode on and a restore turns it off; with neither flag set,
        // selection mode is left alone. Both flags are cleared afterward, so only the first load
        // after an operation changes it.
        if (purgeCompleted) {
            trashCanView.setSelectionMode(purgeCompleted)
        } else if (restoreCompleted) {
            trashCanView.setSelectionMode(!restoreCompleted)
        }
        purgeCompleted = false
        restoreCompleted = false
    }

    override fun onTrashOperationFailed() {
        //failure
        trashCanView.showProgress()
    }

    override fun checkAutoCleanSetting() {
        val callback = object : OptInCallback {
            override fun onOptInResult(isOptedIn: Boolean) {
                if (isOptedIn)
                    trashCanView.dismissDialog()
                else
                    trashCanView.showEmptyTrash()
            }
        }
        autoTrashCleaningModel.requestOptIn(callback)
    }

    override fun toggleSortOrder() {
        sortOrder = if (sortOrder == ASCENDING_SORT_ORDER)
            DESCENDING_SORT_ORDER else ASCENDING_SORT_ORDER

        // larger trash cans are reloaded instead of being sorted locally
        if (totalCount > DEFAULT_PAGE_SIZE) {
            // Example: a totalCount of 51 triggers a fetch, and onTrashLoaded sorts the result
            // with the new order; a totalCount of 50 re-sorts the held list without any request.
            trashCanModel.fetchTrashCan(this)
        } else {
            trashCanView.showItems(sortItems(itemsList, sortOrder))
        }
    }

    override fun isAutoCleanEnabled(): Boolean {
        return autoTrashCleaningModel.isOptedIn()
    }

    override fun getAutoCleanDate(): Date? {
        return autoTrashCleaningModel.getOptedInDate()
    }

    fun sortItems(items: List<FileNode>, sortOrder: String): List<FileNode> {
        return if (sortOrder == ASCENDING_SORT_ORDER) {
            items.sortedWith(DeletionDateComparator(SORT_ASCENDENT))
        } else {
            items.sortedWith(DeletionDateComparator(SORT_DESCENDENT))
        }
    }

    private class DeletionDateComparator<T> : Comparator<T> {
        private var order = 0

        constructor(order: Int) {
            this.order = order
        }

        /**
         * Compares deletion times in milliseconds, and descending order swaps the arguments. Only
         * the two order constants are handled, and sortItems passes no other value, so the throw
         * below is never reached through it.
         */
        override fun compare(o1: T, o2: T): Int {
            when (order) {
                SORT_ASCENDENT -> return compareValues(
                        (o1 as FileNode).deletionDateObject.time, (o2 as FileNode).deletionDateObject.time)
                SORT_DESCENDENT -> return compareValues(
                        (o2 as FileNode).deletionDateObject.time, (o1 as FileNode).deletionDateObject.time)
            }
            throw NullPointerException()

        }
    }

    private companion object {
        const val TAG = "TrashCanPresenter"
        /**
         * Used here only as tokens compared for equality; nothing in this class sends them
         * anywhere.
         */
        const val ASCENDING_SORT_ORDER = "?sort=deletionDate+asc"
        const val DESCENDING_SORT_ORDER = "?sort=deletionDate+desc"
        const val DEFAULT_PAGE_SIZE = 50
        const val SORT_ASCENDENT = 0
        const val SORT_DESCENDENT = 1
    }
}
