package com.bridato.syncdrive.android.model.util.sync.vault

import android.database.Cursor
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode

/**
 * Helper to fill the [FileNode] from a query [Cursor].
 */
interface FileNodeMapper {
    /**
     * Provides the query projection.
     *
     * @return The query projection.
     */
    fun getProjection(): Array<String>

    /**
     * Populates FileNode fields from a [android.database.Cursor].
     *
     * @param cursor the cursor to extract data from.
     * @param fileNode a node to fill the data into.
     */
    fun populateFileNode(cursor: Cursor, fileNode: FileNode)
}
