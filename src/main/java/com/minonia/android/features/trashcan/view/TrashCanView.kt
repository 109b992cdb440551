/*
 * The display contract for a trash-can screen: progress, the empty state, the item list, dialog
 * dismissal and selection mode.
 */
package com.minonia.android.features.trashcan.view

import com.minonia.mobilecomponents.android.dvapi.repo.FileNode

interface TrashCanView {

    fun showProgress()

    fun showEmptyTrash()

    fun showItems(items: List<FileNode>)

    fun dismissDialog()

    fun setSelectionMode(isSelectMode: Boolean)

}
