/*
 * Shows family-shared content in a DataViewFragment, with a FamilyShareHeaderView as its
 * empty-view provider, and implements the view and listener interfaces that the presenter and the
 * fragment call back into. The presenter drives loading. setLoading hides or restores the bottom
 * navigation and the mini player, showContacts and showSelectedUsers fill the header, and
 * hideContacts marks the fragment content as ready. onValueChanged switches between the
 * empty-state container and the fragment container, based on a code and the content owner
 * selection, and shows or dismisses a first-time spinner. Options menu items stay visible only
 * while the fragment container is shown. Resuming clears the selection and hides the picker, and
 * pausing cancels the presenter.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareActions
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareContactsView
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareHeaderView
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.IndexedValueListener
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener
import com.minonia.android.userprofilesdk.model.UserProfileData
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import com.tracfone.simple.cloud.R
import javax.inject.Inject

/**
 * Activity for Family Share. Uses [DataViewFragment]
 * to show the files.
 *
 */
class FamilyShareActivity : BaseActivity(),
                            QueryHost,
                            FamilyShareContactsView,
                            IndexedValueListener,
                            BottomSimpleMenuView.ItemInterceptor,
                            SelectionListener {

    @Inject
    lateinit var familySharePresenter: FamilyShareActions

    /**
     * Shared with the header view; its selectedLcid decides in onValueChanged whether the empty
     * state is shown.
     */
    @Inject
    lateinit var familyShareByContentOwnerFilterable: ContentOwnerSelection

    /**
     * These lateinit fields are set in onCreate, setupFragment and setupBottomNavigation, so any
     * callback that reads one must come after the step that sets it; setLoading(true), for
     * example, needs bottomNavigationBar from setupBottomNavigation.
     */
    lateinit var fragment: DataViewFragment

    lateinit var emptyStateContainer: RelativeLayout
    lateinit var fragmentContainer: FrameLayout
    lateinit var bottomNavigationBar: BottomSimpleMenuView
    lateinit var miniMusicPlayerFragment: View

    /**
     * Shown only by onValueChanged code 0 when no owner is selected and the value is empty; hidden
     * through dismissFirstTimeSpinner.
     */
    lateinit var firstTimeSpinner: Dialog

    lateinit var familyShareHeaderView: FamilyShareHeaderView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.family_share)
        setActionBarTitle(R.string.family_share_empty_title)
        enableNavigationDrawer(R.string.home_btn_family_share)

        emptyStateContainer =
            findViewById(R.id.family_share_empty_state_layout)
        fragmentContainer = findViewById(R.id.fragment_container)

        // Created ahead of the presenter calls and the fragment setup, because showSelectedUsers,
        // onValueChanged and showFragmentContent all reference it.
        firstTimeSpinner = dialogFactory.createTransparentProgressDialog(this, null)

        familySharePresenter.showProgress()
        familySharePresenter.showPickerDialog()

        setupFragment()

        // Posts FamilyShareRefreshRunnable to the UI thread only while the activity is neither
        // finishing nor destroyed.
        if (!isFinishing && !isDestroyed) {
            runOnUiThread(FamilyShareRefreshRunnable(this))
        }
        setupBottomNavigation()

        familySharePresenter.showShareMessage(this)
    }

    fun setupFragment() {
        // The header view gets the owner selection and the log, then serves as the fragment's
        // empty-view provider and is initialised with the fragment.
        familyShareHeaderView = FamilyShareHeaderView(this, null, familyShareByContentOwnerFilterable, log)

        fragment = DataViewFragment()
        fragment.setEmptyViewProvider(familyShareHeaderView)
        fragment.setFragmentListener(this)
        fragment.setMenuVisibility(true)
        // Arguments are attached before the transaction commits, so the fragment has them when it
        // is created.
        val fragmentArguments = Bundle()
        fragmentArguments.putInt("options_menu_res_id", R.menu.repos_options_menu)
        fragmentArguments.putString("adapter_type", "GALLERY_FAMILY_SHARE")
        fragmentArguments.putByte(
            "adapter_view_mode",
            2.toByte()
        )
        fragmentArguments.putBoolean("family_share", true)
        fragment.arguments = fragmentArguments
        fragment.setSelectionCallback(this)
        familyShareHeaderView
            .init(fragment)
        // replace removes any fragment already in fragment_container; commit() schedules the
        // change rather than applying it immediately.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            fragment,
            null
        ).commit()
    }

    /**
     * setLoading(false) also takes this path, so each call looks the bar up again, re-registers
     * the listener and makes the bar and mini player visible.
     */
    fun setupBottomNavigation() {
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar)
        bottomNavigationBar.visibility = View.VISIBLE
        bottomNavigationBar.setMenuItemListener(this)
        requireMiniMusicPlayerFragment().visibility = View.VISIBLE
    }

    // Looks the mini player container up on first use
    private fun requireMiniMusicPlayerFragment(): View {
        if (!::miniMusicPlayerFragment.isInitialized) {
            miniMusicPlayerFragment = getViewById(R.id.mini_music_player_fragment_container)
        }
        return miniMusicPlayerFragment
    }

    private fun dismissFirstTimeSpinner() {
        // The isShowing check makes a call with the dialog already hidden do nothing.
        if (firstTimeSpinner.isShowing) {
            firstTimeSpinner.dismiss()
        }
    }

    override fun showContacts(profiles: List<UserProfileData>) {
        familyShareHeaderView.setProfilesAndRefresh(profiles)
    }

    override fun hideContacts() {
        fragment.onContentReady()
    }

    /**
     * true hides the bottom navigation and the mini player; false re-runs setupBottomNavigation to
     * show both again.
     */
    override fun setLoading(loading: Boolean) {
        familyShareHeaderView.applyHeaderTextTheme(loading)
        if (loading) {
            bottomNavigationBar.visibility = View.GONE
            requireMiniMusicPlayerFragment().visibility = View.GONE
        } else {
            setupBottomNavigation()
        }
    }

    override fun showSelectedUsers(selectedProfiles: List<UserProfileData>) {
        // Results that arrive once the activity is finishing or destroyed are dropped, and the
        // spinner is left as it is.
        if (!isFinishing && !isDestroyed) {
            familyShareHeaderView.setProfiles(selectedProfiles)
            dismissFirstTimeSpinner()
        }
    }

    /**
     * This host supplies no query, content type or title, always reports selection mode, and
     * treats reload and clearSelection as no-ops.
     */
    override fun getQuery(tag: String?): QueryDto? {
        return null
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun reload() {
    }

    override fun isSelectionMode(): Boolean {
        return true
    }

    override fun clearSelection() {
    }

    override fun getActionTag(): String {
        return intentActivityManager.actionSharedFolder
    }

    override fun getContentType(): String? {
        return null
    }

    override fun getQueryTitle(): String? {
        return null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // edit_profile opens the share chooser, but the item is still passed to super, whose value
        // is returned.
        if (item.itemId == R.id.edit_profile) {
            familySharePresenter.showShareChooser(this)
        }

        // Our implementation will never handle the Home button, let super decide its destiny
        return super.onOptionsItemSelected(item)
    }

    /**
     * Codes 1 and 2 show the content, and other codes are ignored. Code 0 shows the empty state
     * only when selectedLcid is empty: with s "" the spinner is shown, with s "x" it is dismissed,
     * and in both cases the empty container replaces the fragment container.
     */
    override fun onValueChanged(s: String?, resId: Int) {
        when (resId) {
            1 -> showFragmentContent(true)
            0 -> {
                if (familyShareByContentOwnerFilterable.selectedLcid.isEmpty()) {
                    if (s.isNullOrEmpty()) {
                        firstTimeSpinner.show()
                    } else {
                        dismissFirstTimeSpinner()
                    }
                    setActionBarTitle(R.string.home_btn_family_share)
                    emptyStateContainer.visibility = View.VISIBLE
                    fragmentContainer.visibility = View.GONE
                } else {
                    showFragmentContent(true)
                }
            }
            2 -> showFragmentContent(true)
        }
    }

    /**
     * The flag only controls whether the spinner is dismissed; every caller here passes true.
     */
    fun showFragmentContent(showShareMsgOnLoadedCondition: Boolean) {
        if(showShareMsgOnLoadedCondition) {
            dismissFirstTimeSpinner()
        }
        setActionBarTitle(R.string.family_share_empty_title)
        emptyStateContainer.visibility = View.GONE
        fragmentContainer.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // && binds tighter than ||, so request 8888 is forwarded only with RESULT_OK, while
        // request 24 is forwarded whatever the result.
        if (8888 == requestCode && Activity.RESULT_OK == resultCode
            || 24 == requestCode
        ) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            familySharePresenter.showProgress()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // This runs after onCreate's showPickerDialog on first start, and again each time the
        // activity returns to the foreground.
        familySharePresenter.clearSelection()
        familySharePresenter.hidePickerDialog()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        familySharePresenter.onCancel()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        supportMenuInflater.inflate(R.menu.family_share_activity_options_menu, menu)
        return true
    }

    /**
     * The three items are visible only when fragmentContainer.isShown, which also requires its
     * ancestors to be visible and the view to be attached to a window.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateMenuItemVisibility(menu, R.id.select_content)
        updateMenuItemVisibility(menu, R.id.edit_profile)
        updateMenuItemVisibility(menu, R.id.sort_view)
        return super.onPrepareOptionsMenu(menu)
    }

    private fun updateMenuItemVisibility(menu: Menu?, menuItemId: Int) {
        val menuItem = menu?.findItem(menuItemId)
        menuItem?.isVisible = fragmentContainer.isShown
    }

    override fun isItemSelectable(position: Int): Boolean {
        return true
    }

    override fun setSelectionMode(b: Boolean) {
    }

    /**
     * Every item is consumed by returning true, including ids not listed, which get no action.
     */
    override fun interceptItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_photos_videos -> familySharePresenter.openShareSettings(this)
            R.id.add_music -> familySharePresenter.finishShare(this)
            R.id.add_documents -> familySharePresenter.showShareError(this)
        }
        return true
    }
}
