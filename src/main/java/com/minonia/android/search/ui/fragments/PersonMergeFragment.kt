/*
 * Shows a grid of SearchPerson results and lets the user merge people through an action mode.
 * selectAll starts the action mode with this fragment as its callback. onCreateActionMode then
 * inflates the merge and change-cover items, and onSelectionCountChanged sets the title and
 * enables those items by selection count. Tapping merge passes the configured target flag to the
 * model, which reports back through the SelectionView methods: each shows a merge dialog, an error
 * dialog or a success toast. The select-content options item appears once results exist and again
 * when the action mode ends.
 */
package com.minonia.android.search.ui.fragments

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.models.MostUsedPersonModel
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.dialog.MergeErrorDialog
import com.minonia.android.search.ui.dialog.MergePeopleDialog
import com.minonia.android.search.ui.dialog.MergePeopleSelectDialog
import com.minonia.android.search.ui.adapter.PersonSectionAdapter
import com.minonia.android.search.ui.adapter.SectionAdapter
import com.minonia.android.search.ui.adapter.SelectionView
import com.tracfone.simple.cloud.R

class PersonMergeFragment: SearchResultGridFragment<SearchPerson>(), SelectionView, ActionMode.Callback {

    lateinit var thumbnailsProvider: SearchImageLoader

    lateinit var database: SearchDatabase

    private var mergeMenuItem : MenuItem? = null
    private var changeCoverMenuItem : MenuItem? = null
    /**
     * onCreate overwrites this from a boolean resource, so the true default holds only until then.
     */
    private var selectTargetPersonWithMaxOccurrence = true
    private var selectContentMenuItem: MenuItem? = null


    override fun updateViews() {
        analyticsService.setLevel(R.string.screen_search_people)

        // Missing arguments or a missing key give an empty string, and no event is sent.
        val source = arguments?.getString("Source") ?: ""
        if (source.isNotEmpty()) {
            val params = mutableMapOf<String, String>()
            params["Status"] = if (gridAdapter.itemCount > 0) "Populated" else "Empty"
            params["Source"] = source
            analyticsService.trackEventWithParams(R.string.event_search_people_view_opened, params)
        }
    }

    override fun createGridItemView(): SectionAdapter<SearchPerson> {
        return PersonSectionAdapter(activity, thumbnailsProvider, layoutInflater)
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // Merge is handled here. Other items go to personPresenter, or the method returns false
        // when there is no query.
        return if (item?.itemId == R.id.search_ui_merge)
            run {
                searchModel.onLoadingChanged(selectTargetPersonWithMaxOccurrence)
                true
            }
        else
            searchQuery?.let {
                personPresenter.onActionItemClicked(mode, item?.itemId ?: 0, it)
            } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        selectTargetPersonWithMaxOccurrence = resources.getBoolean(R.bool.selectTargetPersonWithMaxOccurrence)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Inflate a menu resource providing context menu items
        mode?.menuInflater?.inflate(R.menu.search_ui_actionmode, menu)
        mergeMenuItem = menu?.findItem(R.id.search_ui_merge)
        changeCoverMenuItem = menu?.findItem(R.id.search_ui_change_cover)
        // Kept so onSelectionCountChanged can set the mode's title.
        actionMode = mode
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_ui_menu, menu)
        selectContentMenuItem = menu.findItem(R.id.search_ui_select_content)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        super.onDestroyActionMode(mode)

        // When the action mode closes, select-content shows again and merge is hidden.
        selectContentMenuItem?.let { it.isVisible = true }
        mergeMenuItem?.let { it.isVisible = false }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        searchQuery?.let {
            // A handled custom action consumes the item. With no query, the method returns false
            // without reaching super.
            if (searchModel.handleCustomAction(item.itemId, it, queryTitle, null, null)) {
                return true
            }
        } ?: return false

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // show the merge item each time the action mode is prepared
        mergeMenuItem?.let { it.isVisible = true }
        return false
    }

    override fun onComplete() {
        // Select-content is shown only when the grid has items, and it is not hidden here when the
        // grid is empty.
        if (gridAdapter.itemCount > 0) {
            selectContentMenuItem?.let { it.isVisible = true }
        }
        super.onComplete()
    }

    override fun createSearchModel(): BaseSearchModel<SearchPerson> {
        return MostUsedPersonModel(
                searchProviderManager,
                log,
                activity,
                searchBaseView,
                this as SelectionView,
                database,
                searchItemActionProvider,
                analyticsService)
    }

    /**
     * Shows a new MergePeopleDialog under its tag and returns it. When fragmentManager is null,
     * the dialog is returned without being shown.
     */
    override fun getSelectionState(): MergePeopleDialog {
        val mergePeopleWithPersonsSelectorDialog = MergePeopleDialog()
        fragmentManager?.let { mergePeopleWithPersonsSelectorDialog.show(it, "MergePeopleDialogTag") }
        return mergePeopleWithPersonsSelectorDialog
    }

    override fun showSelectionBar() {
        fragmentManager?.let { MergeErrorDialog().show(it, "MergePeopleErrorDialogTag") }
    }

    override fun getSelectedItems(names: List<String>): MergePeopleSelectDialog {
        val mergePeopleWithPersonsSelectorDialog = MergePeopleSelectDialog()
        val args = Bundle()
        // The dialog receives the names through its arguments under namedPersonsNames.
        args.putStringArray("namedPersonsNames", names.toTypedArray())
        mergePeopleWithPersonsSelectorDialog.arguments = args
        fragmentManager?.let { mergePeopleWithPersonsSelectorDialog.show(it, "MergePeopleWithPersonsSelectorDialogTag") }
        return mergePeopleWithPersonsSelectorDialog
    }

    override fun clearSelection() {
        // Only shows the merge success message as a long toast and changes no selection state.
        toastFactory.makeToast(getString(R.string.search_ui_merge_people_success_message), Toast.LENGTH_LONG).show()
    }

    override fun selectAll() {
        // Starts an action mode with this fragment as callback, which leads to onCreateActionMode.
        // Nothing happens without an activity.
        this.let { activity?.let { a -> a.startActionMode(it) } }
    }

    override fun onSelectionCountChanged(selectedCount: Int) {
        // With 3 items selected, the title becomes the selected-format string filled with 3.
        super.actionMode?.let { it.title = getString(R.string.search_ui_selected_format, selectedCount) }

        // Merge needs several selected items and change cover needs exactly one, as the model
        // reports.
        mergeMenuItem?.let { it.isEnabled = searchModel.hasMultipleSelectedItems() }
        changeCoverMenuItem?.let { it.isEnabled = searchModel.hasSingleSelectedItem() }
    }
}
