/*
 * Shows the results of one search query as a paged grid, with selection through an action mode and
 * its own empty and error screens. onCreateView builds the search model, grid adapter, person
 * presenter, layout manager and scroll listener, then starts the first search with this fragment
 * as its callback. onComplete and onFailure then switch between the progress bar, the grid and the
 * empty view, and the scroll listener requests further pages. onPause saves the visible range, and
 * onComplete keeps requesting pages until that range is loaded again before scrolling back to it.
 * Selection menu items from the action mode and from the bottom bar both go through
 * onActionItemClicked, which hands each one to the search model.
 */
package com.minonia.android.search.ui.fragments

import android.text.style.ClickableSpan
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.text.spans.SpanUtils
import app.toast.ToastMaker
import com.minonia.android.analytics.AnalyticsService
import com.minonia.android.logging.Logger
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.SearchActions
import com.minonia.android.search.ui.SearchResourceIds
import com.minonia.android.search.state.SearchState
import com.minonia.android.l0.search.ui.adapter.GridAdapter
import com.minonia.android.l0.search.ui.adapter.SectionedGridAdapter
import com.minonia.android.search.ui.listener.ErrorCallback
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.models.SectionSearchModel
import com.minonia.android.search.ui.presenters.PersonPresenter
import com.minonia.android.l0.search.ui.module.enterSelectionMode as setSelectionEnabled
import com.minonia.android.search.ui.adapter.ResultsView
import com.minonia.android.search.ui.adapter.SearchFragmentHost
import com.minonia.android.search.ui.adapter.SectionAdapter
import com.minonia.android.search.ui.widgets.SpacingItemDecoration
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import com.tracfone.simple.cloud.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Subclasses supply the search model, the item view binder and updateViews. The base class does
 * all the wiring and also serves as the ActionMode callback and the bottom menu interceptor, so
 * both menus share a single click path.
 */
abstract class SearchResultGridFragment<T : SearchBaseItem> : Fragment(), ResultsView, ErrorCallback, ActionMode.Callback, BottomSimpleMenuView.ItemInterceptor {
    /**
     * Assigned in onCreateActionMode. onSelectionCountChanged writes its title and
     * hideSelectionBar finishes it.
     */
    var actionMode: ActionMode? = null
    /**
     * Stays null until onPrepareActionMode runs, so onSelectionCountChanged skips its per-item
     * updates through safe calls until then.
     */
    private var actionMenu: Menu? = null
    /**
     * All injected fields are filled by AndroidSupportInjection.inject in onCreate, and reading
     * any of them before that throws.
     */
    @Inject
    lateinit var log: Logger
    @Inject
    lateinit var searchProviderManager: SearchProvidersManager
    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var searchItemActionProvider: SearchActions
    @Inject
    lateinit var toastFactory: ToastMaker
    @Inject
    lateinit var spanTokensHelper: SpanUtils
    @Inject
    lateinit var searchConfiguration: SearchState
    /**
     * These four and the private adapter fields are set only in onCreateView, and only when an
     * activity, a query and a container all exist.
     */
    lateinit var gridAdapter: GridAdapter<T>
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var searchModel: BaseSearchModel<T>
    lateinit var personPresenter: PersonPresenter<T>
    private lateinit var searchGridItemView: SectionAdapter<T>
    private lateinit var recyclerViewOnScrollListener: ScrollListener<T>
    /**
     * The default is replaced in onCreateView by an integer resource, and the same value is passed
     * to SpanSizeLookup as the width of full-row items.
     */
    private var columnCount = 3
    /**
     * Item count when onComplete last asked for a catch-up page, where 0 means no catch-up is
     * under way. It stops the loop once a page adds no items.
     */
    private var lastItemCount = 0
    /**
     * -1 means no saved range. onPause fills both fields and hideResults resets them.
     */
    private var scrollLastPosition = -1
    private var scrollPosition = -1
    /**
     * Set by showLoading and cleared by onResume after a single full redraw.
     */
    private var pendingRefresh = false
    open var queryDisplayName: String = ""
    /**
     * When this argument is missing, onComplete shows no empty view for zero results and only
     * hides the progress bar.
     */
    open val emptyResource: SearchResourceIds?
        get() = arguments?.getParcelable("search.empty.resource.ids")

