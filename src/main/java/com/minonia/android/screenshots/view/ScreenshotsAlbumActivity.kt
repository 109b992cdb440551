/*
 * Screen for the screenshots album. It asks the presenter to scan, inflates its layout and hosts a
 * data fragment in the fragment container, built from the presenter's adapter arguments.
 * onValueChanged switches between the empty-state layout and that container, and the options menu
 * hides its items while the empty state shows. Presenter refreshes, onRestart and matching
 * activity results all go through refreshViews. On first use a tutorial dialog is shown, and
 * closing it records the tutorial as seen.
 */
package com.minonia.android.screenshots.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost
import com.bridato.syncdrive.android.ui.customViews.FontTextView
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.IndexedValueListener
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.screenshots.presenter.ScreenshotsAlbumPresentable
import com.tracfone.simple.cloud.R

import javax.inject.Inject

public class ScreenshotsAlbumActivity : AbstractLauncherActivity(), ScreenshotsAlbumView, QueryHost, IndexedValueListener {

    @Inject
    public lateinit var screenshotsAlbumPresentable: ScreenshotsAlbumPresentable

    @Inject
    public lateinit var analyticsService: AnalyticsService

    @Inject
    public lateinit var placeholderHelper: PlaceholderHelper

    @Inject
    public lateinit var fragmentMenuHelper: ContextMenuHelper

    /**
     * Assigned in onCreate or refreshViews; the isInitialized checks guard paths that may run
     * before that.
     */
    public lateinit var fragment: AbstractDataFragment<DescriptionItem<*>>
    public lateinit var emptyScreenShotContainer: RelativeLayout
    public lateinit var fragmentContainer: FrameLayout

    /**
     * Safe to call from any thread, because the refresh is posted to the UI thread. It is skipped
     * once the activity is finishing or destroyed, so no fragment work starts on a closing screen.
     */
    public override final fun refresh() {
        if (isFinishing() || isDestroyed()) {
            return
        }

        runOnUiThread { refreshViews(true) }
    }

    /**
     * The key is ignored; any value other than 0 or 1 leaves both views as they are.
     */
    public override final fun onValueChanged(key: String?, value: Int) {
        // 0 shows the empty state, 1 shows the album content
        if (value == 0) {
            emptyScreenShotContainer.setVisibility(View.VISIBLE)
            fragmentContainer.setVisibility(View.GONE)
        } else if (value == 1) {
            emptyScreenShotContainer.setVisibility(View.GONE)
            fragmentContainer.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Reads the presenter's adapter arguments, so requestScreenshotsScan() must run before this.
     */
    public final fun createFragment(): AbstractDataFragment<DescriptionItem<*>> {
        val dataViewFragment = DataViewFragment()

        dataViewFragment.setFragmentListener(this)
        dataViewFragment.setMenuVisibility(true)
        dataViewFragment.setArguments(screenshotsAlbumPresentable.getAdapterParams())

        // Each call builds a new fragment; callers assign it to fragment and commit it themselves.
        return dataViewFragment as AbstractDataFragment<DescriptionItem<*>>
    }

    /**
     * super is not called, so results that don't match are dropped here. The test mixes request
     * and result codes. requestCode 21 passes with any resultCode, requestCode 7 passes only with
     * resultCode 10, and requestCode 7 with resultCode 0 is ignored. With no fragment yet,
     * refreshViews creates one instead of forwarding.
     */
    @SuppressLint("MissingSuperCall")
    public override final fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these codes affect the album; the fragment handles them once it exists
        if (21 == requestCode || 10 == resultCode || 4 == requestCode || 5 == requestCode || 26 == requestCode) {
            if (this::fragment.isInitialized) {
                fragment.onActivityResult(requestCode, resultCode, data)
            } else {
                this.refreshViews(true)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    public override final fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept ahead of createFragment below, whose arguments depend on this scan.
        screenshotsAlbumPresentable.requestScreenshotsScan()
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_screenshots_album)

        // The action bar can be null, for example under a theme without one, and its setup is then
        // skipped.
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.show()
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_CUSTOM)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.asset_action_back)
            actionBar.setCustomView(R.layout.screenshots_album_action_bar)
        }

