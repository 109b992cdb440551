/*
 * Lets the user choose sort, filter, source and date-range options for the list named by the
 * "adapter_type" intent extra, then hands the choices back to the caller as result extras.
 * onCreate reads that type, sets the action bar title and passes the type to the injected
 * presenter. The SortAndFilterViewable methods implemented here place each section's fragment into
 * its container and show or hide the sources section. Choosing the save item reads the selections
 * from the presenter, stores them under keys built from the adapter type, reports them to
 * analytics, and finishes with RESULT_OK; an invalid selection on a filtering tab opens a dialog
 * instead and leaves the screen open. Leaving through the up button or back clears the presenter's
 * date range.
 */
package com.minonia.android.features.sortandfilter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.features.daterange.view.DateRangeFragment
import com.minonia.android.filter.model.FilterDataModel
import com.minonia.android.filter.ui2.FilterFragment
import com.minonia.android.sortandfilter.view.SortFragment
import com.minonia.android.sortandfilter.presenter.SortAndFilterPresentable
import com.minonia.android.gallery.filter.GalleryFilterHelper
import com.minonia.android.sources.fragment.SourcesFragment
import com.tracfone.simple.cloud.R
import javax.inject.Inject

class SortAndFilterActivity : BaseActivity(), SortAndFilterViewable {

    /**
     * onCreate uses these injected fields, so injection must be complete before it runs; otherwise
     * lateinit access throws.
     */
    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var sortAndFilterPresentable: SortAndFilterPresentable

    /**
     * Only its isAllTabViewBySourcesEnabled flag is used here, to decide whether sources are
     * checked, returned and mentioned in the invalid-selection message.
     */
    @Inject
    lateinit var sortAndFilterUtils: GalleryFilterHelper

    /**
     * Its isOfflineMode flag decides whether a date range is added to the media result.
     */
    @Inject
    lateinit var apiConfigManager: ApiConfigManager


    /**
     * Assigned only in showInvalidSelectionDialog, so reading it before a dialog has been shown
     * throws UninitializedPropertyAccessException.
     */
    lateinit var okButtonAlertDialog: AlertDialog

