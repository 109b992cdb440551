/*
 * Shows one checkbox row per source item, labelled with its folder name. Each toggle is written
 * back into the item, and then the item is passed to the caller's callback. The list is held by
 * reference, so selection changes land in the caller's item objects. Rows are inflated from one
 * layout and recycled.
 */
package com.minonia.android.sources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel
import com.tracfone.simple.cloud.R

class SourceSelectionAdapter(private var sourceItemModelList : List<SourceItemModel>,
                             private val onCheckboxClicked : (sourceItem: SourceItemModel) -> Unit)
    : RecyclerView.Adapter<SourceSelectionAdapter.SourceItemViewHolder>() {

    class SourceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val textView : TextView = itemView.findViewById(R.id.sourceItemTv)
        val checkBox : CheckBox = itemView.findViewById(R.id.sourceItemCheckBox)
    }

    override fun getItemCount(): Int {
        return sourceItemModelList.size
    }

    override fun onBindViewHolder(holder: SourceItemViewHolder, position: Int) {
        holder.apply {
            // The listener is cleared before isChecked is set. Otherwise, rebinding a recycled row
            // to another item's state would fire the old listener and flip the previously bound
            // item's selection.
            checkBox.setOnCheckedChangeListener(null)
            textView.text = sourceItemModelList[position].sourceFolderName
            checkBox.isChecked = sourceItemModelList[position].isSelected
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                sourceItemModelList[position].setSelected(isChecked)
                onCheckboxClicked(sourceItemModelList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches rows itself. The parent is still
        // passed so that the root's layout params apply.
        val view = inflater.inflate(R.layout.source_seleciton_list_item, parent, false)
        return SourceItemViewHolder(view)
    }

    // Replaces the shown items without notifying the adapter
    fun updateSourceItems(sourceItemModelList: List<SourceItemModel>) {
        this.sourceItemModelList = sourceItemModelList
    }
}
