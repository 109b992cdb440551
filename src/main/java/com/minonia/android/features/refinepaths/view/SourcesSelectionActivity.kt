/*
 * Shows the sources of one media type as a selectable list and hands every change to the injected
 * SourcesSelectionActions. onCreate sets up the action bar from intent extras, asks for the
 * sources to be loaded for the "sourceTypePrefsKey" extra, and shows the empty layout under a
 * progress dialog. The SourcesSelectionView methods then swap in the list or an empty state, show
 * toasts, dismiss the dialog or finish the screen. Back and the home button both apply changes for
 * the source type and then save, consuming the event.
 */
package com.minonia.android.features.refinepaths.view

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.minonia.android.analytics.ActivityNavigator
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.features.refinepaths.presenter.SourcesSelectionActions
import com.minonia.android.sources.SourceSelectionAdapter
import com.tracfone.simple.cloud.R
import app.toast.ToastMaker
import dagger.android.AndroidInjection
import javax.inject.Inject

class SourcesSelectionActivity: AppCompatActivity(), SourcesSelectionView {

    /**
     * These getters call findViewById on every access, so they resolve against whichever layout is
     * set at that moment; they only find their views once showSources has inflated
     * sources_selection_activity.
     */
    private val sourcesSelectionRecyclerView get() = findViewById<RecyclerView>(R.id.sourcesSelectionRecyclerView)
    private val sourcesSelectionHeader get() = findViewById<TextView>(R.id.sourcesSelectionHeader)
    private val sourcesSelectionSelectAll get() = findViewById<TextView>(R.id.sourcesSelectionSelectAll)

    @Inject
    lateinit var sourcesSelectionPresentable: SourcesSelectionActions

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var activityNavigator: ActivityNavigator

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var toastFactory: ToastMaker

    /**
     * Null until showSources builds it; other classes can read it, but only this activity replaces
     * it.
     */
    var sourcesListAdapter: SourceSelectionAdapter? = null
        private set

    /**
     * Kept so that dismissDialog closes the same progress dialog instance that showDialog created.
     */
    private var dialog: DialogFactory.TransparentProgressDialog? = null

    /**
     * Set in onCreate only when the intent has extras; the adapter callback reads this field
     * rather than the showSources parameter.
     */
    private lateinit var sourceType: String

    /**
     * Empty until showSources stores the given list; select-all marks these same models as
     * selected.
     */
    private var sourceItems = listOf<SourceItemModel>()

    /**
     * Reads the key from the intent again rather than from sourceType; a missing extra becomes the
     * text "null", because Kotlin's toString on a null String returns "null".
     */
    private fun sendSourceTypeKey() {

        if (intent != null) {
            val extras = intent.extras
            sourcesSelectionPresentable.applySourcesChanges(extras?.getString("sourceTypePrefsKey").toString())
        }
    }

    override fun closeScreen() { finish() }

    override fun showDialog() {

        dialog = dialogFactory.createTransparentProgressDialog(this, null)
        dialogFactory.showDialog(this, dialog)
    }

    override fun dismissDialog() { dialogFactory.dismissDialog(this, dialog) }

    /*
    Changes of single items are passed from the adapter to the presenter
    together with the source type the screen was opened for.
    */
    override fun showSources(sourceItemModelList: List<SourceItemModel>, sourceType: String) {

        sourceItems = sourceItemModelList
        // The layout must be inflated before the view properties below are read.
        setContentView(R.layout.sources_selection_activity)

        sourcesSelectionRecyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        // Each changed item is forwarded with this.sourceType, the field taken from the intent,
        // not with the parameter of this method.
        sourcesListAdapter = SourceSelectionAdapter(sourceItems) { sourceItemModel ->
            sourcesSelectionPresentable.onSourceItemChanged(sourceItemModel, this.sourceType)
        }
        sourcesSelectionRecyclerView.adapter = sourcesListAdapter

        // Only "photosSources" and "videosSources" have a description; any other value leaves the
        // header blank.
        val sourceSelectionScreenDescription: String = when (sourceType) {
            "photosSources" -> { getString(R.string.source_selection_photos_screen_description) }
            "videosSources" -> { getString(R.string.source_selection_videos_screen_description) }
            else -> ""

        }
        sourcesSelectionHeader.text = sourceSelectionScreenDescription

        sourcesSelectionSelectAll.setOnClickListener{
            // The presenter is told first, then the local models are set to selected in place and
            // the adapter redraws, so the list shows the change without a reload.
            sourcesSelectionPresentable.selectAllSources(sourceType)
            sourceItems.forEach{ sourceItemModel -> sourceItemModel.setSelected(true) }
            sourcesListAdapter?.notifyDataSetChanged()
        }

        // Passes the adapter the same list it was built with, then forces a full redraw.
        sourcesListAdapter?.updateSourceItems(sourceItems)
        sourcesListAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        val intent = intent
        // Without extras, the action bar setup, sourceType and the load request are all skipped,
        // but the empty layout and dialog are still shown.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val title = extras.getString("sourceTypeScreenTitle").toString()
                val fromSourcesSelectionNotification = extras.getBoolean("fromSourcesSelectionNotification")
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    actionBar.setTitle(title)
                    // Opened from a notification, the up button shows a clear icon, otherwise a
                    // back arrow; either way a tap arrives as android.R.id.home.
                    when (fromSourcesSelectionNotification) {
                        true -> { actionBar.setHomeAsUpIndicator(R.drawable.asset_action_clear) }
                        false -> { actionBar.setHomeAsUpIndicator(R.drawable.asset_action_back) }
                    }
                }

