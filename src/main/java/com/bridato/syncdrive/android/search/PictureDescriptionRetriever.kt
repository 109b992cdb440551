/*
 * Looks up vault file records by checksum and turns each cursor row into a description item
 * through the vault cache and the remote description factory. Each entry point launches its own
 * GlobalScope coroutine on contextPool.ioContext and returns its Job. Results come back only
 * through callbacks, which run inside that coroutine rather than on the caller's thread. The
 * single-checksum variants report a missing row through onError. The list variants pass their
 * items through orderByChecksum so the results follow the requested order, and they hand their
 * coroutine scope to onSuccess.
 */
package com.bridato.syncdrive.android.search

import android.database.Cursor
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper
import com.minonia.android.dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Keeps no mutable state of its own, so concurrent launches share only the injected query builder,
 * database helper, factory, cache and DAO.
 */
open class PictureDescriptionRetriever(
    private val vaultCursorBuilder: MediaFileQuery,
    private val vaultDatabase: VaultDatabaseHelper,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val vaultCache: VaultCache,
    private val localFileDao: LocalFileDao,
    private val contextPool: DispatcherProvider
) {

    /**
     * Only the first matching row is used, and a null or empty cursor becomes
     * DescriptionItemNotFoundException. Any throwable, including one thrown by onSuccess itself,
     * is passed to onError.
     */
    internal fun constructDescriptionItem(
        checkSum: String,
        onSuccess: (descriptionItem: DescriptionItem<*>) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) = GlobalScope.launch(contextPool.ioContext) {
        // Declared outside the try so that finally can close it whether the query, the factory or
        // a callback failed.
        var cursor: Cursor? = null
        try {
            cursor = vaultCursorBuilder.queryByChecksum(checkSum, vaultDatabase.readableDatabase)
            if (cursor != null && cursor.moveToFirst()) {
                val descriptionItem =
                    remoteDescriptionFactory.createDescriptionItem(vaultCache.cursorToFileNode(cursor), false, localFileDao)
                onSuccess(descriptionItem)
            } else {
                onError(DescriptionItemNotFoundException(checkSum))
            }
        } catch (t: Throwable) {
            onError(t)
        } finally {
            cursor?.close()
        }
    }

    /**
     * A null cursor calls neither callback, and cancellation before the loop skips onSuccess too.
     * Cancellation during the loop stops reading, but onSuccess still runs with the rows read so
     * far. Only Exception is caught here.
     */
    internal fun constructDescriptionItems(
        checkSums: List<String>,
        onSuccess: (remoteDescriptionItems: List<DescriptionItem<*>>, coroutineScope: CoroutineScope) -> Unit,
        onError: (error: Throwable) -> Unit
    ) = GlobalScope.launch(contextPool.ioContext) {
        // Local to each launch, so concurrent calls never share a list.
        val remoteDescriptionItems = mutableListOf<DescriptionItem<*>>()
        try {
            // use closes the cursor after the block, even if it throws.
            vaultCursorBuilder.queryByChecksums(checkSums, vaultDatabase.readableDatabase)?.use { cursor ->
                if (isActive) {
                    while (cursor.moveToNext() && isActive)  {
                        remoteDescriptionItems.add(remoteDescriptionFactory.createDescriptionItem(vaultCache.cursorToFileNode(cursor), false, localFileDao))
                    }
                    // this is the launched coroutine's scope, so onSuccess can start work tied to
                    // this job.
                    onSuccess(orderByChecksum(checkSums, remoteDescriptionItems), this)
                }
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Same lookup as constructDescriptionItem, but a result of any other item type is reported as
     * PictureDescriptionItemNotFoundException instead of being returned.
     */
    internal fun constructPictureDescriptionItem(
        checkSum: String,
        onSuccess: (pictureDescriptionItem: DescriptionItem<*>) -> Unit,
        onError: (throwable: Throwable) -> Unit
    ) = GlobalScope.launch(contextPool.ioContext) {
        try {
            // use accepts a nullable receiver, so a null cursor still reaches the block and is
            // reported as not found, and the cursor is closed afterwards.
            vaultCursorBuilder.queryByChecksum(checkSum, vaultDatabase.readableDatabase).use { cursor ->
                if (isActive) {
                    if (cursor != null && cursor.moveToFirst()) {
                        val pictureDescriptionItem =
                            remoteDescriptionFactory.createDescriptionItem(vaultCache.cursorToFileNode(cursor), false, localFileDao)
                                // as? gives null instead of throwing when the factory returns
                                // another item type.
                                as? PictureDescriptionItem
                        if (pictureDescriptionItem == null) {
                            onError(PictureDescriptionItemNotFoundException(checkSum))
                        } else {
                            onSuccess(pictureDescriptionItem)
                        }
                    } else {
                        onError(PictureDescriptionItemNotFoundException(checkSum))
                    }
                }
            }
        } catch (t: Throwable) {
            onError(t)
        }
    }


    /**
     * Like constructDescriptionItems, except that each row yields a PictureDescriptionItem.
     */
    internal fun constructPictureDescriptionItems(
        checkSums: List<String>,
        onSuccess: (remoteDescriptionItems: List<DescriptionItem<*>>, coroutineScope: CoroutineScope) -> Unit,
        onError: (error: Throwable) -> Unit
    ) = GlobalScope.launch(contextPool.ioContext) {
        val remoteDescriptionItems = mutableListOf<DescriptionItem<*>>()
        try {
            vaultCursorBuilder.queryByChecksums(checkSums, vaultDatabase.readableDatabase)?.use { cursor ->
                if (isActive) {
                    while (cursor.moveToNext() && isActive)  {
                        val itemResult = remoteDescriptionFactory.createDescriptionItem(vaultCache.cursorToFileNode(cursor), false, localFileDao)
                        // orderByChecksum matches only by checksum, so whether this replacement
                        // gets placed depends on the checksum that PictureDescriptionItem()
                        // carries.
                        val pictureItem = if (itemResult is PictureDescriptionItem) itemResult else PictureDescriptionItem()
                        remoteDescriptionItems.add(pictureItem)
                    }
                    onSuccess(orderByChecksum(checkSums, remoteDescriptionItems), this)
                }
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    // Returns the items in the order of checkSums; a checksum without a matching item gets a NotSupportedDescriptionItem.
    private fun orderByChecksum(checkSums: List<String>, remoteDescriptionItems: List<DescriptionItem<*>>): List<DescriptionItem<*>> {
        // For checkSums [a, b, a] and items with checksums [b, a], the result is [item a, item b,
        // item a]. A duplicate checksum reuses the first match, and an item whose checksum was not
        // requested is dropped.
        val remoteDescriptionItemsOrdered = mutableListOf<DescriptionItem<*>>()
        checkSums.forEach { checkSum ->
            val descriptionItemFound = remoteDescriptionItems.find { remoteDescriptionItems ->
                checkSum == remoteDescriptionItems.checksum
            }
            if (descriptionItemFound != null) {
                remoteDescriptionItemsOrdered.add(descriptionItemFound)
            } else {
                // A missing checksum keeps its position, so the result size always equals
                // checkSums.size.
                remoteDescriptionItemsOrdered.add(NotSupportedDescriptionItem())
            }
        }
        return remoteDescriptionItemsOrdered
    }
}
