/*
 * Splits into two kinds of calls. The screen uses the first kind to act on the trash, query
 * auto-cleaning or change sort order. The model uses the second kind as completion callbacks,
 * carrying loaded contents, a finished purge or restore, or a failure.
 */
package com.minonia.android.trashcan.presenter

import com.minonia.mobilecomponents.android.dvapi.model.trash.TrashCanResponse
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import java.util.Date

interface TrashCanPresentable {

    fun restoreItems(restoreItemList: List<FileNode>)

    fun purgeItems(purgeItemList: List<FileNode>)

    fun refresh()

    fun onPurgeCompleted()

    fun onRestoreCompleted()

    fun onTrashLoaded(trashCanResponse: TrashCanResponse)

    fun onTrashOperationFailed()

    fun checkAutoCleanSetting()

    fun toggleSortOrder()

    fun isAutoCleanEnabled(): Boolean

    fun getAutoCleanDate(): Date?


}
