/*
 * Shows the search query screen: a horizontal list of person results that pages in more on scroll,
 * plus a second list that holds a suggested tag and recent searches, or auto-suggestions while the
 * user types. onCreateView builds the model, presenter, adapters and scroll listener in that
 * order, then starts the first search. It then loads recent queries and the top tag on the
 * secondary coroutine context and shows them on the primary one. Every selection is passed to the
 * target fragment, cast to SearchFragment, which runs the search. The label lists are kept in
 * fields so refreshThumbnails can rebuild the suggestion list later.
 */
package com.minonia.android.search.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.minonia.android.search.command.SearchCommand
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.impl.AutoSuggestionSearchMethod
import com.minonia.android.search.api.provider.methods.impl.RecentSearchMethod
import com.minonia.android.search.api.provider.methods.impl.SuggestionSearchMethod
import com.minonia.android.search.query.SearchHint
import com.minonia.android.search.query.SearchQueryBuilder
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.SearchImageLoader
import com.minonia.android.l0.search.ui.adapter.GridAdapter
import com.minonia.android.l0.search.ui.adapter.SearchQueryAdapter
import com.minonia.android.l0.search.ui.adapter.SmartGridAdapter
import com.minonia.android.l0.search.ui.adapter.SuggestionsAdapter
import com.minonia.android.search.ui.label.SectionLabel
import com.minonia.android.search.factory.CoroutineContexts
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.l0.search.ui.module.isAlive
import com.minonia.android.search.ui.listener.ErrorCallback
import com.minonia.android.search.ui.listener.SearchEventListener
import com.minonia.android.search.ui.manager.MostUsedTagsHandler
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.models.MostUsedPersonModel
import com.minonia.android.search.ui.models.SuggestionModel
import com.minonia.android.search.ui.presenters.SuggestionPresenter
import com.minonia.android.search.ui.adapter.PersonListSectionAdapter
import com.minonia.android.search.ui.adapter.SearchFragmentHost as SearchBaseView
import com.minonia.android.search.ui.adapter.SectionAdapter
import com.minonia.android.search.ui.adapter.ThumbnailView
import com.minonia.android.search.ui.widgets.SpacingItemDecoration
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself as the ErrorCallback to searchInteractor.search and LoadMoreListener, so
 * onComplete and onFailure report on each page load. The SearchEventListener and ThumbnailView
 * callbacks come from the suggestion adapters and the presenter.
 */
class SearchQueryFragment : Fragment(), ErrorCallback, SearchEventListener, ThumbnailView {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var thumbnailsProvider: SearchImageLoader

    @Inject
    lateinit var searchProviderManager: SearchProvidersManager

    @Inject
    lateinit var searchItemActionProvider: SearchActions

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var database: SearchDatabase

    @Inject
    lateinit var mostUsedTagsHandler: MostUsedTagsHandler

    @Inject
    lateinit var suggestionModel: SuggestionModel

    @Inject
    lateinit var contextPool: CoroutineContexts

    /**
     * These lateinit fields are set only in onCreateView when both activity and container are
     * present; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var searchListItemView: SectionAdapter<SearchPerson>

    private lateinit var recyclerViewOnScrollListener: SearchQueryFragment.LoadMoreListener

    lateinit var gridAdapter: GridAdapter<SearchPerson>

    /**
     * Stays null until onCreateView, so showSearchTerm and enableSuggestions only update the local
     * flag before that.
     */
    private var suggestionPresenter: SuggestionPresenter? = null

    /**
     * Set from the target fragment in onAttach and cleared in onDetach, so the background loader
     * skips the callback once the fragment is detached.
     */
    var actionsListener: SearchQueryFragment.OnSearchQueryActions? = null
        private set

    private lateinit var searchQuery: SearchQuery

    lateinit var searchInteractor: BaseSearchModel<SearchPerson>

    /**
     * Gates setThumbnails: auto-suggestions are shown only after showSearchTerm or
     * enableSuggestions(true).
     */
    private var suggestionsEnabled = false

