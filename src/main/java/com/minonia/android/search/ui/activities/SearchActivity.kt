/*
 * Runs the search flow in one activity. onCreate picks the first screen from the launching
 * intent's action and extras. The host callbacks onQueryChanged, runSearch and saveQuery then
 * replace that screen with result screens and push back stack entries. Many other callbacks find
 * the active results screen through getCurrentFragment and forward to it, or show dialogs on
 * supportFragmentManager. onActivityResult checks each result with
 * thumbnailsProvider.isValidRequest, clears results and selection when it passes, and then lets
 * the fragment's search model take the result. The title view can act as a link: runAfterLoad
 * turns the link on, and resetTitle turns it off.
 */
package com.minonia.android.search.ui.activities

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.impl.VoiceSearchMethod
import com.minonia.android.search.ui.fragments.PersonMergeFragment
import com.minonia.android.search.ui.fragments.SearchFragment
import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment
import com.minonia.android.search.ui.fragments.SearchQueryFragment
import com.minonia.android.search.ui.fragments.SearchResultGridFragment
import com.minonia.android.search.ui.fragments.BaseSearchResultsFragment
import com.minonia.android.search.command.SearchCommand
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.search.ui.SearchResourceIds
import com.minonia.android.search.ui.dialog.AlertMessageDialog
import com.minonia.android.search.ui.dialog.EditNameDialog
import com.minonia.android.search.ui.dialog.ProgressDialogFragment
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.minonia.android.search.factory.PlaceholderHolder
import com.tracfone.simple.cloud.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Hosts the search screens in fragment_container, always under MAIN_FRAGMENT_TAG.
 * getCurrentFragment, getMainSearchFragment and BackStackListener find the active screen by that tag,
 * so every add or replace into fragment_container must reuse it.
 */
class SearchActivity : AppCompatActivity(), SearchFragmentHost {

    /**
     * Holds the shared tag and a bridge to the private resetTitle, so BackStackListener can reset
     * the title from outside the class.
     */
    companion object {
        const val MAIN_FRAGMENT_TAG = "main.fragment"
        private const val TAG = "SearchActivity"

        fun resetTitleForActivity(activity: SearchActivity) {
            activity.resetTitle()
        }
    }

    @Inject public lateinit var log: Logger
    /**
     * Besides starting the share, delete and move flows, its isValidRequest decides which activity
     * results clear the results and the selection in onActivityResult.
     */
    @Inject public lateinit var thumbnailsProvider: SearchImageLoader
    @Inject public lateinit var placeholderHolder: PlaceholderHolder

    /**
     * Set and cleared by the two action mode callbacks below; onActivityResult reads it to decide
     * whether to close the selection bar.
     */
    private var actionModeActive = false
    /**
     * The title's colour as inflated, read in onCreate and restored by resetTitle after
     * runAfterLoad recolours the title as a link.
     */
    private var defaultTitleColor = 0

    /**
     * Assigned in onCreate; openFolder, runAfterLoad and resetTitle all write to it, so none of
     * them may run before onCreate.
     */
    lateinit var txtTitle: TextView

    override fun getHostActivity(): FragmentActivity = this

