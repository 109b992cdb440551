/*
 * Shows the filter options as a multi-choice list, restores the previously checked options, and
 * reports every change of the checked set to the presenter. setFilterOptions must run before
 * onCreateView, which builds the list only when options were given. onCreate derives the
 * preference key from the "adapter_type" argument, and onCreateView uses it to load the saved
 * selection. After the initial load, after each row tap and after the select-all button, the
 * checked items and the filtered items are sent to the presenter, in that order, and then the list
 * is redrawn.
 */
package com.minonia.android.filter.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import com.bridato.syncdrive.android.ui.customViews.FontButtonView
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment
import com.minonia.android.filter.ui.FilterOptionsAdapter
import com.minonia.android.filter.ui.FilterOptionsAdapterFactory
import com.minonia.android.filter.presenter.FilterPresenter
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.tracfone.simple.cloud.R

class FilterFragment : BaseFragment(), AdapterView.OnItemClickListener, View.OnClickListener,
    FilterOptionsCallback {
    /**
     * Used only as the log tag in onCreate.
     */
    private val tag = FilterFragment::class.java.name
    /**
     * Stays empty unless setFilterOptions is called, and then onCreateView skips the adapter, the
     * list setup and making relativeLayout visible.
     */
    private var filterOptions: Array<String> = arrayOf()
    /**
     * These lateinit fields are assigned from outside and must be set before onCreateView reads
     * them; otherwise accessing one throws UninitializedPropertyAccessException.
     */
    lateinit var filterOptionsAdapterFactory: FilterOptionsAdapterFactory
    lateinit var filterOptionsAdapter: FilterOptionsAdapter
    lateinit var filterListView: ListView
    lateinit var relativeLayout: RelativeLayout
    private lateinit var selectAllButton: FontButtonView
    lateinit var filterPresentable: FilterPresenter
    lateinit var sortAndFilterUtils: GalleryFilterHelper

    /**
     * Has the same order as filterOptions, and is read only when setFilterOptions was called with
     * a non-empty array.
     */
    private lateinit var filterByOptionsMappedIds: IntArray
    private var selectedFilterValue: String = ""
    lateinit var adapterType: String

    /**
     * Built in onCreate and read in onCreateView, so onCreate must run first.
     */
    lateinit var selectedFilterPrefsKey: String

    /**
     * Only stores both arrays; nothing is drawn until onCreateView, so this has to be called
     * before the view is created.
     */
    override fun setFilterOptions(
        filterOptions: Array<String>,
        filterOptionsMappedList: IntArray
    ) {
        this.filterOptions = filterOptions
        this.filterByOptionsMappedIds = filterOptionsMappedList
    }

    override fun onClick(v: View?) {
        // A null view has a null id, which matches no branch and falls through to the no-op.
        when (v?.id) {
            R.id.selectAll -> {
                // The position is set to -1 rather than to a mapped index, then every mapped item
                // is checked, so the presenter receives the state after the select-all.
                filterOptionsAdapter.setSelectedPosition(-1)
                filterOptionsAdapter.checkMappedItems()
                filterPresentable.setSelectedFilters(
                    filterOptionsAdapter.checkedItems
                )
                filterPresentable.setFilterItems(filterOptionsAdapter.filteredItems)
                filterOptionsAdapter.notifyDataSetChanged()
            }
            else -> { // Do nothing
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing, the type is an empty string and the key becomes "dvffb__1".
        adapterType = arguments?.getString("adapter_type") ?: ""

        // For example, an adapter type of "video" gives the key "dvffb_video_1", so each adapter
        // type keeps its own saved selection.
        selectedFilterPrefsKey = "dvffb_%s_1".format(adapterType)
        mLog.debug(tag, " adapter type: %s, shared Preference key name: filter key: %s", adapterType, selectedFilterPrefsKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.filter_view, null)
        view?.apply {
            filterListView = findViewById(R.id.filter_listView)
            relativeLayout = findViewById(R.id.filterBy_layout)
            selectAllButton = findViewById(R.id.selectAll)
            selectAllButton.setOnClickListener(this@FilterFragment)
            // Runs before the options check, so the presenter applies filters even when there are
            // no options to show.
            filterPresentable.applyFilters(adapterType)
            if (filterOptions.isNotEmpty()) {
                filterOptionsAdapter =
                    filterOptionsAdapterFactory.create(
                        inflater,
                        filterOptions,
                        filterByOptionsMappedIds
                    )
                // The mapped items are checked first, and the saved selection from the preference
                // key is applied to the adapter afterwards.
                filterOptionsAdapter.checkMappedItems()
                filterListView.adapter = filterOptionsAdapter
                filterListView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                filterListView.onItemClickListener = this@FilterFragment
                filterOptionsAdapter.setCheckedItems(filterPresentable.loadSelectedFilters(
                    selectedFilterPrefsKey
                ))
                // The presenter is synced with the restored state before the user touches
                // anything.
                filterPresentable.setSelectedFilters(
                    filterOptionsAdapter.checkedItems
                )
                filterPresentable.setFilterItems(filterOptionsAdapter.filteredItems)
                relativeLayout.visibility = View.VISIBLE
                // Called after the adapter is attached so the height can follow the rows it now
                // has.
                sortAndFilterUtils.setListHeightToContent(filterListView)
            }
            // Returns the inflated view out of the apply block.
            return@onCreateView this
        }
        return null
    }

    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // The row position is turned into the mapped key that indexes checkedItems; for example,
        // if row 2 maps to 5, a tap on row 2 flips entry 5, not entry 2.
        val pos = filterOptionsAdapter.getMappedValue(position)
        selectedFilterValue = filterOptionsAdapter.getFilterOption(position)
        filterOptionsAdapter.setSelectedPosition(pos)
        // Toggle: a true entry becomes false and any other entry becomes true.
        if (filterOptionsAdapter.checkedItems[pos]) {
            filterOptionsAdapter.checkedItems.put(pos, false)
        } else {
            filterOptionsAdapter.checkedItems.put(pos, true)
        }

        // Same reporting order as the other paths, so the presenter sees the toggled set.
        filterPresentable.setSelectedFilters(filterOptionsAdapter.checkedItems)
        filterPresentable.setFilterItems(filterOptionsAdapter.filteredItems)
        filterOptionsAdapter.notifyDataSetChanged()
    }


    /**
     * Only calls the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