    /**
     * Replaced by the background loader; shown after the suggestion labels, so the suggested tag
     * comes first.
     */
    private var recentListItems: List<SectionLabel> = emptyList()

    /**
     * Starts as the same empty list as recentListItems; both are empty until the background loader
     * finishes.
     */
    private var suggestionListItems: List<SectionLabel> = recentListItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    /**
     * Returns null and leaves every lateinit field unset when there is no activity or no
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = activity
        if (activity != null && container != null) {
            // This single SearchQuery instance is also handed to LoadMoreListener, so every later
            // page is loaded with the same query.
            searchQuery =
                SearchQuery(searchProviderManager.getFirstPersonProvider().id, 0, "", "")
            // The hosting activity is cast to SearchBaseView, so an activity that does not
            // implement that type makes this throw ClassCastException.
            searchInteractor = MostUsedPersonModel(
                searchProviderManager,
                log,
                this.activity,
                this.activity as SearchBaseView,
                null,
                database,
                searchItemActionProvider,
                analyticsService
            )
            suggestionPresenter = SuggestionPresenter(
                suggestionModel,
                this
            )
            // PersonListSectionAdapter draws each person; SmartGridAdapter wraps it and pulls its
            // data from searchInteractor.
            searchListItemView = PersonListSectionAdapter(activity, thumbnailsProvider, inflater)
            gridAdapter = SmartGridAdapter(
                log,
                searchListItemView,
                searchInteractor
            )
            // Horizontal, and shared with LoadMoreListener, which reads its child count and first
            // visible position to decide when to page.
            linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerViewOnScrollListener = LoadMoreListener(
                linearLayoutManager,
                searchInteractor,
                gridAdapter,
                searchQuery,
                this
            )
            val rootView =
                inflater.inflate(R.layout.search_ui_query_fragment, container, false)
            val resultsListView = rootView.findViewById<RecyclerView>(R.id.search_ui_fragment_recycler_view)
            with(resultsListView) {
                // An index of -1 makes RecyclerView append the decoration after any existing ones.
                addItemDecoration(
                    SpacingItemDecoration(
                        activity,
                        R.dimen.search_ui_grid_result_item_offset
                    ),
                    -1
                )
                layoutManager = linearLayoutManager
                adapter = gridAdapter
                addOnScrollListener(recyclerViewOnScrollListener)
            }
            gridAdapter.setRecyclerView(rootView.findViewById(R.id.search_ui_fragment_recycler_view))
            // The first page goes into gridAdapter; this fragment gets onComplete or onFailure
            // when it ends.
            searchInteractor.search(searchQuery, gridAdapter, this)
            // Loads recent searches and a suggested tag in the background, then shows them
            GlobalScope.launch(contextPool.primaryContext) {
                // isAlive is checked before getString, which needs an attached context. With two
                // saved queries this builds three labels: one header and two secondary rows; with
                // none the list stays empty.
                val suggestedItems = withContext(contextPool.secondaryContext) {
                    ArrayList<SectionLabel>().apply {
                        val queries = searchInteractor.getRecentQueries()
                        searchInteractor.trimSavedTags(queries)
                        if (this@SearchQueryFragment.isAlive() && queries.isNotEmpty()) {
                            add(SectionLabel.PrimaryLabel(getString(R.string.search_ui_recent_searches_label)))
                            addAll(queries.map { SectionLabel.SecondaryLabel(it) })
                        }
                    }
                }
                recentListItems = suggestedItems

                // getTopTag may return null, which leaves this list empty. When a tag exists,
                // onRandomSuggestion runs on the primary context before either list is shown.
                val randomTag = withContext(contextPool.secondaryContext) {
                    ArrayList<SectionLabel>().apply {
                        mostUsedTagsHandler.getTopTag()?.let { tag ->
                            if (this@SearchQueryFragment.isAlive()) {
                                add(SectionLabel.PrimaryLabel(getString(R.string.search_ui_suggestion_label)))
                                add(SectionLabel.TertiaryLabel(tag))

                                withContext(contextPool.primaryContext) {
                                    actionsListener?.onRandomSuggestion(tag)
                                }
                            }
                        }
                    }
                }
                suggestionListItems = randomTag

                // Example: one tag and two recent queries give 2 + 3 = 5 rows, tag first. Only
                // when both lists are empty does the empty-recent-searches container appear
                // instead.
                if (this@SearchQueryFragment.isAlive()) {
                    if (recentListItems.isEmpty() && suggestionListItems.isEmpty()) {
                        val emptySection =
                            rootView.findViewById<LinearLayout>(R.id.search_ui_empty_recent_searches_container)
                        emptySection.visibility = View.VISIBLE
                    } else {
                        rootView.findViewById<RecyclerView>(R.id.search_ui_suggestions_recycler_view).apply {
                            visibility = View.VISIBLE
                            adapter = SearchQueryAdapter(activity, suggestionListItems + recentListItems, this@SearchQueryFragment)
                            layoutManager = LinearLayoutManager(activity)
                        }
                    }
                }
            }
            // A SearchCommand may arrive in the arguments under "search.external.command"; when
            // present it is run at once through the target SearchFragment.
            val extras = arguments
            var searchCommand: SearchCommand? = null
            if (extras != null) {
                searchCommand =
                    extras.getParcelable<SearchCommand>("search.external.command")
            }
            if (searchCommand != null) {
                // The external command is consumed only once
                arguments?.remove("search.external.command")
                val searchFragment = targetFragment as SearchFragment
                searchFragment.submitSearch(searchCommand.term, searchCommand.searchMethod)
            }

            return rootView
        }

        return null
    }

    /**
     * The target fragment must implement OnSearchQueryActions; a null or non-matching target makes
     * the cast throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        actionsListener = targetFragment as OnSearchQueryActions
    }

    /**
     * Hides the results list when the adapter holds zero items after a load and shows it
     * otherwise; this needs gridAdapter, so it assumes onCreateView has run.
     */
    override fun onComplete() {
        if (gridAdapter.itemCount == 0) {
            view?.findViewById<RecyclerView>(R.id.search_ui_fragment_recycler_view)?.visibility = View.GONE
        } else {
            view?.findViewById<RecyclerView>(R.id.search_ui_fragment_recycler_view)?.visibility = View.VISIBLE
        }
    }

