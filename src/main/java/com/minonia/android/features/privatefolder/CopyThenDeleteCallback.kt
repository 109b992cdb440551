/*
 * Receives the outcomes of CopyThenDeleteOperation's copy-then-delete moves, item by item. These
 * include failures and the point where no items remain to move.
 */
package com.minonia.android.features.privatefolder

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface CopyThenDeleteCallback {

    fun onDeleteFailed()

    fun onCopyComplete()

    fun onRepoNotFound(sourceRepoName: String, destinationRepoName: String)

    fun onNothingToMove()

    fun onThumbnailUpdated(thumbnailPath: String)

    fun onItemMoved(sourceRepoName: String, destinationRepoName: String,
                    descriptionItem: DescriptionItem<*>)
}
