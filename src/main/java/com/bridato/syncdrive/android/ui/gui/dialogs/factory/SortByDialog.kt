/*
 * Shows a single-choice "sort by" dialog whose labels and numeric sort codes depend on the adapter
 * type. The constructor picks a label array and a code array paired by index and preselects the
 * row whose code matches the current sort type. Taps on rows update selectedIndex through this
 * class's own onClick. OK reports the chosen code and label to a SortSelectionListener, and Cancel
 * closes through DismissClickListener.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import androidx.appcompat.app.AlertDialog
import com.tracfone.simple.cloud.R

class SortByDialog(
    private val dialogFactory: DialogFactory,
    private val context: Context,
    adapterType: String,
    selectedSortType: Int
) : DialogInterface.OnClickListener {

    /**
     * The order of each string-array resource must match the order of the code array chosen with
     * it, because one index reads both arrays.
     */
    private val sortNames: Array<String>
    private val sortValues: IntArray  // sort type code for each entry of sortNames
    private var selectedIndex: Int = 0

    init {
        // For example, "ALL" with selectedSortType 3 uses codes [1, 2, 4, 3], so index 3 is
        // preselected. Any other adapter type, unknown ones included, gets the two-entry picture
        // and video list.
        when (adapterType) {
            "DOCUMENT", "DOCUMENT_FAVORITES" -> {
                sortNames = loadStringArray(context.resources, R.array.sortby_list_documents)
                sortValues = intArrayOf(1, 2, 3, 4)
            }
            "ALL" -> {
                sortNames = loadStringArray(context.resources, R.array.sortby_list_files)
                sortValues = intArrayOf(1, 2, 4, 3)
            }
            else -> {
                sortNames = loadStringArray(context.resources, R.array.sortby_list_pictures_videos)
                sortValues = intArrayOf(0, 1)
            }
        }
        // If no code matches, selectedIndex keeps its default of 0 and the first entry is
        // preselected.
        for (i in sortValues.indices) {
            if (selectedSortType == sortValues[i]) {
                selectedIndex = i
                break
            }
        }

    }

    private fun loadStringArray(resources: Resources, resId: Int): Array<String> {
        return resources.getStringArray(resId)
    }

    /**
     * Turns the current row back into its sort code through the paired array.
     */
    val selectedValue: Int
        get() = if (selectedIndex != -1) {
            sortValues[selectedIndex]
        } else {
            -1
        }

    val selectedName: String?
        get() = if (selectedIndex != -1) {
            sortNames[selectedIndex]
        } else {
            null
        }

    fun showSortDialog(onOkButtonClicked: SortSelectionListener) {
        val sortDialogBuilder: AlertDialog.Builder = dialogFactory.createAlertDialogBuilder(context)
        sortDialogBuilder.setTitle(R.string.sort_by)
        // With cancel turned off, the back key does not close the dialog; only OK or Cancel do.
        sortDialogBuilder.setCancelable(false)
        // The checked row starts at the matched index, and each tap calls onClick below.
        sortDialogBuilder.setSingleChoiceItems(sortNames, selectedIndex, this)
        sortDialogBuilder.setPositiveButton(R.string.ok, object : DialogInterface.OnClickListener {
            override// OK BUTTON response
            fun onClick(dialog: DialogInterface, which: Int) {
                // Reads the selection when OK is clicked, so it gives the last tapped row, or the
                // preselected one if no row was tapped.
                onOkButtonClicked.onSortSelected(selectedValue, selectedName)
            }
        })
        sortDialogBuilder.setNegativeButton(R.string.cancel, DismissClickListener)
        sortDialogBuilder.show()
    }


    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is the tapped row's position, and the same index reads both sortNames and
        // sortValues.
        selectedIndex = which
    }

    interface SortSelectionListener {
        fun onSortSelected(selectedValue: Int, selectedName: String?)
    }


}