    /**
     * Failures are only logged; the visible lists are left as they were.
     */
    override fun onFailure(exception: Exception) {
        log.e("SearchQueryFragment", "onError", exception)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the background loader's callback finds no listener after detach.
        actionsListener = null
    }

    /**
     * Rebuilds the suggestion list from the stored tag and recent labels, replacing any
     * auto-suggestion adapter, and shows the results list again. It does nothing without an
     * activity or a view.
     */
    override fun refreshThumbnails() {
        log.d("SearchQueryFragment", "showSearchWithPeopleAndRecentSuggestions")
        activity?.let { activity ->
            view?.apply {
                findViewById<RecyclerView>(R.id.search_ui_suggestions_recycler_view).apply {
                    adapter = SearchQueryAdapter(activity, suggestionListItems + recentListItems, this@SearchQueryFragment)
                }
                findViewById<RecyclerView>(R.id.search_ui_fragment_recycler_view).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Turns suggestions on before every term, even after enableSuggestions(false).
     */
    fun showSearchTerm(term: String) {
        suggestionsEnabled = true
        suggestionPresenter?.onSearchTermChanged(term)
    }

    fun enableSuggestions(enabled: Boolean) {
        suggestionsEnabled = enabled
        suggestionPresenter?.onSuggestionsEnabledChanged(enabled)
    }

    /**
     * Ignored while suggestionsEnabled is false. Otherwise the auto-suggestions replace the
     * suggestion list and the results list is hidden until refreshThumbnails or onComplete shows
     * it again.
     */
    override fun setThumbnails(autoSuggestions: Array<SearchHint>) {
        log.d("SearchQueryFragment", "showAutoSuggestionList")
        activity?.let { activity ->
            if (suggestionsEnabled) {
                view?.apply {
                    findViewById<RecyclerView>(R.id.search_ui_suggestions_recycler_view).apply {
                    visibility = View.VISIBLE
                        adapter = SuggestionsAdapter(activity, autoSuggestions, this@SearchQueryFragment)
                    }
                    findViewById<RecyclerView>(R.id.search_ui_fragment_recycler_view).visibility =
                            View.GONE
                }
            }
        }
    }

    /**
     * Runs the search at once through the target fragment, tagged with SuggestionSearchMethod.
     */
    override fun onQueryChanged(suggestion: String) {
        (targetFragment as SearchFragment).submitSearch(
            suggestion,
            SuggestionSearchMethod()
        )
    }

    /**
     * Records the auto-fill event, then only places the text in the target's search view.
     */
    override fun onQuerySubmitted(suggestion: String) {
        analyticsService.trackEventWithParams(R.string.event_search_auto_fill, emptyMap())
        (targetFragment as SearchFragment).setQueryOnSearchView(suggestion)
    }

    /**
     * The position goes into RecentSearchMethod so the search records which row was picked. The
     * query is then saved on the secondary context without waiting for it.
     */
    override fun onRecentItemSelected(position: Int, query: String) {
        val method = RecentSearchMethod(position)
        (targetFragment as SearchFragment).submitSearch(
            query,
            method
        )
        GlobalScope.launch(contextPool.secondaryContext) {
            searchInteractor.saveQuery(query)
        }
    }

    /**
     * Builds a tag query from the single term (count and text) for the first tag provider. It then
     * opens the results fragment with it under "search.query", stores the text, tracks the
     * suggestion and clears the search view.
     */
    override fun onTagSelected(suggestion: SearchHint, position: Int) {
        val searchFragment = targetFragment as SearchFragment
        val method = AutoSuggestionSearchMethod(position)
        searchFragment.log.i("SearchFragment", "submitAutoSuggestSearch($suggestion, $method)")
        val bundle = Bundle()
        val queryBuilder = SearchQueryBuilder()
        queryBuilder.addTerm(suggestion.count, suggestion.text)
        val queryText = queryBuilder.buildQueryString()
        val query = SearchQuery(
            searchFragment.searchProviderManager.getFirstTagProvider().id,
            searchFragment.searchType,
            queryText,
            suggestion.text
        )
        bundle.putParcelable("search.query", query)
        searchFragment.showSearchFragment(bundle)
        searchFragment.storeLastQuery(suggestion.text)
        searchFragment.searchQueryAnalytics.trackSuggestionExecution(method, suggestion)
        searchFragment.setQueryOnSearchView("")
    }

    /**
     * Loads further pages into gridAdapter using the fragment's shared query, layout manager and
     * callback.
     */
    class LoadMoreListener(
        private val linearLayoutManager: LinearLayoutManager,
        private val searchInteractor: BaseSearchModel<SearchPerson>,
        private val gridAdapter: GridAdapter<SearchPerson>,
        private val searchQuery: SearchQuery,
        private val loadingListener: ErrorCallback
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            // Example: 4 visible children starting at position 6 with 10 items total gives 4 + 6
            // >= 10, so a load starts if 10 is at least displayMode. firstVisibleItemPosition >= 0
            // excludes RecyclerView.NO_POSITION when nothing is laid out, and isLoadingMore stops
            // repeat loads while scrolling continues.
            val visibleItemCount = linearLayoutManager.childCount
            val totalItemCount = linearLayoutManager.itemCount
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

            // Loads the next page once the end of the list is reached
            if (!searchInteractor.isLoadingMore
                && !searchInteractor.hasNoSearchText()
                && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= searchInteractor.displayMode
            ) {
                searchInteractor.search(searchQuery, gridAdapter, loadingListener)
            }
        }
    }

    /**
     * Implemented by the target fragment; onCreateView calls it once with the top tag when one is
     * found.
     */
    interface OnSearchQueryActions {
        fun onRandomSuggestion(
            suggestion: String
        )
    }
}