                sourceType = extras.getString("sourceTypePrefsKey").toString()

                // Reads the extra again, so a missing key sends the text "null" here too.
                sourcesSelectionPresentable.loadSourcesSelectionView(extras.getString("sourceTypePrefsKey").toString())
            }
        }

        // The empty layout stays under the progress dialog until showSources or showEmptyView
        // replaces it.
        this.setContentView(R.layout.empty_view_all_dataclasses)
        showDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true skips the default back handling, so the activity does not finish
            // here; closeScreen finishes it.
            sendSourceTypeKey()
            sourcesSelectionPresentable.saveSourcesSelection()
            return true
        }
       return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Same apply-then-save sequence as the back key.
                sendSourceTypeKey()
                sourcesSelectionPresentable.saveSourcesSelection()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Each pause ends the navigator flow that onResume opened with the launching intent.
        activityNavigator.finishFlow()
    }

    override fun onResume() {
        super.onResume()
        activityNavigator.openIntent(this.intent)
        analyticsService.setLevel(R.string.screen_backup_sources)
    }

    override fun showToast(sourceType: String, selected: Boolean) {
        // The message names the other media type: "photosSources" with selected true gives the
        // applied-to-videos text and false gives the remains-active-for-videos text;
        // "videosSources" mirrors this for photos, and any other type shows an empty toast.
        val toastMessage: String = when (sourceType) {
            "photosSources" -> { if (selected) { getString(R.string.sources_selection_applied_to_videos_msg) } else { getString(R.string.sources_selection_remains_active_for_videos_msg) } }
            "videosSources" -> { if (selected) { getString(R.string.sources_selection_applied_to_photos_msg) } else { getString(R.string.sources_selection_remains_active_for_photos_msg) } }
            else -> ""
        }

        toastFactory.makeToastText(toastMessage, Toast.LENGTH_SHORT).apply { show() }
    }

    override fun showEmptyView(sourceType: String) {
        // Replaces whatever layout is set, including the sources list, with the empty-state
        // layout.
        setContentView(R.layout.empty_view_all_dataclasses)

        val noPhotosSourceTv: TextView = findViewById(R.id.empty_view_title)
        val sourceSelectionScreenTitle: String = when (sourceType) {
            "photosSources" -> { getString(R.string.sources_selection_no_photos_sources) }
            "videosSources" -> { getString(R.string.sources_selection_no_videos_sources) }
            else -> ""
        }
        noPhotosSourceTv.text = sourceSelectionScreenTitle

        val noPhotosSourceMsgTv: TextView = findViewById(R.id.empty_view_text)
        val sourceSelectionScreenMessage: String = when (sourceType) {
            "photosSources" -> { getString(R.string.sources_selection_no_photos_sources_msg) }
            "videosSources" -> { getString(R.string.sources_selection_no_videos_sources_msg) }
            else -> ""
        }
        noPhotosSourceMsgTv.text = sourceSelectionScreenMessage

        // An unknown type falls back to the generic asset_empty drawable, while its title and
        // message stay blank.
        val emptyStateImage: Drawable? = when (sourceType) {
            "photosSources" -> { getDrawable(R.drawable.asset_emptystate_photos) }
            "videosSources" -> { getDrawable(R.drawable.asset_emptystate_videos) }
            else -> { getDrawable(R.drawable.asset_empty) }
        }
        findViewById<ImageView>(R.id.empty_view_image).setImageDrawable(emptyStateImage)
    }
}
