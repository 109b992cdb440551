/*
 * Screen that lists trash items in a RecyclerView and lets the user restore, permanently delete or
 * empty them. TrashCanPresentable drives the data: onCreate calls refresh(), and the presenter
 * answers through the TrashCanView callbacks (showItems, showEmptyTrash, dismissDialog,
 * showProgress, setSelectionMode), each of which hops to the UI thread. Selection lives in the
 * isSelected flags of the adapter's FileNode items. Click, long-click and drag callbacks from
 * RecyclerViewClickHelper change those flags, and while an ActionMode is active the action mode
 * title shows the selected count. Each action goes through showConfirmDialog, whose buttons use
 * the TrashCanActionClickListener instances built in onCreate.
 */
package com.minonia.android.features.trashcan.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.view.ActionMode
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogDetails
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.trash.list.ScreenFactory
import com.minonia.android.trash.list.TrashListAdapter
import com.minonia.android.trashcan.analytics.TrashCanAnalytics
import com.minonia.android.trashcan.presenter.TrashCanPresentable
import com.minonia.android.startup2.ThreeTenInitializer
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.tracfone.simple.cloud.R
import app.toast.ToastMaker
import app.ui.recycler.RecyclerViewClickHelper

class TrashCanActivity : BaseActivity(), TrashCanView,
    RecyclerViewClickHelper.OnItemLongClickListener, RecyclerViewClickHelper.OnItemClickListener,
    RecyclerViewClickHelper.DragSelectionListener {

    /**
     * Must be assigned before onCreate, since onCreate calls refresh() on it; touching an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var trashCanPresentable: TrashCanPresentable

    /**
     * Used by createAdapter, both in onCreate and again in setupAdapter when the RecyclerView has
     * no adapter yet.
     */
    lateinit var trashCanAdapterFactory: ScreenFactory

    lateinit var toastFactory: ToastMaker

    lateinit var trashCanAnalytics: TrashCanAnalytics

    /**
     * Read by onCreate for the ThreeTen initializer and by ShowWarningRunnable for the warning
     * text.
     */
    lateinit var apiConfigManager: ApiConfigManager

    /**
     * Holds the last dialog built by showConfirmDialog; it is replaced on every call.
     */
    lateinit var warningDialog: Dialog

    /**
     * These four listeners are built in onCreate as TrashCanActionClickListener with codes 0
     * (permanent delete), 1 (restore), 2 (empty trash) and 3 (cancel), matching the dialogs they
     * are passed to.
     */
    lateinit var permanentDeleteListener: DialogInterface.OnClickListener

    lateinit var emptyTrashListener: DialogInterface.OnClickListener

    lateinit var restoreTrashListener: DialogInterface.OnClickListener

    lateinit var cancelListener: DialogInterface.OnClickListener

    /**
     * Created in onCreate; setupAdapter can replace it while the RecyclerView has no adapter
     * attached.
     */
    lateinit var trashCanAdapter: TrashListAdapter

    /**
     * Latest list given to showItems; hasItems reads this list, not the adapter's, to decide the
     * menu and the empty state.
     */
    var items: List<FileNode> = emptyList()

    /**
     * Set only by showProgressDialog, so dismissProgressDialog may pass null to the factory.
     */
    private var progressDialog: DialogFactory.TransparentProgressDialog? = null

    // Named apart from RootActivity.getActionMode(), which tracks the same mode for the base class.
    var trashActionMode: ActionMode? = null

    /**
     * Attached to recyclerView in onResume and detached in onPause, so touch handling runs only
     * while the screen is in the foreground.
     */
    private var selectionController = RecyclerViewClickHelper()

    /**
     * Menu id of the last chosen action; it starts at 0, which getSelectedActionLabel reports as
     * "Empty Trash".
     */
    private var selectedActionId = 0

    private val initializer: ThreeTenInitializer = ThreeTenInitializer

    /**
     * Flipped on every toggleSortOrder call; its value before the flip picks the rotation
     * direction of the sort icon.
     */
    private var sortAscending = true

    lateinit var emptyStateView: LinearLayout

    lateinit var trashContentView: LinearLayout

    lateinit var recyclerView: RecyclerView

    lateinit var progressBar: ProgressBar

    lateinit var sortImageView: ImageView

    lateinit var trashCanWarning: ConstraintLayout

    lateinit var trashCanWarningText: TextView

    lateinit var trashCanWarningDivider: View

    lateinit var timeRemainingHeader: ConstraintLayout

    lateinit var timeRemainingDivider: View

    /**
     * Order matters: the adapter exists before any view lookup, and the sort icon is wired before
     * refresh() so that results from the presenter find everything in place.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_trashcan)
        val inflater = layoutInflater
        trashCanAdapter = createAdapter(inflater)
        trashCanAdapter.setHasStableIds(true)
        progressBar = findViewById(R.id.trash_progress)
        recyclerView = findViewById(R.id.trash_recyclerView)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.setLayoutManager(mLayoutManager)
        recyclerView.setHasFixedSize(true)
        trashContentView = findViewById(R.id.trash_content_view)
        emptyStateView = findViewById(R.id.trash_empty_view)
        trashCanWarning = findViewById(R.id.trash_warning)
        trashCanWarningText = findViewById(R.id.trash_warning_text)
        trashCanWarningDivider = findViewById(R.id.trash_warning_divider)
        timeRemainingHeader = findViewById(R.id.trash_header)
        timeRemainingDivider = findViewById(R.id.divider_line)
        // Inflated with no parent because the icon is later attached as the action view of the
        // sort menu item in onCreateOptionsMenu.
        val sortLayout = layoutInflater.inflate(R.layout.trash_sort, null) as LinearLayout
        sortImageView = sortLayout.findViewById(R.id.trash_sort_icon) as ImageView
        sortImageView.setOnClickListener { toggleSortOrder(this@TrashCanActivity) }
        setActionBarTitle(getString(R.string.home_btn_trashcan))
        enableNavigationDrawer(R.string.home_btn_trashcan)
        // Starts loading; the list arrives later through showItems.
        trashCanPresentable.refresh()
        selectionController.setItemLongClickListener(this)
        selectionController.setItemClickListener(this)
        selectionController.setDragSelectionListener(this)
        permanentDeleteListener = TrashCanActionClickListener(0, this)
        restoreTrashListener = TrashCanActionClickListener(1, this)
        emptyTrashListener = TrashCanActionClickListener(2, this)
        cancelListener = TrashCanActionClickListener(3, this)
        // Runs last, after the presenter's refresh has already been requested.
        initializer.initialize(application, apiConfigManager, log)
    }

    override fun getActionTag() = intentActivityManager.actionTrashCan

    fun createAdapter(inflater: LayoutInflater): TrashListAdapter =
        trashCanAdapterFactory.create(inflater)

    /**
     * The trash menu is inflated only when items exist, so an empty trash has no select, empty or
     * sort entries. showItems calls invalidateOptionsMenu so this is re-evaluated whenever the
     * list changes.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (hasItems()) {
            menuInflater.inflate(R.menu.trashview_menu, menu)
            val sortItem = menu.findItem(R.id.context_trash_sort)
            if (sortItem != null) {
                sortItem.setActionView(sortImageView)
                sortImageView.setImageResource(R.drawable.asset_action_sort)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Select enters action mode. Empty trash records its id for getSelectedActionLabel and asks
     * for confirmation, with Cancel as the negative button and Delete All wired to
     * emptyTrashListener as the positive one.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.context_select_content) {
            startSelectionMode()
        } else if (item?.itemId == R.id.context_empty_trash) {
            selectedActionId = R.id.context_empty_trash
            trashCanAnalytics.trackScreen(R.string.screen_trash_empty_trash_popup)
            showConfirmDialog(
                getString(R.string.empty_trash_items_title),
                getString(R.string.empty_trash_items_message),
                getString(R.string.trash_cancel),
                cancelListener,
                getString(R.string.trash_delete_all),
                emptyTrashListener
            )

        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        super.onPause()
        selectionController.setRecyclerView(null)
    }

    /**
     * Outside action mode this shows select and empty; inside it shows restore and delete.
     * Returning true keeps the menu displayed.
     */
    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateMenuItems(trashActionMode == null, menu)
        return true
    }

    public override fun onResume() {
        super.onResume()
        trashCanAnalytics.trackScreen(R.string.screen_trash_screen)
        selectionController.setDragSelectionListener(this)
        selectionController.setRecyclerView(recyclerView)
    }

    /**
     * Any id other than restore or permanently delete, including the initial 0 and the empty-trash
     * id, yields "Empty Trash".
     */
    fun getSelectedActionLabel(): String =
        when (selectedActionId) {
            R.id.context_restore_items -> "Recover Item(s)"
            R.id.context_permanently_delete -> "Permanently Delete"
            else -> "Empty Trash"
        }

    /**
     * startSelectionMode does nothing if the mode is already active. The pressed row is selected,
     * and drag selection is anchored at this position so later ranges arrive through
     * onSelectionChanged.
     */
    override fun onItemLongClick(recyclerView: RecyclerView?, view: View?, position: Int, typeBitMask: Long) {
        startSelectionMode()
        setItemSelected(position, true)
        selectionController.startDragSelection(position)
        updateActionModeTitle(trashActionMode)
    }

    /**
     * Taps outside action mode are ignored; inside it, each tap flips the row's selection.
     */
    override fun onItemClick(recyclerView: RecyclerView?, view: View?, position: Int, typeBitMask: Long) {
        if (trashActionMode != null) {
            setItemSelected(position, !trashCanAdapter.items[position].isSelected)
            updateActionModeTitle(trashActionMode)
        }
    }

    /**
     * Redraws the whole list rather than one row, so every visible item re-reads its isSelected
     * flag.
     */
    private fun setItemSelected(position: Int, selected: Boolean) {
        trashCanAdapter.items[position].isSelected = selected
        trashCanAdapter.notifyDataSetChanged()
    }

    /**
     * The range is inclusive: for example, first 2 and last 5 mark rows 2, 3, 4 and 5. If first is
     * greater than last, the Kotlin range is empty and nothing changes.
     */
    override fun onSelectionChanged(recyclerView: RecyclerView?, firstChanged: Int, lastChanged: Int, selected: Boolean) {
        for (i in firstChanged..lastChanged) {
            val node = trashCanAdapter.items[i]
            node.isSelected = selected
        }
        trashCanAdapter.notifyDataSetChanged()
        updateActionModeTitle(trashActionMode)
    }

    /**
     * The null guard makes repeated calls no-ops. onPrepareActionMode can run inside
     * startSupportActionMode before trashActionMode is assigned, which would show the normal
     * items. invalidate() re-runs it afterwards, so the restore and delete items appear. If
     * startSupportActionMode returns null, the title update is skipped.
     */
    fun startSelectionMode() {
        if (trashActionMode == null) {
            trashActionMode = startSupportActionMode(ActionModeCallback())
            trashActionMode?.invalidate()
            trashCanAdapter.setSelectionMode(true)
            updateActionModeTitle(trashActionMode)
        }
    }

    /**
     * Hides the warning banner and reapplies the auto-clean cutoff with the flag set to false, the
     * opposite of ShowWarningRunnable.
     */
    override fun showEmptyTrash() {
        runOnUiThread {
            trashCanWarning.visibility = View.GONE
            trashCanAdapter.setDeletionCutoff(trashCanPresentable.getAutoCleanDate(), false)
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed. On the UI thread it clears any progress
     * dialog and action mode, hides the list, the empty state and the progress bar, then shows an
     * error dialog whose OK button only dismisses it. The analytics error report runs on the
     * calling thread.
     */
    override fun showProgress() {
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                dismissProgressDialog()
                finishActionMode(this)
                recyclerView.visibility = View.GONE
                emptyStateView.visibility = View.GONE
                progressBar.visibility = View.GONE
                val progressDialog = dialogFactory.createAppCompatAlertDialog(
                        this,
                        getString(R.string.trash_error_dialog_title),
                        getString(R.string.trash_error_dialog_message),
                        getString(R.string.ok),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
                    )
                progressDialog.show()
            }
            trashCanAnalytics.reportAppError(
                getString(R.string.trash_error_dialog_title),
                getString(R.string.trash_error_dialog_message)
            )
        }
    }

    /**
     * Picks the toast from the flag: true means items were permanently deleted, false means they
     * were restored.
     */
    override fun setSelectionMode(permanentlyDeleted: Boolean) {
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                if (permanentlyDeleted) {
                    toastFactory.makeToastResource(R.string.file_action_permanently_deleted, Toast.LENGTH_SHORT).show()
                } else {
                    toastFactory.makeToastResource(R.string.file_action_restored, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Owns the selection action mode's lifecycle and dispatches its menu actions.
     */
    inner class ActionModeCallback : ActionMode.Callback {
        /**
         * trashActionMode is cleared only if it still refers to this mode. Every node is then
         * deselected and the adapter leaves selection mode, so finishing the mode always resets
         * the selection.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            if (mode == trashActionMode) {
                trashActionMode = null
            }
            for (node in trashCanAdapter.items) {
                node.isSelected = false
            }
            trashCanAdapter.notifyDataSetChanged()
            trashCanAdapter.setSelectionMode(false)
        }

        /**
         * The custom view must be a TextView because updateActionModeTitle casts getCustomView()
         * to one. The same menu as the options menu is inflated, and updateMenuItems decides which
         * entries are visible.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val view = View.inflate(this@TrashCanActivity, R.layout.action_mode_custom_view, null) as TextView
            mode.setCustomView(view)
            menuInflater.inflate(R.menu.trashview_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            updateMenuItems(trashActionMode == null, menu)
            return true
        }

        /**
         * Always returns true, so every click is consumed. Restore and delete show a no-items
         * toast instead of a dialog when nothing is selected. For restore, Recover with
         * restoreTrashListener fills the negative slot and Cancel fills the positive slot.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val itemId = item.itemId
            if (itemId == R.id.context_select_content) {
                startSelectionMode()
                updateMenuItems(false, trashActionMode?.menu)
            } else if (itemId == R.id.context_permanently_delete) {
                setSelectedActionId(R.id.context_permanently_delete)
                trashCanAnalytics.trackScreen(R.string.screen_trash_permanently_delete_popup)
                if (trashCanAdapter.selectedNodes.isEmpty()) {
                    showNoItemsToast()
                    return true
                }
                showConfirmDialog(
                    getString(R.string.permanently_delete_items_title),
                    getString(R.string.permanently_delete_items_message),
                    getString(R.string.trash_cancel),
                    cancelListener,
                    getString(R.string.trash_delete),
                    permanentDeleteListener
                )

            } else if (itemId == R.id.context_restore_items) {
                setSelectedActionId(R.id.context_restore_items)
                trashCanAnalytics.trackScreen(R.string.screen_trash_recover_item_popup)
                if (trashCanAdapter.selectedNodes.isEmpty()) {
                    showNoItemsToast()
                    return true
                }
                showConfirmDialog(
                    getString(R.string.restore_trash_items_title),
                    getString(R.string.restore_trash_items_message),
                    getString(R.string.trash_recover),
                    restoreTrashListener,
                    getString(R.string.trash_cancel),
                    cancelListener
                )
            } else if (itemId == R.id.context_trash_sort) {
                toggleSortOrder(this@TrashCanActivity)
            }

            return true
        }
    }

    fun hasItems(): Boolean {
        return items.isNotEmpty()
    }

    /**
     * The first call attaches the adapter; later calls only tell it the data changed.
     */
    fun bindAdapter() {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(trashCanAdapter)
        } else {
            trashCanAdapter.notifyDataSetChanged()
        }
    }

    fun setSelectedActionId(selectedId: Int) {
        selectedActionId = selectedId
    }

    /**
     * A new adapter is built only while none is attached to the RecyclerView. The items are then
     * pushed, and the content view is shown instead of the empty view. With an empty list only the
     * empty view shows. The progress bar is hidden in both cases.
     */
    fun setupAdapter() {
        log.debug(LOG_TAG, "setTrashCanAdapter")
        if (hasItems()) {
            if (recyclerView.getAdapter() == null) {
                log.debug(LOG_TAG, "setTrashCanAdapter creating new adapter")
                val inflater = layoutInflater
                trashCanAdapter = createAdapter(inflater)
                trashCanAdapter.setHasStableIds(true)
            }
            trashCanAdapter.items = items
            trashContentView.visibility = View.VISIBLE
            emptyStateView.visibility = View.GONE
            bindAdapter()
        } else {
            emptyStateView.visibility = View.VISIBLE
            trashContentView.visibility = View.GONE
        }
        progressBar.visibility = View.GONE
    }

    /**
     * For example, three selected nodes set the title from selected_format with 3, and the same
     * count is stored as the mode's tag. With a null mode nothing happens.
     */
    fun updateActionModeTitle(actionMode: ActionMode?) {
        if (actionMode != null) {
            val count = trashCanAdapter.selectedNodes.size
            val title = actionMode.getCustomView() as TextView
            title.text = getString(R.string.selected_format, count)
            actionMode.setTag(count)
        }
    }

    /**
     * Shows the warning banner through ShowWarningRunnable on the UI thread.
     */
    override fun dismissDialog() {
        runOnUiThread(ShowWarningRunnable(this@TrashCanActivity))
    }

    /**
     * Ignored after the activity starts finishing. Finishing the action mode first clears the
     * selections on the old list before the new items are stored and the menu is invalidated.
     */
    override fun showItems(items: List<FileNode>) {
        if (!isFinishing && !isDestroyed) {
            log.debug(LOG_TAG, "updateView ${items.size}")
            runOnUiThread {
                dismissProgressDialog()
                finishActionMode(this@TrashCanActivity)
                this@TrashCanActivity.items = items
                invalidateOptionsMenu()

                // runOnUiThread runs at once when already on the UI thread, so ShowWarningRunnable
                // executes here, before setupAdapter pushes the new items. With auto-clean off,
                // the presenter is asked to check the setting instead.
                if (trashCanPresentable.isAutoCleanEnabled()) {
                    runOnUiThread(ShowWarningRunnable(this@TrashCanActivity))
                } else {
                    trashCanPresentable.checkAutoCleanSetting()
                }

                setupAdapter()
            }
        }
    }

    /**
     * The two sets are disjoint, so exactly one pair of actions is visible; a null menu or a
     * missing item is skipped by the safe calls.
     */
    fun updateMenuItems(normalMode: Boolean, menu: Menu?) {
        if (normalMode) {
            menu?.findItem(R.id.context_select_content)?.isVisible = true
            menu?.findItem(R.id.context_empty_trash)?.isVisible = true
            menu?.findItem(R.id.context_restore_items)?.isVisible = false
            menu?.findItem(R.id.context_permanently_delete)?.isVisible = false
        } else {
            menu?.findItem(R.id.context_select_content)?.isVisible = false
            menu?.findItem(R.id.context_empty_trash)?.isVisible = false
            menu?.findItem(R.id.context_restore_items)?.isVisible = true
            menu?.findItem(R.id.context_permanently_delete)?.isVisible = true
        }
    }

    fun showNoItemsToast() {
        toastFactory.makeToastResource(R.string.no_items_selected, Toast.LENGTH_SHORT).show()
    }

    /**
     * Replaces the reference each time, so only the latest dialog can be dismissed through
     * dismissProgressDialog.
     */
    fun showProgressDialog() {
        progressDialog = dialogFactory.createTransparentProgressDialog(this, null)
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        dialogFactory.dismissDialog(this, progressDialog)
    }

    /**
     * The dialog built from these details is stored in warningDialog. Callers pass the listeners
     * in the order negative, then positive.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        negativeButton: String,
        negativeListener: DialogInterface.OnClickListener,
        positiveButton: String,
        positiveListener: DialogInterface.OnClickListener
    ) {
        val details = DialogDetails(
            this,
            DialogDetails.MessageType.WARNING,
            title,
            message,
            negativeButton,
            negativeListener,
            positiveButton,
            positiveListener
        )
        warningDialog = dialogFactory.createDialogWithAllButtons(details)
    }

    /**
     * Sends the trash interaction event with an empty parameter map.
     */
    fun trackInteraction(type: String, userEvent: String) {
        trashCanAnalytics.trackEventWithParams(type, userEvent, R.string.event_trash_can_interaction, hashMapOf())
    }

    companion object {

        private val LOG_TAG = TrashCanActivity::class.java.simpleName

        /**
         * finish() leads to ActionModeCallback.onDestroyActionMode, which nulls trashActionMode
         * and clears selections; with no active mode this does nothing.
         */
        fun finishActionMode(activity: TrashCanActivity) {
            activity.trashActionMode?.finish()
        }

        /**
         * The direction is chosen before the flip, so ascending animates clockwise and then
         * becomes false. The presenter does the actual reordering, and the list scrolls back to
         * the first row.
         */
        fun toggleSortOrder(activity: TrashCanActivity) {
            val right = activity.applicationContext
            val animation = AnimationUtils.loadAnimation(right, if (activity.sortAscending) R.anim.rotate_clockwise else R.anim.rotate_counter_clockwise)
            activity.sortImageView.startAnimation(animation)
            activity.sortAscending = !activity.sortAscending
            activity.trashCanPresentable.toggleSortOrder()
            activity.recyclerView.scrollToPosition(0)
        }
    }
}