    override fun onActionModeFinished(mode: ActionMode?) {
        super.onActionModeFinished(mode)
        actionModeActive = false
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        super.onActionModeStarted(mode)
        actionModeActive = true
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any use of log, thumbnailsProvider or placeholderHolder. These are
        // lateinit, and reading one earlier throws.
        AndroidInjection.inject(this)
        log.info(TAG, "onCreate() %s, action: %s", this, intent.action)
        setContentView(R.layout.search_ui_search_activity)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Up navigation is enabled so that tapping the app icon reaches onOptionsItemSelected
            // as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setCustomView(R.layout.search_ui_search_activity_title)
        }
        txtTitle = findViewById<TextView>(R.id.search_ui_activity_title)
        defaultTitleColor = txtTitle.currentTextColor
        // Only tagging and enhanced search intents set up the initial fragment
        if (intent != null && intent.action != null &&
                (intent.action!!.contains(".intent.action.TAGGING_SEARCH") ||
                intent.action!!.contains(".intent.action.ENHANCED_SEARCH"))
        ) {
            // Source is forwarded to whichever fragment is created, together with the empty-state
            // resource ids copied by addEmptyResourceIds.
            val source = intent.getStringExtra("Source")
            val params = Bundle().apply {
                putString("Source", source)
            }
            val finalQuery = intent.getParcelableExtra<SearchQuery?>("search.query")
            addEmptyResourceIds(params)
            val fragment: Fragment
            val manager = supportFragmentManager
            // A query passed in the intent opens the person merge screen directly; without one,
            // the search screen starts and may carry an external command.
            if (finalQuery != null) {
                fragment = PersonMergeFragment()
                params.putParcelable("search.query", finalQuery)
                fragment.arguments = params
                val transaction = manager.beginTransaction()
                // On recreation the fragment manager restores the earlier fragment under the same
                // tag, and adding again would place a second copy in the container; the new
                // fragment object is then just dropped.
                if (savedInstanceState == null) {
                    transaction.add(R.id.fragment_container, fragment, MAIN_FRAGMENT_TAG)
                }
                transaction.commit()
            } else {
                fragment = SearchFragment()
                fragment.arguments = params
                val invocationCommand = intent.getParcelableExtra<SearchCommand?>(
                        "search.external.command"
                )
                if (invocationCommand != null) {
                    params.putParcelable("search.external.command", invocationCommand)
                }
                val transaction = manager.beginTransaction()
                if (savedInstanceState == null) {
                    transaction.add(R.id.fragment_container, fragment, MAIN_FRAGMENT_TAG)
                }
                transaction.commit()
            }
            // The listener is registered only for these two intent actions, so other launches
            // never get the automatic title reset.
            manager.addOnBackStackChangedListener(BackStackListener(this))
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        log.debug(TAG, "onNewIntent")
        // Only search intents with a query are handled: the text goes to the main SearchFragment
        // as a voice search, and nothing happens when that screen is not the main one. getIntent
        // still returns the launching intent, so addEmptyResourceIds keeps reading the original
        // extras.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query: String? = intent.getStringExtra(SearchManager.QUERY)
            if (query == null) {
                return
            }
            val searchFragment = getMainSearchFragment()
            if (searchFragment != null) {
                searchFragment.log.info("SearchFragment", "onVoiceSearchSubmit($query)")
                searchFragment.submitSearch(query, VoiceSearchMethod())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Up with an empty back stack closes the activity and reports the item handled; otherwise
        // one entry is popped, and the item still goes to super, whose result is returned.
        if (id == android.R.id.home) {
            log.info(TAG, "onOptionsItemSelected() %s - count = %d", item, supportFragmentManager.backStackEntryCount)
            // App icon in action bar clicked
            if (supportFragmentManager.backStackEntryCount <= 0) {
                finish()
                return true
            } else {
                supportFragmentManager.popBackStack()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While the current results screen is in selection mode, Back only leaves selection mode
        // and the fragment stack is left untouched.
        val currentFragment = getCurrentFragment()
        if (currentFragment != null) {
            val searchModel = currentFragment.searchModel
            if (searchModel.isSelectionEnabled) {
                currentFragment.hideSelectionBar()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onQueryChanged(searchQuery: SearchQuery) {
        log.info(TAG, "showSearchResult(%s)", searchQuery)
        // Opens a person-file grid in selection mode for the query, replaces the main screen under
        // the shared tag, and adds a back stack entry so Back returns to the previous screen.
        val fragment: Fragment = SearchPersonFileResultGridFragment()
        val params = Bundle()
        params.putParcelable("search.query", searchQuery)
        params.putBoolean("search.for.selection", true)
        addEmptyResourceIds(params)
        fragment.arguments = params
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, MAIN_FRAGMENT_TAG)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun setItemSelected(position: Int, selected: Boolean) {
        // Forwards the position and state to the current results screen; the call is ignored when
        // no results screen is found.
        val fragment = getCurrentFragment()
        if (fragment != null) {
            fragment.onScrollPositionChanged(position, selected)
        }
    }

    override fun getSearchFragment(): SearchQueryFragment? {
        // Looks in search_container, not fragment_container, and yields null when that slot is
        // empty or holds a fragment of another type.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.search_container)
        return (fragment as? SearchQueryFragment)
    }

    override fun getSearchPresenter(): ProgressDialogFragment {
        // Each call creates a new progress dialog, shows it under the tag progress and returns it
        // to the caller.
        val result = ProgressDialogFragment()
        result.show(supportFragmentManager, "progress")
        return result
    }

    override fun getSelectionPresenter(): AlertMessageDialog {
        // Each call shows a new empty-name warning dialog built from the two warning strings.
        val result = AlertMessageDialog.newInstance(
                getString(R.string.search_ui_menu_edit_name_warning_title),
                getString(R.string.search_ui_menu_edit_name_warning_message)
        )
        result.show(supportFragmentManager, "emptyNameErrorDialog")
        return result
    }

    override fun findSectionByTitle(displayName: String?): EditNameDialog {
        // The display name reaches the dialog through its name argument; a null name is stored as
        // null.
        val dialog = EditNameDialog()
        val args = Bundle()
        args.putString("name", displayName)
        dialog.arguments = args
        dialog.show(supportFragmentManager, "editName")
        return dialog
    }

    override fun refreshResults() {
        // Shows the cover change success message as a long toast through the current fragment's
        // toast factory; nothing is shown when no results screen is found.
        val fragment = getCurrentFragment()
        if (fragment != null) {
            fragment.toastFactory.makeToastText(
                    fragment.getString(R.string.search_ui_change_cover_success_message),
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun openFile(title: String) {
        val fragment = getCurrentFragment()
        if (fragment != null) {
            // The title becomes the current results screen's query display name; nothing changes
            // when no results screen is found.
            fragment.queryDisplayName = title
        }
    }

    override fun openFolder(title: String) {
        txtTitle.text = title
    }

    override fun showProgress() {
        // Pops the top back stack entry synchronously, so the previous screen is restored before
        // this returns.
        supportFragmentManager.popBackStackImmediate()
    }

    override fun hideProgress() {
        // Shows the cover change error dialog on the current fragment's own manager; nothing
        // appears when there is no current fragment or it has no manager because it is not
        // attached.
        val fragment = getCurrentFragment()
        if (fragment != null) {
            val manager = fragment.fragmentManager
            if (manager != null) {
                val title = fragment.getString(R.string.search_ui_change_cover_error_dialog_title)
                val message =
                    fragment.getString(R.string.search_ui_changer_cover_error_dialog_message)
                val dialog = AlertMessageDialog()
                val args = Bundle().apply {
                    putString("extra_title", title)
                    putString("extra_message", message)
                }
                dialog.arguments = args
                dialog.show(manager, "ChangeCoverErrorDialogTag")
            }
        }
    }

    override fun showShareDialog(
            requestCode: Int,
            items: java.util.ArrayList<SearchFile>,
            nextPage: String,
            positiveActionTag: String?,
            positiveSuccessToast: String?) {
        // Passes every argument unchanged to thumbnailsProvider.startEdit, with this activity
        // first.
        thumbnailsProvider.startEdit(
                this,
                requestCode,
                items,
                nextPage,
                positiveActionTag,
                positiveSuccessToast
        )
    }

    override fun showDeleteDialog(
            requestCode: Int,
            items: java.util.ArrayList<SearchFile>,
            nextPage: String,
            positiveSuccessToast: String?) {
        // Passes every argument unchanged to thumbnailsProvider.startShare, with this activity
        // first.
        thumbnailsProvider.startShare(this, requestCode, items, nextPage, positiveSuccessToast)
    }

    override fun showMoveDialog(
            requestCode: Int,
            items: java.util.ArrayList<SearchFile>,
            nextPage: String,
            dialogTitle: String?,
            showCreateFolder: Boolean) {
        // Passes every argument unchanged to thumbnailsProvider.startSearch, with this activity
        // first.
        thumbnailsProvider.startSearch(
                this,
                requestCode,
                items,
                nextPage,
                dialogTitle,
                showCreateFolder
        )
    }

    private fun resetTitle() {
        // Removes the click action set by runAfterLoad and restores the colour saved in onCreate.
        txtTitle.setOnClickListener(null)
        txtTitle.setTextColor(defaultTitleColor)
    }

    fun getCurrentFragment(): SearchResultGridFragment<*>? {
        // If the main tag holds a SearchResultGridFragment, it is returned. If it holds a
        // SearchFragment, the fragment tagged search.fragment that saveQuery adds for type 3
        // queries is returned, but only when it is a BaseSearchResultsFragment. Any other case,
        // including an empty container, yields null.
        return when (val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)) {
            is SearchResultGridFragment<*> -> fragment
            is SearchFragment -> {
                val resultsFragment = supportFragmentManager.findFragmentByTag("search.fragment")
                if (resultsFragment is BaseSearchResultsFragment) resultsFragment else null
            }
            else -> null
        }
    }

    internal fun getMainSearchFragment(): SearchFragment? {
        // Returns null unless the fragment under the main tag is a SearchFragment, which is the
        // screen onCreate starts when the intent has no query.
        val fragment = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG)
        return fragment as? SearchFragment
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.info(TAG, "onActivityResult, requestCode = " + requestCode +
                ", resultCode = " + resultCode + ", data = " + data)
        // The fragment is looked up before the empty-state and selection steps, and that same
        // instance later receives the result.
        val fragment = getCurrentFragment()
        // When thumbnailsProvider accepts the request and result codes, results are hidden, and an
        // open selection bar is closed before the model sees the result.
        if (thumbnailsProvider.isValidRequest(requestCode, resultCode)) {
            showEmptyState()
            if (actionModeActive) {
                getCurrentFragment()?.hideSelectionBar()
            }
        }
        // A missing data Intent is replaced with an empty one. If the model reports the result as
        // handled, super is skipped.
        if (fragment != null && fragment.searchModel.handleActivityResult(
                this, requestCode, resultCode, data
                        ?: Intent()
            )
        ) {
            return
        }
        log.info(TAG, "onActivityResult, call super")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun runSearch(
            searchQuery: SearchQuery,
            searchResourceIds: SearchResourceIds,
            taggedSearchEntry: String,
    ) {
        // Builds the same arguments as the query branch of onCreate, but takes Source from
        // taggedSearchEntry and replaces the main screen with a back stack entry instead of adding
        // it.
        val params = Bundle()
        params.putParcelable("search.query", searchQuery)
        params.putString("Source", taggedSearchEntry)
        addEmptyResourceIds(params)
        val fragment = PersonMergeFragment()
        fragment.arguments = params
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, MAIN_FRAGMENT_TAG)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun showEmptyState() {
        // Hides the results on the current screen; nothing happens when no results screen is
        // found.
        val fragment = getCurrentFragment()
        if (fragment != null) {
            fragment.hideResults()
        }
    }

    fun addEmptyResourceIds(params: Bundle) {
        // Copies the empty-state ids from the launching intent; when the extra is missing, a null
        // entry is still stored under the key.
        val ids = intent.getParcelableExtra<SearchResourceIds>("search.empty.resource.ids")
        params.putParcelable("search.empty.resource.ids", ids)
    }

    override fun saveQuery(searchQuery: SearchQuery) {
        log.info(TAG, "showSearchResult(%s)", searchQuery)
        // A type 3 query opens a results fragment inside search_container under search.fragment,
        // the tag getCurrentFragment checks while a SearchFragment is the main screen. Every other
        // type replaces the main screen with a person-file grid, without the selection flag that
        // onQueryChanged sets.
        if (searchQuery.type == 3) {
            val fragment = getMainSearchFragment()
            if (fragment != null) {
                fragment.log.info("SearchFragment", "submitSearch($searchQuery)")
                val manager = fragment.fragmentManager
                if (manager != null) {
                    val params = Bundle().apply {
                        putParcelable("search.query", searchQuery)
                    }
                    val searchFragment = fragment.createSearchFragment()
                    searchFragment.arguments = params
                    val transaction = manager.beginTransaction()
                    transaction.replace(
                            R.id.search_container, searchFragment, "search.fragment"
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()
                    // commit only schedules the transaction, so the target is set on the new
                    // fragment before the transaction runs.
                    searchFragment.setTargetFragment(fragment, 0)
                }
            }
        } else {
            val fragment: Fragment = SearchPersonFileResultGridFragment()
            val params = Bundle()
            params.putParcelable("search.query", searchQuery)
            addEmptyResourceIds(params)
            fragment.arguments = params
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment, MAIN_FRAGMENT_TAG)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    override fun runAfterLoad(action: (() -> Unit)?) {
        // A non-null action turns the title into a link-coloured view that runs the action on each
        // tap; null restores the plain title through resetTitle.
        if (action != null) {
            txtTitle.setOnClickListener(TitleClickListener(action))
            txtTitle.setTextColor(
                ContextCompat.getColor(
                    this@SearchActivity,
                    R.color.search_ui_person_result_title_link_color
                )
            )
        } else {
            resetTitle()
        }
    }
}
