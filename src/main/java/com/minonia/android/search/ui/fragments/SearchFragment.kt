/*
 * Drives the toolbar search box and switches a shared container, R.id.search_container, between a
 * query panel and a results fragment. onCreateView first places a SearchQueryFragment there under
 * the tag "search.fragment". Submitting a non-empty query builds a SearchQuery and swaps in a
 * results fragment under the same tag with a back-stack entry. It also stores the query as a
 * recent tag on a background coroutine and reports analytics. Text changes go to the host
 * activity's searchFragment, and the close button clears the box and pops back to the query panel.
 */
package com.minonia.android.search.ui.fragments

import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.minonia.android.logging.Logger
import com.minonia.android.search.command.SearchCommand
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.SearchMethod
import com.minonia.android.search.api.provider.methods.impl.ManualSearchMethod
import com.minonia.android.analytics.factory.SearchAnalytics
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.db.tag.TagDao_Impl
import com.minonia.android.search.ui.db.tag.TagEntry
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.adapter.SearchFragmentHost as SearchBaseView
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SearchFragment : Fragment(), SearchView.OnQueryTextListener, View.OnClickListener,
                                SearchQueryFragment.OnSearchQueryActions {

    /**
     * Filled by AndroidSupportInjection in onCreate; these are lateinit, so reading one before
     * that throws.
     */
    @Inject lateinit var log: Logger
    @Inject lateinit var searchProviderManager: SearchProvidersManager
    @Inject lateinit var database: SearchDatabase
    @Inject lateinit var searchQueryAnalytics: SearchAnalytics

    /**
     * Random suggestion from the query panel; while set, the hint shows it instead of the default
     * text.
     */
    private var suggestion: String? = null

    /**
     * The SearchView's own close button and its original icon; the icon is blanked while the box
     * is empty and restored when text appears.
     */
    private var closeButton: View? = null
    private var closeButtonDrawable: Drawable? = null

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    private var menu: Menu? = null

    /**
     * Does nothing while searchView is null; onCreateOptionsMenu calls it again once the view
     * exists.
     */
    private fun updateQueryHint() {
        searchView?.setQueryHint(suggestion?.let { getString(R.string.search_ui_query_suggestion_hint, it) }
                          ?: getString(R.string.search_ui_query_hint))
    }

    override fun onQueryTextChange(newText: String): Boolean {
        log.info(TAG, "onQueryTextChange($newText)")
        // Non-empty text shows the term in the activity's searchFragment; empty text disables
        // suggestions, since visible is false there. The activity cast throws if the host is not a
        // SearchBaseView.
        val visible = newText.isNotEmpty()
        if(visible) {
            (activity as SearchBaseView).searchFragment?.showSearchTerm(newText)
        } else {
            (activity as SearchBaseView).searchFragment?.enableSuggestions(visible)
        }

        // The button is shown, enabled and given its icon only when there is text to clear.
        closeButton?.visibility = if (visible) View.VISIBLE else View.GONE
        closeButton?.isEnabled = visible
        if (closeButton is ImageView) {
            (closeButton as ImageView).setImageDrawable(if (visible) closeButtonDrawable else null)
        }
        // False leaves the SearchView's default handling of the change in place.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        log.info(TAG, "onQueryTextSubmit($query)")
        submitSearch(query, ManualSearchMethod())
        // True marks the submit as handled, so the SearchView skips its default search action.
        return true
    }

    /**
     * Called by the query panel with a random suggestion.
     */
    override fun onRandomSuggestion(suggestion: String) {
        this.suggestion = suggestion
        updateQueryHint()
    }

    /**
     * Any intent action containing .intent.action.ENHANCED_SEARCH picks SearchResultsFragment.
     * Anything else, including a missing activity or action, picks FileSearchFragment.
     */
    fun createSearchFragment(): BaseSearchResultsFragment {
        return if (activity?.intent?.action?.contains(".intent.action.ENHANCED_SEARCH") == true)
            SearchResultsFragment()
        else FileSearchFragment()
    }

    /**
     * Uses the same intent test as createSearchFragment: 4 for the enhanced action, 1 otherwise.
     */
    val searchType: Int
        get() = if (activity?.intent?.action?.contains(".intent.action.ENHANCED_SEARCH") == true)
            4 else 1


    /**
     * The query panel shares the "search.fragment" tag but is not a BaseSearchResultsFragment, so
     * the safe cast yields null and a new results fragment replaces it with a back-stack entry. An
     * existing results fragment is reused: it gets the new arguments and hides its old results.
     * Either way this fragment becomes its target.
     */
    fun showSearchFragment(arguments: Bundle) {
        val fragmentManager = fragmentManager ?: return
        var fragment: BaseSearchResultsFragment? =
            fragmentManager.findFragmentByTag("search.fragment") as? BaseSearchResultsFragment
        if (fragment == null) {
            fragment = createSearchFragment()
            fragment.arguments = arguments
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.search_container, fragment, "search.fragment")
            transaction.addToBackStack(null)
            // This lets the swap go through even after state has been saved, but the swap can be
            // lost if that state is restored.
            transaction.commitAllowingStateLoss()
        } else {
            fragment.arguments = arguments
            fragment.hideResults()
        }
        fragment.setTargetFragment(this, 0)
    }

    @Suppress("unused") fun setQueryOnSearchView(query: String) {
        log.info(TAG, "setQueryOnSearchView($query)")
        searchView?.setQuery(query, false)
    }

    /**
     * Clears the text without submitting, then pops the results fragment when the back stack has
     * an entry; with an empty stack only the text is cleared.
     */
    override fun onClick(v: View) {
        val fragmentManager = fragmentManager ?: return
        log.info(TAG, "OnClickListener(%d)", fragmentManager.getBackStackEntryCount())
        searchView?.setQuery("", false)
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        log.info(TAG, "onCreateOptionsMenu")
        inflater.inflate(R.menu.search_ui_fragment_menu, menu)

        searchMenuItem = menu.findItem(R.id.search)
        searchMenuItem?.let { menuItem ->
            val searchActionView = menuItem.actionView as SearchView
            // Integer.MAX_VALUE lets the box take the full toolbar width.
            searchActionView.setMaxWidth(Integer.MAX_VALUE)
            searchActionView.isFocusable = true
            searchActionView.setIconifiedByDefault(false)
            searchActionView.requestFocusFromTouch()
            searchActionView.setOnQueryTextListener(this)
            val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchActionView.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            // The close button is kept only when it is an ImageView, because its drawable must be
            // saved and blanked. Any other kind stays hidden with closeButton null, so
            // onQueryTextChange never shows it.
            val svCloseButton = searchActionView.findViewById<View>(R.id.search_close_btn)
            if (svCloseButton != null) {
                svCloseButton.visibility = View.GONE
                svCloseButton.isEnabled = false
                svCloseButton.setOnClickListener(this)
                if (svCloseButton is ImageView) {
                    closeButtonDrawable = svCloseButton.drawable
                    svCloseButton.setImageDrawable(null)
                    closeButton = svCloseButton
                }
            }
            searchView = searchActionView
            updateQueryHint()
        }
    }

    /**
     * Returns null without inflating when there is no fragment manager or container. Otherwise a
     * "search.external.command" argument is moved to the new query panel and removed here, so it
     * is handed over only once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        fragmentManager?.let { fragmentManager ->
            container?.let { container ->
                val view: View? = inflater.inflate(R.layout.search_ui_fragment, container, false)
                val cmd: SearchCommand? = arguments?.getParcelable("search.external.command")
                val savedFragment = SearchQueryFragment()
                savedFragment.setTargetFragment(this, 0)
                if (cmd != null) {
                    arguments?.remove("search.external.command")
                    val b = Bundle()
                    b.putParcelable("search.external.command", cmd)
                    savedFragment.arguments = b
                }
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.search_container, savedFragment,
                    "search.fragment")
                // A plain commit with no back-stack entry, so the query panel is the base that
                // popBackStack returns to.
                fragmentTransaction.commit()

                // A missing "Source" argument is reported as an empty string.
                val source = arguments?.getString("Source") ?: ""
                searchQueryAnalytics.trackSearchEntry(source)
                return view
            }
        }
        return null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        log.info(TAG, "onOptionsItemSelected($item)")
        if (item.itemId == android.R.id.home) {
            // The home button clears the text, then default handling still runs.
            searchView?.setQuery("", false)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        log.info(TAG, "onResume")
        super.onResume()

        // With a results fragment showing, the box drops focus on resume; with the query panel it
        // keeps focus.
        fragmentManager?.let {
            (it.findFragmentByTag("search.fragment") as? BaseSearchResultsFragment)?.let {
                searchView?.clearFocus()
            }
        }
    }

    @Suppress("unused") fun showSelectContentItem() {
        menu?.findItem(R.id.search_ui_select_content)?.let {
            it.isVisible = true
        }
    }

    /**
     * Runs on GlobalScope, so the write is not tied to this fragment's lifecycle. Each call stamps
     * the tag with the current time in milliseconds, which TagDaoBase.all sorts by, newest first.
     */
    fun storeLastQuery(query: String) {
        GlobalScope.launch {
            val timestamp = Calendar.getInstance().timeInMillis
            val tagEntry = TagEntry(timestamp, query)
            val tagDao = database.tagDao() as TagDao_Impl
            tagDao.insertTag(tagEntry)
        }
    }

    fun submitSearch(query: String, method: SearchMethod) {
        log.info(TAG, "submitSearch($query, $method)")
        // Empty queries do nothing. For example, under the enhanced intent action, "cats" becomes
        // SearchQuery(firstProviderId, 4, "cats", "cats") and is shown in a SearchResultsFragment.
        if (query.isNotEmpty()) {
            val arguments = Bundle()
            val providerId = searchProviderManager.getFirstTagProvider().id
            val searchType = searchType
            val searchQuery = SearchQuery(providerId, searchType, query, query)
            arguments.putParcelable("search.query", searchQuery)
            showSearchFragment(arguments)
            storeLastQuery(query)
            searchQueryAnalytics.trackSearchExecution(searchQuery, method, false)
            // Cleared last, after the query has been passed on; this fires onQueryTextChange with
            // empty text, which hides the close button.
            searchView?.setQuery("", false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "SearchFragment"
    }
}
