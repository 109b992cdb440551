package com.minonia.android.search.ui.adapter

import com.minonia.android.search.ui.dialog.MergePeopleDialog
import com.minonia.android.search.ui.dialog.MergePeopleSelectDialog
import java.util.ArrayList

interface SelectionView {

    fun showSelectionBar()

    /**
     * The list's element type allows null entries.
     */
    fun getSelectedItems(selectedItems: ArrayList<String?>): MergePeopleSelectDialog

    fun clearSelection()

    val selectionState: MergePeopleDialog

    fun selectAll()

    /**
     * count is the number of selected items after the change.
     */
    fun onSelectionCountChanged(count: Int)

    fun hideSelectionBar()
}
