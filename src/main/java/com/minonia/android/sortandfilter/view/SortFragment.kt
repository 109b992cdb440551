/*
 * Shows the sort options for one adapter type as a single-choice list and records the user's pick.
 * onCreate reads the adapter type from the arguments, builds a preference key from it and loads
 * the saved sort index. onCreateView then builds the list from sortOptions and
 * sortOptionsMappedList, which setSortOptions must have filled by that point. Each row has a
 * matching entry in sortOptionsMappedList, and that value, not the row position, is what is
 * stored. The same value is passed to DateRangeManager for the four media adapter types.
 */
package com.minonia.android.sortandfilter.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import com.bridato.syncdrive.android.ui.adapters.SelectableStringAdapter
import com.bridato.syncdrive.android.ui.adapters.SelectableStringAdapterFactory
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.minonia.android.date.range.DateRangeManager
import com.minonia.android.sort.presenter.SortPresenter
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class SortFragment : BaseFragment(), SortOptionsListener, AdapterView.OnItemClickListener {

    @Inject
    lateinit var sortAndFilterUtils: GalleryFilterHelper

    @Inject
    lateinit var sortPresentable: SortPresenter

    @Inject
    lateinit var selectableStringAdapterFactory: SelectableStringAdapterFactory

    @Inject
    lateinit var dateRangeModel: DateRangeManager

    private lateinit var sortListView: ListView
    lateinit var selectableSortStringAdapter: SelectableStringAdapter

    private val logTag: String = SortFragment::class.java.name

    /**
     * Empty until setSortOptions runs.
     */
    private var sortOptions: Array<String> = arrayOf()
    /**
     * Parallel to sortOptions: entry i is the value for row i. Reading it before setSortOptions
     * throws.
     */
    private lateinit var sortOptionsMappedList: IntArray

    lateinit var adapterType: String
    /**
     * Holds a mapped sort value, not a row position; it stays 0 until onCreate loads the saved
     * index.
     */
    private var selectedSortOptionValue = 0
    lateinit var selectedSortOptionKey: String

    override fun setSortOptions(sortOptions: Array<String>, sortOptionsMappedList: IntArray) {
        this.sortOptions = sortOptions
        this.sortOptionsMappedList = sortOptionsMappedList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle or argument falls back to an empty type, which the media check never
        // matches.
        adapterType = arguments?.getString("adapter_type") ?: ""
        // Example: adapter type "PICTURE" gives the key dvfsb_PICTURE_1.
        selectedSortOptionKey = String.format("dvfsb_%s_1", adapterType)
        selectedSortOptionValue = sortPresentable.loadSortIndex(selectedSortOptionKey, adapterType)

        mLog.d(logTag, " adapter type: %s, shared Preference sort key name: %s", adapterType, selectedSortOptionKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        val view = inflater.inflate(R.layout.sort_view, null)

        if (view != null) {
            sortListView = view.findViewById(R.id.sort_listView)

            // Placed before the adapter is created, because the adapter reads sortOptions and
            // sortOptionsMappedList.
            sortPresentable.showSortOptions(adapterType)

            selectableSortStringAdapter = selectableStringAdapterFactory.create(inflater, sortOptions, sortOptionsMappedList, true)

            sortListView.adapter = selectableSortStringAdapter
            sortListView.choiceMode = ListView.CHOICE_MODE_SINGLE
            sortListView.onItemClickListener = this

            // Takes the mapped value, as in onItemClick, not a row index.
            selectableSortStringAdapter.setSelectedPosition(selectedSortOptionValue)
            // Converts the saved value back to its row. Example: mapped list [2,0,5] with saved
            // value 5 gives row 2. A value that is not in the list gives -1, and the sort key and
            // date-range notice below are then skipped.
            val index = sortOptionsMappedList.indexOf(selectedSortOptionValue)

            if (-1 != index) {
                val selectedSortOptionName = selectableSortStringAdapter.getSelectedOptionValue(index)
                sortPresentable.setSortBy(selectedSortOptionName)

                if (isMediaAdapterType(adapterType)) {
                    dateRangeModel.notifyPresenter(selectedSortOptionValue)
                }
            }

            // Sizes the list after the adapter is attached, so its height covers every option row.
            sortAndFilterUtils.setListHeightToContent(sortListView)
        }

        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The value returned here, not position, is what setSelectedPosition, notifyPresenter and
        // setSortIndex receive.
        selectedSortOptionValue = selectableSortStringAdapter.mapPosition(position)
        selectableSortStringAdapter.setSelectedPosition(selectedSortOptionValue)

        if (isMediaAdapterType(adapterType)) {
            dateRangeModel.notifyPresenter(selectedSortOptionValue)
        }

        sortPresentable.setSortIndex(selectedSortOptionValue)

        // getSelectedOptionValue takes the row position, not the mapped value.
        val sortTitleBy = selectableSortStringAdapter.getSelectedOptionValue(position)
        sortPresentable.setSortBy(sortTitleBy)

        // Redraws the rows after the selection changed.
        selectableSortStringAdapter.notifyDataSetChanged()
    }

    /**
     * Matches the same four strings as SortAndFilterModelImpl.isMediaAdapterType. Changing one
     * list without the other makes the fragment and the model disagree about media types.
     */
    private fun isMediaAdapterType(adapterType: String): Boolean {
        return ("GALLERY" == adapterType) ||
                ("PICTURE" == adapterType) ||
                ("MOVIE" == adapterType) ||
                ("GALLERY_FAMILY_SHARE" == adapterType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