    /**
     * The cast throws when the fragment is detached or when the activity does not implement
     * SearchFragmentHost.
     */
    val searchBaseView: SearchFragmentHost
        get() = activity as SearchFragmentHost
    val searchQuery: SearchQuery?
        get() = arguments?.getParcelable("search.query")
    val displayName: String
        get() = queryDisplayName
    open fun onEmptyStateChanged(onNoSearchText: Boolean) {}
    open fun onViewDestroyed() {}
    /**
     * Falls back to the query's displayName, and to "" when there is no query, e.g. an empty
     * queryDisplayName with a null query gives "".
     */
    open val queryTitle: String
        get() = if (queryDisplayName.isNotEmpty()) {
            queryDisplayName
        } else {
            val q = searchQuery
            q?.displayName ?: ""
        }

    /**
     * Does nothing when the view or the bar is absent. Otherwise it calls hide() and also sets
     * GONE, so the bar takes up no layout space.
     */
    fun hideBottomActionBar() {
        view?.let {
            val bottomAction = it.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
            if (bottomAction != null) {
                bottomAction.hide()
                bottomAction.visibility = View.GONE
            }
        }
    }

    open fun setTitle(title: String) {
        val searchBaseView = searchBaseView
        searchBaseView.openFolder(title)
    }

    abstract fun updateViews()
    abstract fun createGridItemView(): SectionAdapter<T>
    abstract fun createSearchModel(): BaseSearchModel<T>
    open fun onScrollPositionChanged(position: Int, isLastIndex: Boolean) {}
    /**
     * Clears the selection first, so the header and every row are redrawn without selection marks.
     */
    override fun showResults() {
        searchModel.clearSelection()
        gridAdapter.showHeader(true)
        gridAdapter.notifyDataSetChanged()
    }

    override fun setResultsVisible(visible: Boolean) {
        if (visible) showResults() else hideResults()
    }

    /**
     * Shows the progress bar, hides the grid and the empty view, and empties the adapter.
     * Resetting the scroll bookkeeping stops onComplete from paging for, or jumping to, a range
     * saved earlier. The search then runs again with a true fourth argument.
     */
    override fun hideResults() {
        view?.let {
            val progress = it.findViewById<ProgressBar>(R.id.search_ui_result_progress)
            progress.visibility = View.VISIBLE
            it.findViewById<RecyclerView>(R.id.search_ui_result_recycler_view).visibility = View.GONE
            it.findViewById<LinearLayout>(R.id.search_ui_result_empty_view).visibility = View.GONE
        }
        gridAdapter.showEmpty()
        scrollPosition = -1
        scrollLastPosition = -1
        lastItemCount = 0
        val q = searchQuery
        if (q != null) {
            searchModel.search(q, gridAdapter, this, true)
        }
    }

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    /**
     * The selectedCount parameter is not read here, and it exists for overrides. Any id not listed
     * returns false, so for example change_cover, remove or info stay hidden unless a subclass
     * says otherwise.
     */
    open fun isMenuItemEnabled(menuItemId: Int, selectedCount: Int): Boolean {
        return when (menuItemId) {
            R.id.search_ui_create_slideshow -> searchItemActionProvider.isReady()
            R.id.search_ui_print_shop -> searchItemActionProvider.isSelectionMode()
            R.id.search_ui_add_to_print_album -> searchItemActionProvider.isFavorite()
            R.id.search_ui_add_to, R.id.search_ui_share, R.id.search_ui_download -> true
            R.id.search_ui_favorite -> searchModel.isMultiSelectAllowed()
            else -> false
        }
    }

    /**
     * Only records the request, and onResume does the redraw.
     */
    override fun showLoading() {
        pendingRefresh = true
    }

    /**
     * The mode is passed as null, which onActionItemClicked never reads, so bottom bar items
     * behave the same as action mode items.
     */
    override fun interceptItem(menuItem: MenuItem): Boolean {
        return onActionItemClicked(null, menuItem)
    }