        val emptyTextSecond = placeholderHelper.getPlaceholderString(R.string.screenshot_album_empty_state_text_two)
        val textView = findViewById<FontTextView>(R.id.empty_screen_shots_view_subtext)
        textView.setText(emptyTextSecond)

        // Both containers must be assigned here, because onValueChanged and onPrepareOptionsMenu
        // read them without checks.
        emptyScreenShotContainer = findViewById<RelativeLayout>(R.id.empty_screen_shots_view_layout)
        fragmentContainer = findViewById<FrameLayout>(R.id.fragment_container)

        val dataFragment = this.createFragment()
        this.fragment = dataFragment

        val fragmentManager = getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in the container. commit is asynchronous, so the
        // fragment attaches later, not within this call.
        transaction.replace(R.id.fragment_container, dataFragment, null)
        transaction.commit()

        // A first visit logs the tutorial event and FIRST usage and shows the intro dialog; later
        // visits only log RETURNING. The flag is set by ScreenshotsAlbumDismissListener when the
        // dialog closes.
        if (!screenshotsAlbumPresentable.isTutorialShown()) {
            val eventName = R.string.event_screenshots_album_tutorial_shown
            val params = ArrayMap<String, String>()
            params["Tutorial shown"] = "Tutorials shown"
            analyticsService.trackEventWithParams(eventName, params)
            analyticsService.logEvent(5, "Screenshots Album Beta Usage", "FIRST")

            val dialog = Dialog(this)
            dialog.setContentView(R.layout.screenshots_album_intro)
            dialog.show()
            // Looked up on the dialog after setContentView, because the button lives in the
            // dialog's layout, not the activity's.
            val gotIt = dialog.findViewById<View>(R.id.got_it)
            gotIt.setOnClickListener(DialogDismissClickListener(dialog))
            dialog.setOnDismissListener(ScreenshotsAlbumDismissListener(this))
        } else {
            analyticsService.logEvent(5, "Screenshots Album Beta Usage", "RETURNING")
        }
    }

    /**
     * fragmentContainer must already be assigned by onCreate when the menu is prepared.
     */
    public override final fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // While the empty state is showing, every menu item is hidden.
        if (if (fragmentContainer.getVisibility() == View.GONE) true else false) {
            fragmentMenuHelper.hideAllItems(menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returning from the stopped state forces a content refresh.
     */
    public override final fun onRestart() {
        super.onRestart()
        this.refreshViews(true)
    }

    /**
     * An existing fragment is given FORCE_REFRESH. With none yet, one is created and committed in
     * the same way as in onCreate.
     */
    public override final fun refreshViews(forceRefresh: Boolean) {
        if (this::fragment.isInitialized) {
            fragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.FORCE_REFRESH)
        } else {
            val dataFragment = this.createFragment()
            this.fragment = dataFragment

            val fragmentManager = getSupportFragmentManager()
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, dataFragment, null)
            transaction.commit()
        }
    }

    /**
     * QueryHost members from here on return fixed values or do nothing. isSelectionMode reports
     * true, and getActivity returns this activity.
     */
    public override final fun getQuery(queryToExecute: String?): QueryDto? = null

    public override final fun setSelectionMode(selectionMode: Boolean) {
    }

    public override final fun isSelectionMode(): Boolean = true

    public override final fun clearSelection() {
    }

    public override final fun reload() {
    }

    public override final fun getContentType(): String? = null

    public override final fun getQueryTitle(): String? = null

    public override final fun getActivity(): Activity? = this

    protected override final fun setUpViews(authResponseStage: AuthResponseStage?, cont: Boolean) {
    }
}
