package com.bridato.syncdrive.android.model.thumbnails

import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper
import com.bridato.syncdrive.android.model.util.FileHasher
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.repo.Path

class
/**
 * Holds no records: lookups return a fresh Path(null), and writes, scans and reset do nothing.
 */
NativeMediaDao(
    context: Context,
    security: FileHasher,
    log: Logger,
    mediaStoreHelper: MediaStoreHelper
) : LocalFileDao {

    private val items = LinkedHashMap<String, Path>()

    // Returns a new Path(null) for every key and never returns null.
    override fun findPath(mediaType: String, checkSum: String): Path? {
        return Path(null)
    }

    override fun findOrCreatePath(mediaType: String, checkSum: String, isPrivate: Boolean): Path? {
        return Path(null)
    }

    override fun removeRecord(mediaType: String, checkSum: String) {
    }

    override fun insertRecord(mediaType: String, checkSum: String, filePath: String, timestampCreateDateTaken: Long) {
    }



    // Always false, so when this DAO backs MediaItemFilter, isPrivateItem depends only on the
    // private folder check.
    override fun isLinkPresent(descriptionItem: DescriptionItem<LinkItem>): Boolean {
        return false
    }

    // Returns the same list unchanged, so no item is removed here.
    override fun filterItems(items: List<DescriptionItem<*>>): List<DescriptionItem<*>> {
        return items
    }

    override fun scanLocal(
        localMediaScanner: LocalMediaScanner,
        localDocumentsHandler: LocalDocumentsHandler
    ) {
    }

    override fun reset() {
    }

    companion object {
        private val TAG = NativeMediaDao::class.java.name
    }
}
