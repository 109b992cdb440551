/*
 * Shows a grid of search files for one person, backed by a FileByPersonModel that
 * createSearchModel builds and keeps in fileModel. Two local broadcast receivers, registered in
 * onCreate and unregistered in onDestroy, scroll the grid to a position and append further pages
 * of files. The queryDisplayName setter toggles the edit-name menu item and resets the action that
 * runs after loading. Menu item fields are captured in onCreateOptionsMenu and later shown or
 * hidden by onEmptyStateChanged. Confirmation, progress and removal-unsupported dialogs are shown
 * through the fragment manager.
 */
package com.minonia.android.search.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.models.FileByPersonModel
import com.minonia.android.search.ui.LocaleProvider
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.adapter.SearchGridImageAdapter
import com.minonia.android.search.ui.adapter.SectionActionListener
import com.minonia.android.search.ui.adapter.SectionAdapter
import com.minonia.android.analytics.factory.ClusterRemovalAnalytics
import com.minonia.android.search.ui.dialog.ProgressDialogFragment
import com.minonia.android.search.ui.dialog.RemoveConfirmDialog
import com.minonia.android.search.ui.dialog.RemoveUnsupportedDialogFragment
import platform.shared.util.android.content.IntentFilterFactory
import common.util.text.date.format.SimpleDateFormatFactory
import app.permission.base.LocalBroadcastHelper
import com.tracfone.simple.cloud.R

class SearchPersonFileResultGridFragment : SearchResultGridFragment<SearchFile>(), SectionActionListener {
    /**
     * These must be assigned before onCreate, which registers receivers through
     * localBroadcastManager; reading an unassigned lateinit throws.
     */
    lateinit var thumbnailsProvider: SearchImageLoader
    lateinit var simpleDateFormatFactory: SimpleDateFormatFactory
    lateinit var localBroadcastManager: LocalBroadcastHelper
    lateinit var intentFilterFactory: IntentFilterFactory
    lateinit var database: SearchDatabase
    lateinit var removePersonAnalytics: ClusterRemovalAnalytics
    lateinit var localeProvider: LocaleProvider
    /**
     * Menu items stay null until onCreateOptionsMenu runs, so the ?. visibility calls do nothing
     * before then.
     */
    private var editNameItem: MenuItem? = null
    private var changeCoverItem: MenuItem? = null
    private var shareItem: MenuItem? = null
    private var selectContentItem: MenuItem? = null
    private var printShopItem: MenuItem? = null
    /**
     * Assigned in the apply block of createSearchModel.
     */
    lateinit var fileModel: FileByPersonModel
    /**
     * One dialog instance is reused: onSelectAll shows it and onClearSelection dismisses it only
     * if it is added.
     */
    private val progressDialog: ProgressDialogFragment = ProgressDialogFragment()

