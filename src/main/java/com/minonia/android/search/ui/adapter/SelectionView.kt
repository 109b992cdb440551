package com.minonia.android.search.ui.adapter

import com.minonia.android.search.ui.dialog.MergePeopleDialog
import com.minonia.android.search.ui.dialog.MergePeopleSelectDialog

interface SelectionView {

    fun showSelectionBar()

    /**
     * Shows the dialog to pick which of the given names the merged person keeps.
     */
    fun getSelectedItems(selectedItems: List<String>): MergePeopleSelectDialog

    fun clearSelection()

    fun getSelectionState(): MergePeopleDialog

    fun selectAll()

    /**
     * count is the number of selected items after the change.
     */
    fun onSelectionCountChanged(count: Int)

    fun hideSelectionBar()
}