    /**
     * Selects the branch in onOptionsItemSelected and forms every storage key; for example,
     * "PICTURE" gives the sort key "dvfsb_PICTURE_1".
     */
    lateinit var adapterType: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sort_filter_view)
        // A missing extra yields "", which matches no branch of the save handler, so saving then
        // just returns true without setting a result or finishing.
        adapterType = intent.extras?.getString("adapter_type") ?: ""
        // Media types get the "sort and filter" title; every other type gets only "sort".
        if (sortAndFilterPresentable.isMediaAdapterType(adapterType)) {
            val title = resources.getString(R.string.sort_and_filter)
            setActionBarTitle(title)
        } else {
            val title = resources.getString(R.string.sort)
            setActionBarTitle(title)
        }
        sortAndFilterPresentable.onAdapterTypeChanged(adapterType)
        analyticsService.setLevel(R.string.screen_sort_and_filter)
    }

    /**
     * next_menu must contain menu_next, because findItem's result is used without a null check;
     * the item is retitled to save each time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            val item = it.findItem(R.id.menu_next)
            item.setTitle(R.string.save)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val itemId = item?.itemId
        if (itemId == R.id.menu_next) {
            val result = Intent()
            when(adapterType) {
                // The media tabs share the all-items sort, filter, sources and date range handling
                "MOVIE", "PICTURE", "GALLERY" -> {
                    // If no filter is active, control skips to showInvalidSelectionDialog and then
                    // returns true at the end, with no result set.
                    if (sortAndFilterPresentable.hasActiveFilters()) {
                        var hasValidSources = true
                        // When viewing by sources is off, hasValidSources stays true, so only the
                        // filters decide validity.
                        if (sortAndFilterUtils.isAllTabViewBySourcesEnabled()) {
                            hasValidSources = sortAndFilterPresentable.hasActiveSources()
                        }
                        if (hasValidSources) {
                            val sortOption = sortAndFilterPresentable.getSortOption()
                            result.putExtra("selected_gallery_all_sort", sortOption)
                            sortAndFilterPresentable.saveSortOption(String.format("dvfsb_%s_1",
                                adapterType),
                                sortOption)
                            trackSortEvent("Photos And Videos All")
                            addFilterExtras(result,
                                "selected_gallery_all_filter_options")
                            if (sortAndFilterUtils.isAllTabViewBySourcesEnabled()) {
                                @Suppress("UNCHECKED_CAST")
                                val hasSourcesOptions = getSelectedOptions(sortAndFilterPresentable.getSelectedSources())
                                    as ArrayList<Parcelable>
                                if (hasSourcesOptions.isNotEmpty()) {
                                    result.putParcelableArrayListExtra(
                                        "selected_gallery_all_sources_options",
                                        hasSourcesOptions)
                                    sortAndFilterPresentable.saveSelectedSources(
                                        String.format("dvfvsb_%s_1",
                                            adapterType),
                                        getSelectedOptions(sortAndFilterPresentable.getSelectedSources()))
                                    // Joins the labels without brackets or spaces; for example,
                                    // the list [Camera, Cloud] becomes "Camera,Cloud".
                                    val sourceFilters = getSelectedOptions(sortAndFilterPresentable.getSelectedSources())
                                        .toString().replace("[", "").replace("]", "").replace(", ", ",")
                                    trackAnalyticsEvent(R.string.event_media_filter,
                                        "Selected Sources", sourceFilters,
                                        "Photos And Videos All")
                                }
                            }
                            // The date range is returned and reported only in offline mode, and
                            // only when the presenter holds a non-null range.
                            if (apiConfigManager.isOfflineMode) {
                                val dateRange = sortAndFilterPresentable.getDateRange()
                                if (dateRange != null) {
                                    result.putExtra("selected_gallery_date_range_sort", dateRange)
                                    val fileTypes = "Photos And Videos All"
                                    val selectedDateRange = "Date Range"
                                    sortAndFilterPresentable.setDateRange(dateRange)
                                    val map = hashMapOf<String, String>()
                                    map["Attribute"] = selectedDateRange
                                    map["Media Type"] = fileTypes
                                    analyticsService
                                        .trackEventWithParams(R.string.event_media_filter, map)
                                }
                            }
                            // Returning here keeps a valid save from falling through to the
                            // invalid-selection dialog below.
                            setResult(Activity.RESULT_OK, result)
                            finish()
                            return true
                        }
                    }

                    // Reached when no filter is active, or when sources are enabled but none is
                    // active.
                    showInvalidSelectionDialog()
                }
                "GALLERY_FAVORITES" -> {
                    // Favorites only store and return the sort option, with no validity check and
                    // no analytics event.
                    val sortOption = sortAndFilterPresentable.getSortOption()
                    result.putExtra("selected_gallery_favorites_sort", sortOption)
                    sortAndFilterPresentable.saveSortOption(String.format("dvfsb_%s_1",
                        adapterType),
                        sortOption)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
                "GALLERY_ALBUMS" -> {
                    val sortOption = sortAndFilterPresentable.getSortOption()
                    result.putExtra("selected_album_sort", sortOption)
                    sortAndFilterPresentable.saveSortOption(String.format("dvfsb_%s_1",
                        adapterType),
                        sortOption)
                    // Albums send a sort event, but no filter is involved.
                    trackSortEvent("Photos And Videos Albums")
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
                "GALLERY_PRINT_FOLDER" -> {
                    val sortOption = sortAndFilterPresentable.getSortOption()
                    result.putExtra("selected_gallery_print_folder_sort",
                        sortOption)
                    sortAndFilterPresentable.saveSortOption(String.format("dvfsb_%s_1",
                        adapterType),
                        sortOption)
                    // The print folder's analytics label comes from a string resource rather than
                    // a literal.
                    val printedFragment = getString(R.string.screen_print_folder)
                    trackSortEvent(printedFragment)
                    setResult(Activity.RESULT_OK, result)
                    finish()
                }
                "GALLERY_FAMILY_SHARE" -> {
                    // Family share needs active filters but never checks sources; its filter
                    // analytics still carry the "Photos And Videos All" attribute from
                    // addFilterExtras.
                    if (sortAndFilterPresentable.hasActiveFilters()) {
                        val sortOption = sortAndFilterPresentable.getSortOption()
                        result.putExtra("selected_gallery_family_share_sort",
                            sortOption)
                        sortAndFilterPresentable.saveSortOption(String.format("dvfsb_%s_1",
                            adapterType),
                            sortOption)
                        addFilterExtras(result,
                            "selected_gallery_family_share_filter_option")
                        setResult(Activity.RESULT_OK, result)
                        finish()
                        return true
                    } else {
                        showInvalidSelectionDialog()
                    }
                }
            }
            // Every save outcome consumes the event, including unknown adapter types and invalid
            // selections.
            return true
        } else if (android.R.id.home == itemId) {
            // The up button discards the chosen date range and finishes without setResult, so the
            // caller receives the default RESULT_CANCELED.
            sortAndFilterPresentable.clearDateRange()
            finish()
            return true
        }
        return superOnOptionsItemSelected(item)
    }

    /**
     * Adds the presenter's filter items under the given extra name, saves the checked-state array
     * under "dvffb_<type>_1", and reports the items' names as one comma-joined value.
     */
    private fun addFilterExtras(result: Intent, filterType: String) {
        val savedFilterByOptions: SparseBooleanArray =
            sortAndFilterPresentable.getSelectedFilters()
        result.putParcelableArrayListExtra(filterType,
            sortAndFilterPresentable.getFilterItems() as ArrayList<FilterDataModel>)
        val savedSortAndFilterKey = String.format("dvffb_%s_1",
            adapterType)
        sortAndFilterPresentable.saveSelectedFilters(savedSortAndFilterKey,
            savedFilterByOptions)
        // The flag keeps a comma from leading the list; for example, names Photos and Videos give
        // "Photos,Videos".
        var isFirst = true
        val filterList = sortAndFilterPresentable.getFilterItems() as ArrayList<FilterDataModel>
        val sb = StringBuilder()
        for (str in filterList) {
            if (isFirst) {
                isFirst = false
            } else {
                sb.append(",")
            }
            sb.append(str.name)
        }
        trackAnalyticsEvent(R.string.event_media_filter, "Selected File Types",
            sb.toString(), "Photos And Videos All")
    }

    /**
     * Pairs the i-th stored entry with the i-th source label by position, not by key; values
     * [true, false, true] with options [A, B, C] give [A, C]. options must therefore have at least
     * as many entries as the array.
     */
    fun getSelectedOptions(savedFilterByOptions: SparseBooleanArray): List<String> {
        val sourceOptions = arrayListOf<String>()
        val options = sortAndFilterPresentable.getSourcesOptions()
        val size = savedFilterByOptions.size()
        for (i in 0 until size) {
            val checked = savedFilterByOptions.valueAt(i)
            if (checked) {
                sourceOptions.add(options.get(i))
            }
        }
        return sourceOptions
    }

    private fun trackSortEvent(fileTypes: String) {
        // Sends the presenter's sort key under "Sort Option", with the file-type label as the
        // Attribute value.
        val selectedSortDrawerOption = sortAndFilterPresentable.getSortKey()
        val selectedSortOption = "Sort Option"
        trackAnalyticsEvent(R.string.event_media_sort, selectedSortOption,
            selectedSortDrawerOption, fileTypes)
    }

    private fun trackAnalyticsEvent(eventId: Int, attributeKey: String, eventValue: String,
                                    eventAttribute: String) {
        // The map holds two entries, "Attribute" and attributeKey; if attributeKey were itself
        // "Attribute", its value would replace eventAttribute.
        analyticsService.trackEventWithParams(eventId, hashMapOf(
            "Attribute" to eventAttribute, attributeKey to eventValue))
    }

    /**
     * Does nothing without a support action bar; the title is shown through a custom view, whose
     * root must be a TextView or the cast throws.
     */
    private fun setActionBarTitle(title:String?) {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setIcon(R.drawable.asset_empty)
            // DISPLAY_SHOW_CUSTOM is required for the custom title layout to appear; the clear
            // icon then serves as the up indicator.
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setHomeAsUpIndicator(R.drawable.asset_action_clear)
            it.setCustomView(R.layout.action_bar_custom_layout)
            val textView = it.customView as TextView
            textView.text = title

        }
    }
    override fun showSortFragment() {
        // The fragment is added only while no fragment is attached to android.R.id.content; it
        // goes into sort_view_container, replacing what was there.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val fragment: Fragment = SortFragment()
            // The sort fragment receives the same extras, including adapter_type.
            fragment.arguments = intent.extras
            // Re-reads the type from the intent, so adapterType stays in line with the extras
            // after this call.
            adapterType = intent.extras?.getString("adapter_type") ?: ""
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.sort_view_container, fragment, null)
                .commit()
        }
    }

    override fun showDateRangeFragment() {
        // Unlike the sort and sources fragments, the date range fragment gets no arguments.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.date_range_view_container, DateRangeFragment(), null)
                .commit()
        }
    }

    override fun showSourcesFragment() {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            // Sources use the same guard and pass the intent extras as arguments, as the sort
            // fragment does.
            val fragment: Fragment = SourcesFragment()
            fragment.arguments = intent.extras
            adapterType = intent.extras?.getString("adapter_type") ?: ""
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.sources_view_container, fragment, null)
                .commit()
        }
    }

    // The sources section is filled by showSources but stays hidden after hideSources until
    // showAllTabSources shows it again.
    override fun hideSources() {
        // GONE also removes the space the section takes up in the layout.
        findViewById<View>(R.id.sources_view_container).visibility = View.GONE
    }

    // Sort is offered for every adapter type; filter and date range only for media types.
    override fun updateFilterViews() {
        showSortFragment()
        if (sortAndFilterPresentable.isMediaAdapterType(adapterType)) {
            showFilterFragment()
            showDateRangeFragment()
        }
    }

    override fun showSources() {
        showSourcesFragment()
    }

    override fun showAllTabSources() {
        // Makes the section visible again after hideSources.
        findViewById<View>(R.id.sources_view_container).visibility = View.VISIBLE
    }

    override fun showFilterFragment()  {
        // The filter fragment receives the extras but, unlike the sort and sources paths, does not
        // re-read adapterType.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val fragment: Fragment = FilterFragment()
            fragment.arguments = intent.extras
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.filter_view_container, fragment, null)
                .commit()
        }
    }


    private fun showInvalidSelectionDialog() {
        // The message mentions sources only when viewing by sources is enabled, matching the extra
        // check in the media save branch.
        val alertMsg = when {
            sortAndFilterUtils.isAllTabViewBySourcesEnabled() ->
                getString(R.string.filter_invalid_selection_message_with_sources)
            else -> getString(R.string.filter_invalid_selection_message)
        }
        // The dialog is kept in okButtonAlertDialog and shown through dialogFactory, using the
        // dialog's owner activity.
        okButtonAlertDialog = dialogFactory.createOkDialog(this,
            getString(R.string.filter_invalid_selection), alertMsg, null)
        dialogFactory.showDialog(okButtonAlertDialog.ownerActivity, okButtonAlertDialog)
    }

    override fun onBackPressed() {
        // Back discards the date range just as the up button does, then finishes without a result.
        sortAndFilterPresentable.clearDateRange()
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        // Inflates next_menu, which supplies the menu_next item that onPrepareOptionsMenu retitles
        // and onOptionsItemSelected treats as save.
        menuInflater.inflate(R.menu.next_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }



}
