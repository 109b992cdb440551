/*
 * Backs a list of source options, showing each source's localized name with a check state kept in
 * a SparseBooleanArray keyed by mapped position. getView reads that array for each row, while the
 * owning screen flips entries, calls setSelectedPosition and asks the list to redraw; keys never
 * set read as false.
 */
package com.minonia.android.sources.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder
import com.bridato.syncdrive.android.ui.adapters.AbstractContextAdapter
import com.minonia.android.logging.Logger
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.tracfone.simple.cloud.R

class SourcesOptionsAdapter(
	context: Context,
	private val log: Logger,
	apiConfigManager: ApiConfigManager,
	private val layoutInflater: LayoutInflater,
	private var sources: List<String>?,
	sourcesOptionMappedIds: IntArray,
	private val sortAndFilterUtils: GalleryFilterHelper) : AbstractContextAdapter(context, log) {
	/**
	 * Position-to-key map for selectedSourcesSparseArray; when it is empty, getView sets no check
	 * state.
	 */
	private var mappedIds = IntArray(0)
	/**
	 * Mapped key of the last clicked row, or -1 after init or initSelection.
	 */
	private var selectedPosition: Int
	private val logTag = SourcesOptionsAdapter::class.java.name
	lateinit var selectedSourcesSparseArray: SparseBooleanArray

	override fun getCount(): Int = this.sources?.size ?: 0

	override fun getItem(position: Int): String =
		if (this.sources != null) sortAndFilterUtils.getLocalizedText(this.sources!!.get(position))
		else ""

	override fun getItemId(position: Int): Long = position.toLong()

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
		var cv = convertView
		if (cv == null || cv.tag == null) {
			if (cv == null) {
				cv = layoutInflater.inflate(R.layout.filter_options_list_item, null)
			}
			val buttonsHolder = ContentViewHolder(cv)
			val itemTitle = cv?.findViewById<CheckedTextView>(R.id.title)
			buttonsHolder.selectionView = itemTitle
			cv?.tag = buttonsHolder
		}
		val holder = cv?.tag as ContentViewHolder?
		val checkBox = cv?.findViewById<CheckBox>(R.id.checkbox)
		if (holder != null) {
			val titleView = holder.selectionView as? CheckedTextView
			titleView?.text = getItem(position)
			if (mappedIds.isNotEmpty()) {
				val size = selectedSourcesSparseArray.size()
				// The last clicked row shows checked while the array is still empty; other rows
				// then show unchecked.
				if (selectedPosition == mappedIds[position]) {
					if (size > 0) {
						val selected = selectedSourcesSparseArray[selectedPosition]
						titleView?.isChecked = selected
						checkBox?.isChecked = selected
					} else titleView?.isChecked = true
				} else {
					if (size > 0) {
						val selected = selectedSourcesSparseArray[getMappedPosition(position)]
						titleView?.isChecked = selected
						checkBox?.isChecked = selected
					} else {
						titleView?.isChecked = false
					}
				}
			}
		}
		return cv
	}

	/**
	 * Returns the mapped key, or the position itself when mappedIds is empty or too short; with
	 * mappedIds 0,1,2,0, position 5 gives 5 after logging.
	 */
	fun getMappedPosition(position: Int): Int {
		if (mappedIds.size != 0 && mappedIds.size > position) {
			return mappedIds[position]
		} else {
			log.error(logTag, "No mapping, just return position")
		}
		return position
	}

	/**
	 * Returns the raw, unlocalized name, which is what gets compared against saved selections;
	 * out-of-range positions log and give an empty string.
	 */
	fun getSourceValueAt(position: Int): String {
		val size = sources?.size ?: 0
		return if (size > position) {
			sources?.get(position) ?: ""
		} else {
			log.error(logTag, "getSourcesOptionValueFromPosition no item selected")
			""
		}
	}


	fun getSelectedSources(): SparseBooleanArray {
		return selectedSourcesSparseArray
	}

	/**
	 * Sets indices 0 to size-1 true and clears selectedPosition; any other keys keep their values.
	 */
	fun initSelection() {
		sources?.let {
			if (it.isNotEmpty()) {
				for (i in it.indices) {
					selectedPosition = -1
					selectedSourcesSparseArray.put(i, true)
				}
			}
		}
	}

	/**
	 * A null source list becomes an empty list with no mapping, so getCount returns 0 and getView
	 * sets no check state.
	 */
	init {
		sources?.let {
			mappedIds = sourcesOptionMappedIds
		} ?: let {
			sources = ArrayList()
			this.mappedIds = IntArray(0)
		}
		selectedPosition = -1
		selectedSourcesSparseArray = SparseBooleanArray()
	}

	fun setSelectedPosition(selectedPosition: Int) {
		this.selectedPosition = selectedPosition
	}
}