    private val repositioningReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0, and both calls get the value plus 2, so a positionExtra
            // of 5 scrolls to position 7.
            val positionExtra = intent.getIntExtra("positionExtra", 0)
            gridAdapter.onPositionChanged(positionExtra + 2)
            setScrollPosition(positionExtra + 2)
        }
    }

    private val newDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val nextPageId = intent.getStringExtra("nextPageExtra")
            val newFiles = intent.getParcelableArrayListExtra<SearchFile>("newItemsExtra")
            // The broadcast is ignored unless it carries both a non-empty next page id and a file
            // list.
            if (!nextPageId.isNullOrEmpty() && newFiles != null) {
                // The next page id is stored as the model's search text before the new files are
                // appended.
                searchModel.searchText = nextPageId
                gridAdapter.addItems(newFiles)
            }
        }
    }

    // Falls back to the "add name" title while the person has no name
    override var queryDisplayName: String
        get() {
            // An empty stored name is replaced by the add-name title, or by "" when the fragment
            // has no activity.
            var displayName = super.queryDisplayName
            if (displayName.isEmpty()) {
                val activity = activity
                displayName = if (activity != null) activity.getString(R.string.search_ui_add_name_title) else ""
            }
            return displayName
        }
        set(value) {
            super.queryDisplayName = value
            // Both branches reset the after-load action, and only the edit item's visibility
            // depends on whether the name is empty.
            if (value.isNotEmpty()) {
                editNameItem?.setVisible(true)
                updateAddNameClickAction(value)
            } else {
                editNameItem?.setVisible(false)
                updateAddNameClickAction(value)
            }
        }

    private fun updateAddNameClickAction(nameValue: String) {
        // With an empty name, the after-load action calls editName with the current searchQuery,
        // and does nothing if that query is null. A non-empty name clears the action with null.
        if (nameValue.isEmpty()) {
            searchBaseView.runAfterLoad {
                searchQuery?.let { fileModel.editName(it, nameValue) }
            }
        } else {
            searchBaseView.runAfterLoad(null)
        }
    }

    override fun onEmptyStateChanged(isEmpty: Boolean) {
        val areItemsExists = !isEmpty
        changeCoverItem?.setVisible(areItemsExists)
        shareItem?.setVisible(areItemsExists)
        selectContentItem?.setVisible(areItemsExists)
        // Print shop needs items and also selection mode.
        printShopItem?.setVisible(areItemsExists && searchItemActionProvider.isSelectionMode())
    }

    override fun onClearSelection() {
        if (progressDialog.isAdded) progressDialog.dismiss()
    }

    /**
     * With 2 items selected, remove is false, and create collage is true only when the action
     * provider has permission.
     */
    override fun isMenuItemEnabled(itemId: Int, size: Int): Boolean {
        return when (itemId) {
            R.id.search_ui_share -> true
            R.id.search_ui_remove -> size == 1
            R.id.search_ui_change_cover -> searchModel.hasSingleSelectedItem()
            R.id.search_ui_create_collage -> searchItemActionProvider.hasPermission() && size > 1
            R.id.search_ui_edit_photo -> searchItemActionProvider.isEmpty() && size == 1
            R.id.search_ui_play_puzzle -> searchItemActionProvider.isLoading() && size == 1
            else -> super.isMenuItemEnabled(itemId, size)
        }
    }

    override fun onShare() {
        toastFactory.makeToast(R.string.search_ui_remove_finished_success_message, Toast.LENGTH_LONG).show()
    }

    /**
     * The dialog is tagged "removeImageConfirmation", the tag onCreate looks up. Without a
     * fragment manager nothing is shown and neither callback runs.
     */
    override fun onConfirmAction(onAccept: () -> Unit, onCancel: () -> Unit) {
        with(RemoveConfirmDialog()) {
            this.onAccept = onAccept
            this.onCancel = onCancel
            this@SearchPersonFileResultGridFragment.fragmentManager?.let { show(it, "removeImageConfirmation") }
        }
    }

    override fun onDelete() {
        toastFactory.makeToast(R.string.search_ui_remove_finished_error_message, Toast.LENGTH_LONG).show()
    }

    override fun onViewDestroyed() {
    }

    override fun updateViews() {
        // Reads super.queryDisplayName so that an unnamed person is detected rather than the
        // fallback title.
        if (super.queryDisplayName.isEmpty()) {
            analyticsService.trackEventWithParams(R.string.event_search_person_view_opened, mapOf("Status" to "Unnamed"))
            analyticsService.setLevel(R.string.screen_search_unnamed_person)
        } else {
            analyticsService.trackEventWithParams(R.string.event_search_person_view_opened, mapOf("Status" to "Named"))
            analyticsService.setLevel(R.string.screen_search_named_person)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The action names must match those used by the senders of these broadcasts.
        localBroadcastManager.registerReceiver(repositioningReceiver, IntentFilter("repositioningAction"))
        // After registering, any confirmation dialog still held under the
        // "removeImageConfirmation" tag is dismissed.
        localBroadcastManager.registerReceiver(newDataReceiver, IntentFilter("newDataAction"))
        (fragmentManager?.findFragmentByTag("removeImageConfirmation") as? RemoveConfirmDialog)?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_ui_menu_file_person_result, menu)
        editNameItem = menu.findItem(R.id.search_ui_action_edit_name)
        changeCoverItem = menu.findItem(R.id.search_ui_change_cover)
        shareItem = menu.findItem(R.id.search_ui_share)
        selectContentItem = menu.findItem(R.id.search_ui_select_content)
        printShopItem = menu.findItem(R.id.search_ui_print_shop)
        // The menu is created after the name may already be known, so the edit item is hidden here
        // for an empty raw name.
        if (super.queryDisplayName.isEmpty()) editNameItem?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters both receivers registered in onCreate.
        localBroadcastManager.unregisterReceiver(repositioningReceiver)
        localBroadcastManager.unregisterReceiver(newDataReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the after-load action from the raw name once the view exists.
        updateAddNameClickAction(super.queryDisplayName)
    }

    override fun createGridItemView(): SectionAdapter<SearchFile> {
        return SearchGridImageAdapter(activity, thumbnailsProvider, searchItemActionProvider, layoutInflater)
    }

    override fun createSearchModel(): BaseSearchModel<SearchFile> {
        // The fragment passes itself twice as a constructor argument, and the apply block stores
        // the model in fileModel.
        return FileByPersonModel(searchProviderManager,
                log,
                activity,
                simpleDateFormatFactory,
                searchBaseView,
                this,
                searchItemActionProvider,
                database, analyticsService, this, removePersonAnalytics, localeProvider).apply {
            fileModel = this
        }
    }

    override fun onSelectAll() {
        fragmentManager?.let { progressDialog.show(it, "progressDialog") }
    }

    override fun onCancel() {
        // A new dialog instance is created for every call.
        fragmentManager?.let { RemoveUnsupportedDialogFragment().show(it, "removeUnsupported") }
    }
}
