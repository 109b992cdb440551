/*
 * Declares a store that records local file paths by media type and checksum, and also decides
 * which description items count as present locally and which to keep. Implementations hold state
 * that reset() clears and that scanLocal() may fill from the given scanner and documents handler.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner
import com.minonia.mobilecomponents.android.dvapi.repo.Path

interface LocalFileDao {
    fun findPath(mediaType: String, checkSum: String): Path?
    fun findOrCreatePath(mediaType: String, checkSum: String, isPrivate: Boolean): Path?
    fun removeRecord(mediaType: String, checkSum: String)
    fun insertRecord(mediaType: String, checkSum: String, filePath: String, timestampCreateDateTaken: Long)

    fun isLinkPresent(descriptionItem: DescriptionItem<LinkItem>): Boolean
    fun filterItems(items: List<DescriptionItem<*>>): List<DescriptionItem<*>>

    fun reset()

    fun scanLocal(
        localMediaScanner: LocalMediaScanner,
        localDocumentsHandler: LocalDocumentsHandler
    )
}
