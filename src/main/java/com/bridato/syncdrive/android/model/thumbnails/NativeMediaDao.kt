/*
 * Implements the local file store as an in-memory map guarded by synchronizing on the map itself.
 * insertRecord captures the file's size and modification time when it is called, while findPath
 * checks on every lookup that the file still exists. Link checks always report absent, filtering
 * passes items through unchanged, and none of the constructor arguments are kept.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.content.Context
import android.net.Uri
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper
import com.bridato.syncdrive.android.model.util.FileHasher
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import java.io.File

class
/**
 * Keeps the local paths recorded by media type and checksum in memory; a lookup gives the file
 * with its address while it exists, otherwise a fresh Path(null). Scans do nothing.
 */
NativeMediaDao(
    context: Context,
    security: FileHasher,
    log: Logger,
    mediaStoreHelper: MediaStoreHelper
) : LocalFileDao {

    // Keys are mediaType + checkSum with no separator, so ("image", "1ab") and ("image1", "ab")
    // both map to "image1ab" and overwrite each other.
    private val items = LinkedHashMap<String, Path>()

    // Never returns null.
    override fun findPath(mediaType: String, checkSum: String): Path? {
        val path = synchronized(items) { items[mediaType + checkSum] }
        // A record whose file was deleted stays in the map; it just yields Path(null) until
        // removeRecord or reset drops it.
        return if (path != null && File(path.path).exists()) path else Path(null)
    }

    override fun findOrCreatePath(mediaType: String, checkSum: String, isPrivate: Boolean): Path? {
        // isPrivate is ignored and nothing is created, so this is exactly the findPath lookup.
        return findPath(mediaType, checkSum)
    }

    override fun removeRecord(mediaType: String, checkSum: String) {
        synchronized(items) { items.remove(mediaType + checkSum) }
    }

    override fun insertRecord(mediaType: String, checkSum: String, filePath: String, timestampCreateDateTaken: Long) {
        val file = File(filePath)
        // For a missing file, length() and lastModified() return 0, so such a record is stored
        // with zeros and stays hidden by findPath until the file appears. timestampCreateDateTaken
        // is not stored.
        synchronized(items) { items[mediaType + checkSum] = Path(filePath, Uri.fromFile(file), file.length(), file.lastModified()) }
    }



    override fun isLinkPresent(descriptionItem: DescriptionItem<LinkItem>): Boolean {
        return false
    }

    override fun filterItems(items: List<DescriptionItem<*>>): List<DescriptionItem<*>> {
        return items
    }

    override fun scanLocal(
        localMediaScanner: LocalMediaScanner,
        localDocumentsHandler: LocalDocumentsHandler
    ) {
    }

    override fun reset() {
        synchronized(items) { items.clear() }
    }

    companion object {
        private val TAG = NativeMediaDao::class.java.name
    }
}