    /**
     * startActionMode is called for both values of enable, and only enabling also redraws all
     * rows.
     */
    override fun setSelectionMode(enable: Boolean) {
        activity?.startActionMode(this)
        if (enable) {
            gridAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the no-network title and icon with the current query text from searchConfiguration.
     * The grid's visibility is left as it is.
     */
    override fun onFailure(e: Exception) {
        view?.let {
            it.findViewById<ProgressBar>(R.id.search_ui_result_progress).visibility = View.GONE
            val emptyView = it.findViewById<LinearLayout>(R.id.search_ui_result_empty_view)
            emptyView.visibility = View.VISIBLE
            val emptyTitle = it.findViewById<TextView>(R.id.search_ui_result_empty_title_view)
            emptyTitle.setText(R.string.search_ui_no_network_title)
            it.findViewById<ImageView>(R.id.search_ui_result_empty_image_view).setImageResource(R.drawable.search_ui_ic_empty_search)
            val emptyText = it.findViewById<TextView>(R.id.search_ui_result_empty_text_view)
            emptyText.text = searchConfiguration.query
        }
    }

    /**
     * True only when the "search.for.selection" argument is true, and missing arguments give
     * false. onCreateView uses it to open directly in select-all mode.
     */
    override val isEmpty: Boolean
        get() = arguments?.getBoolean("search.for.selection") ?: false

    /**
     * finish() leads to onDestroyActionMode, which hides the bottom bar and notifies the
     * presenter.
     */
    override fun hideSelectionBar() {
        val currentActionMode = actionMode
        currentActionMode?.finish()
    }

    /**
     * In select-all mode the title is a fixed string, and otherwise the count is formatted into
     * it, e.g. 4 gives the selected format filled with 4.
     */
    override fun onSelectionCountChanged(currentSelectCount: Int) {
        val currentActionMode = actionMode
        if (searchModel.isSelectAll) {
            currentActionMode?.title = getString(R.string.search_ui_changer_cover_title)
        } else {
            currentActionMode?.title = getString(R.string.search_ui_selected_format, currentSelectCount)
        }
        val itemActions = searchModel.hasSelectedItems()
        // With nothing selected the whole action group is hidden and the method returns early, so
        // per-item visibility keeps its old values until the next selection.
        if (!itemActions) {
            actionMenu?.setGroupVisible(R.id.search_ui_item_actions, false)
            return
        }
        actionMenu?.let { menu ->
            menu.setGroupVisible(R.id.search_ui_item_actions, true)
            menu.findItem(R.id.search_ui_create_slideshow)?.isVisible =
                isMenuItemEnabled(R.id.search_ui_create_slideshow, currentSelectCount)
            // make_private and copy_share_link ask searchItemActionProvider directly, while every
            // other item goes through isMenuItemEnabled so that subclasses can override it. Ids
            // absent from the inflated menu are skipped through safe calls.
            menu.findItem(R.id.search_ui_make_private)?.isVisible = searchItemActionProvider.isEnabled()
            menu.findItem(R.id.search_ui_copy_share_link)?.isVisible = !searchItemActionProvider.canRetry()
            menu.findItem(R.id.search_ui_print_shop)?.isVisible = isMenuItemEnabled(R.id.search_ui_print_shop, currentSelectCount)
            menu.findItem(R.id.search_ui_change_cover)?.isVisible = isMenuItemEnabled(R.id.search_ui_change_cover, currentSelectCount)
            menu.findItem(R.id.search_ui_remove)?.isVisible = isMenuItemEnabled(R.id.search_ui_remove, currentSelectCount)
            menu.findItem(R.id.search_ui_create_collage)?.isVisible = isMenuItemEnabled(R.id.search_ui_create_collage, currentSelectCount)
            menu.findItem(R.id.search_ui_edit_photo)?.isVisible = isMenuItemEnabled(R.id.search_ui_edit_photo, currentSelectCount)
            menu.findItem(R.id.search_ui_play_puzzle)?.isVisible = isMenuItemEnabled(R.id.search_ui_play_puzzle, currentSelectCount)
            menu.findItem(R.id.search_ui_play)?.isVisible = isMenuItemEnabled(R.id.search_ui_play, currentSelectCount)
            menu.findItem(R.id.search_ui_info)?.isVisible = isMenuItemEnabled(R.id.search_ui_info, currentSelectCount)
            menu.findItem(R.id.search_ui_share)?.isVisible = isMenuItemEnabled(R.id.search_ui_share, currentSelectCount)
            menu.findItem(R.id.search_ui_add_to)?.isVisible = isMenuItemEnabled(R.id.search_ui_add_to, currentSelectCount)
            menu.findItem(R.id.search_ui_favorite)?.isVisible = isMenuItemEnabled(R.id.search_ui_favorite, currentSelectCount)
            menu.findItem(R.id.search_ui_download)?.isVisible = isMenuItemEnabled(R.id.search_ui_download, currentSelectCount)
            menu.findItem(R.id.search_ui_cast_tv)?.isVisible = isMenuItemEnabled(R.id.search_ui_cast_tv, currentSelectCount)
            menu.findItem(R.id.search_ui_add_to_print_album)?.isVisible = isMenuItemEnabled(R.id.search_ui_add_to_print_album, currentSelectCount)
            menu.findItem(R.id.search_ui_date_range)?.isVisible = isMenuItemEnabled(R.id.search_ui_date_range, currentSelectCount)
        }
    }

    override fun onComplete() {
        log.info(TAG, "onLoadFinished(), count = ${gridAdapter.itemCount}, scroll position = $scrollPosition, lastItemCount = $lastItemCount")
        // If the view is already destroyed, nothing is updated, including lastItemCount.
        val view = view ?: return
        // Keep loading pages until the previously visible range is covered again
        if (!searchModel.hasNoSearchText() && scrollPosition + (scrollLastPosition - scrollPosition) > gridAdapter.itemCount && lastItemCount != gridAdapter.itemCount) {
            lastItemCount = gridAdapter.itemCount
            searchQuery?.let {
                searchModel.search(it, gridAdapter, this)
            }
            return
        }

        // Reset so that a later catch-up compares against fresh counts.
        lastItemCount = 0
        view.findViewById<ProgressBar>(R.id.search_ui_result_progress).visibility = View.GONE
        val isEmptyState = gridAdapter.itemCount == 0
        onEmptyStateChanged(isEmptyState)

        if (isEmptyState) {
            // Title, icon and text all come from the argument's resource ids. The text passes
            // through applySpans with the "##" token, and a tap on the resulting span calls
            // showProgress on the host.
            val idList = emptyResource
            idList?.let {
                val emptyView = view.findViewById<LinearLayout>(R.id.search_ui_result_empty_view)
                emptyView.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.search_ui_result_empty_title_view).setText(it.emptyTitleId)
                view.findViewById<ImageView>(R.id.search_ui_result_empty_image_view).setImageResource(it.emptyIconId)
                spanTokensHelper.enableLinks(view.findViewById(R.id.search_ui_result_empty_text_view))
                val emptyText = view.findViewById<TextView>(R.id.search_ui_result_empty_text_view)
                emptyText.text = spanTokensHelper.applySpans(getText(it.emptyTextId), "##", object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        searchBaseView.showProgress()
                    }
                })
            }
        } else {
            // A non-null target fragment must be a SearchFragment, or the cast throws.
            if (targetFragment != null) {
                (targetFragment as SearchFragment).showSelectContentItem()
            }
            val recyclerView = view.findViewById<RecyclerView>(R.id.search_ui_result_recycler_view)
            recyclerView.visibility = View.VISIBLE
            // Position 0 is already the top and -1 means nothing was saved. Resetting to -1 keeps
            // later pages from jumping back to the saved position.
            if (scrollPosition > 0) {
                log.info(TAG, "onLoadFinished(), scrollToPosition = $scrollPosition")
                gridLayoutManager.scrollToPosition(scrollPosition)
                scrollPosition = -1
            }
        }
        // Runs for both empty and non-empty results, but not after a catch-up request or when the
        // view is gone.
        updateViews()
    }

    /**
     * Returns false when there is no query or no activity. Each known id is passed to
     * performAction with its own code, and only delete also passes the adapter.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        val searchQuery = searchQuery ?: return false
        return activity?.let { activity ->
            val id = item?.itemId
            when (id) {
                R.id.search_ui_share -> {
                    searchModel.performAction(activity, 7, searchQuery)
                    true
                }
                R.id.search_ui_download -> {
                    searchModel.performAction(activity, 1, searchQuery)
                    true
                }
                R.id.search_ui_add_to -> {
                    searchModel.performAction(activity, 2, searchQuery)
                    true
                }
                R.id.search_ui_favorite -> {
                    searchModel.performAction(activity, 3, searchQuery)
                    true
                }
                R.id.search_ui_copy_share_link -> {
                    searchModel.performAction(activity, 4, searchQuery)
                    true
                }
                R.id.search_ui_delete -> {
                    searchModel.performAction(activity, 5, searchQuery, gridAdapter)
                    true
                }
                R.id.search_ui_create_slideshow -> {
                    searchModel.performAction(activity, 6, searchQuery)
                    true
                }
                R.id.search_ui_make_private -> {
                    searchModel.performAction(activity, 10, searchQuery)
                    true
                }
                R.id.search_ui_create_collage -> {
                    searchModel.performAction(activity, 11, searchQuery)
                    true
                }
                R.id.search_ui_print_shop -> {
                    searchModel.performAction(activity, 12, searchQuery)
                    true
                }
                R.id.search_ui_edit_photo -> {
                    searchModel.performAction(activity, 13, searchQuery)
                    true
                }
                R.id.search_ui_remove -> {
                    searchModel.performAction(activity, 14, searchQuery)
                    true
                }
                R.id.search_ui_play -> {
                    searchModel.performAction(activity, 15, searchQuery)
                    true
                }
                R.id.search_ui_info -> {
                    searchModel.performAction(activity, 16, searchQuery)
                    true
                }
                R.id.search_ui_cast_tv -> {
                    searchModel.performAction(activity, 17, searchQuery)
                    true
                }
                R.id.search_ui_add_to_print_album -> {
                    searchModel.performAction(activity, 18, searchQuery)
                    true
                }
                R.id.search_ui_play_puzzle -> {
                    searchModel.performAction(activity, 19, searchQuery)
                    true
                }
                else -> {
                    // A null item becomes id 0. Unhandled ids go to the presenter, and the method
                    // still reports them as unhandled.
                    val menuId = item?.itemId ?: 0
                    personPresenter.onCoverMenuItem(menuId, searchQuery)
                    false
                }
            }
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the log call and before any other use of the injected
        // fields.
        AndroidSupportInjection.inject(this)
        log.debug(TAG, "onCreate")
    }

    /**
     * The item group stays hidden until onSelectionCountChanged finds a selection. The grid header
     * is hidden while selecting, and true lets the mode start.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val menuInflater = mode?.menuInflater
        menuInflater?.inflate(R.menu.search_ui_file_person_actionmode, menu)
        menu?.setGroupVisible(R.id.search_ui_item_actions, false)
        gridAdapter.showHeader(false)
        actionMode = mode
        return true
    }

    /**
     * Returns null without a view when the activity, the query or the container is missing, and in
     * that case none of the lateinit fields are set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = activity
        val searchQuery = searchQuery
        if (context != null) {
            if (searchQuery != null && container != null) {
                columnCount = context.resources.getInteger(R.integer.search_ui_result_column_count)
                queryDisplayName = searchQuery.displayName
                searchModel = createSearchModel()
                searchGridItemView = createGridItemView()

                // A sectioned model gets the sectioned adapter. The cast to SectionSearchModel<T>
                // is unchecked, so the element type is not verified at runtime.
                gridAdapter = if (searchModel is SectionSearchModel<*>) {
                    val sectionedSearchModel = searchModel as SectionSearchModel<T>
                    SectionedGridAdapter(log, searchGridItemView, sectionedSearchModel)
                } else {
                    GridAdapter(log, searchGridItemView, searchModel)
                }
                val searchFragmentHost = searchBaseView
                // The presenter and the model refer to each other, so both links must exist before
                // the first search.
                personPresenter = PersonPresenter(context, searchModel, this, searchFragmentHost, gridAdapter, analyticsService)
                searchModel.personPresenter = personPresenter

                gridLayoutManager = GridLayoutManager(context, columnCount)
                gridLayoutManager.setSpanSizeLookup(SpanSizeLookup(gridAdapter, columnCount))

                recyclerViewOnScrollListener = ScrollListener(gridLayoutManager, searchModel, gridAdapter, searchQuery, this)

                val view: View = inflater.inflate(R.layout.search_ui_search_result_fragment, container, false)
                val recyclerView = view.findViewById<RecyclerView>(R.id.search_ui_result_recycler_view)
                // NO_POSITION is -1, and a negative index adds the decoration after any existing
                // ones.
                recyclerView.addItemDecoration(SpacingItemDecoration(context, R.dimen.search_ui_grid_result_item_offset), RecyclerView.NO_POSITION)
                recyclerView.layoutManager = gridLayoutManager
                recyclerView.adapter = gridAdapter
                recyclerView.addOnScrollListener(recyclerViewOnScrollListener)
                gridAdapter.setRecyclerView(view.findViewById(R.id.search_ui_result_recycler_view))
                // Selection starts before the first search: select-all is set, selection mode is
                // entered, and the title logic runs with a count of 0.
                if (isEmpty) {
                    searchModel.isSelectAll = true
                    setSelectionEnabled()
                    onSelectionCountChanged(0)
                }
                // The first page is requested only after the adapter, layout and listeners are
                // attached.
                searchModel.search(searchQuery, gridAdapter, this)

                return view
            }
        }
        return null
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        hideBottomActionBar()
        personPresenter.onBack()
    }

    /**
     * Before the custom action runs, the item matching the header's id is moved to the end of the
     * adapter's own list, e.g. [A,B,C] with header A becomes [B,C,A]. Without a query the method
     * returns false and skips super.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val items = gridAdapter.items
        val headerItem = gridAdapter.headerItem
        if (headerItem != null) {
            // Move the header's item to the end of the list
            val headerUiModel = items.firstOrNull { it.id == headerItem.id }
            headerUiModel?.let {
                items.remove(it)
                items.add(it)
            }
        }

        searchQuery?.let {
            val id = menuItem.itemId
            return if (searchModel.handleCustomAction(id, it, queryDisplayName, activity, items)) {
                true
            } else super.onOptionsItemSelected(menuItem)
        }
        return false
    }

    override fun onPause() {
        // Either position can be -1 when no item is visible. onComplete then treats the range as
        // absent or skips the scroll.
        scrollPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
        scrollLastPosition = gridLayoutManager.findLastVisibleItemPosition()
        log.info(TAG, "onPause(), scrollPosition = $scrollPosition, scrollLastPosition = $scrollLastPosition")
        super.onPause()
    }

    /**
     * Only keeps the menu for onSelectionCountChanged, and returns false because nothing is
     * changed here.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMenu = menu
        return false
    }

    override fun onResume() {
        log.info(TAG, "onResume(), title = %s", queryTitle)
        super.onResume()
        // The title is pushed to the host on every resume, since another fragment may have changed
        // it while this one was paused.
        setTitle(queryTitle)
        if (pendingRefresh) {
            pendingRefresh = false
            gridAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subclass hook runs after the base teardown.
        onViewDestroyed()
    }

    // View types 1 to 3 take the whole row
    open class SpanSizeLookup<T : SearchBaseItem>(private val gridAdapter: GridAdapter<T>, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        /**
         * With 3 columns, view type 2 fills all 3 spans and any other type, such as 0, takes 1.
         */
        override fun getSpanSize(position: Int): Int {
            val itemType = gridAdapter.getItemViewType(position)
            return if (itemType == 1 || itemType == 2 || itemType == 3) {
                spanCount
            } else 1
        }
    }

    // Requests the next page once the end of the loaded items comes into view
    open class ScrollListener<T : SearchBaseItem>(private val gridLayoutManager: GridLayoutManager, private val searchModel: BaseSearchModel<T>, private val gridAdapter: GridAdapter<T>, private val searchQuery: SearchQuery, private val loadingListener: ErrorCallback) : RecyclerView.OnScrollListener() {
        /**
         * Example: 12 children starting at position 40 with 52 items gives 52 >= 52, so the next
         * page loads, provided no load is running, search text exists and the count reaches
         * searchModel.displayMode. The check firstVisibleItem >= 0 excludes -1 when nothing is
         * laid out.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val childCount = gridLayoutManager.childCount
            val itemCount = gridLayoutManager.itemCount
            val firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()
            if (!searchModel.isLoadingMore && !searchModel.hasNoSearchText() && childCount + firstVisibleItem >= itemCount && firstVisibleItem >= 0 && itemCount >= searchModel.displayMode) {
                searchModel.search(searchQuery, gridAdapter, loadingListener)
            }
        }
    }

    companion object {
        private const val TAG = "SearchResultGridFragment"
    }
}
