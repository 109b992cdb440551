/*
 * Drives the search results screen: which contextual actions are enabled, and a bottom action bar
 * for photo selection. Both are decided from the model's selection type, the selection count and
 * the state of searchItemActionProvider. Toolbar items are cached in onCreateOptionsMenu and later
 * shown or hidden by scroll callbacks. onViewCreated adds the filter header fragment and gives the
 * model a DateRangePresenter. createSearchModel builds the EnhancedSearchCategoriesModel that the
 * other methods cast to and force-unwrap.
 */
package com.minonia.android.search.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.query.SearchService
import com.minonia.android.search.ui.adapter.SearchGridAdapter
import com.minonia.android.search.ui.adapter.SectionAdapter
import com.minonia.android.analytics.factory.SearchAnalytics
import com.minonia.android.search.ui.models.BaseSearchModel
import com.minonia.android.search.ui.models.EnhancedSearchCategoriesModel
import com.minonia.android.search.ui.presenters.DateRangePresenter
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView
import com.tracfone.simple.cloud.R

class SearchResultsFragment : BaseSearchResultsFragment() {

    /**
     * Must be assigned before createSearchModel runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchQueryAnalytics: SearchAnalytics

    /**
     * This and the following item references stay null until onCreateOptionsMenu, so earlier
     * scroll callbacks do nothing.
     */
    private var playAllMenuItem: MenuItem? = null

    private var printShopMenuItem: MenuItem? = null

    private var connectTvMenuItem: MenuItem? = null

    private var connectedTvMenuItem: MenuItem? = null

    private var castTvMenuItem: MenuItem? = null

    private var dateRangeMenuItem: MenuItem? = null

    /*
     * Members
     */

    private val handler = Handler()
    /**
     * Like searchQueryAnalytics, it must be set before createSearchModel passes it to the model.
     */
    lateinit var enhancedSearchApi: SearchService

    /*
     * Selection listeners
     */

    private fun removeActionItem(id: Int) {
        // Quietly does nothing when the view or the bottom bar is absent.
        val bottomBar = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
        val menu = bottomBar?.menu ?: return
        menu.removeItem(id)
    }

    /**
     * Removes removeId first so that paired actions swap in one slot. Edit photo and create
     * collage replace each other this way. Ids other than the three handled ones are always
     * hidden.
     */
    private fun addActionItem(
        removeId: Int,
        id: Int,
        titleId: Int,
        iconId: Int,
        selectedCount: Int,
        order: Int
    ) {
        removeActionItem(removeId)
        val hide = when (id) {
            R.id.search_ui_edit_photo -> {
                // Example: with two items selected, selectedCount != 1 is true, so edit photo is
                // removed instead of added.
                !searchItemActionProvider.isEmpty() ||
                        !searchModel!!.isMultiSelectAllowed() ||
                        searchModel!!.getSelectionType() != 0L || selectedCount != 1 ||
                        searchModel!!.hasItemWithMimeType("video")
            }
            R.id.search_ui_add_to -> {
                searchItemActionProvider.isLoading()
            }
            R.id.search_ui_create_collage -> {
                !searchItemActionProvider.hasPermission() ||
                        !searchModel!!.isMultiSelectAllowed() ||
                        searchModel!!.getSelectionType() != 0L || selectedCount <= 1 ||
                        searchModel!!.hasItemWithMimeType("video")
            }
            else -> true
        }
        if (hide) {
            removeActionItem(id)
        } else {
            val bottomBar = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
            val menu = bottomBar?.menu
            // The bottom bar holds at most five actions
            if (menu != null && menu.findItem(id) == null && menu.size() < 5) {
                // Order fixes the item's position relative to the other bottom bar actions.
                val item = menu.add(0, id, order, titleId)
                item.setIcon(iconId)
            }
        }
    }

    private fun addAddToItem(selectedCount: Int, order: Int) {
        // Only runs when the provider is not loading, so the add_to check in addActionItem never
        // hides it from here. The call also removes the play puzzle item.
        if (!searchItemActionProvider.isLoading()) {
            addActionItem(
                R.id.search_ui_play_puzzle, R.id.search_ui_add_to,
                R.string.search_ui_action_add_to_album, R.drawable.search_ui_toolbar_add_enabled, selectedCount, order
            )
        }
    }

    private fun updateItemEnabled(id: Int, selectedCount: Int) {
        val bottomBar = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
        val menu = if (bottomBar != null) bottomBar.menu else null
        // Only the play puzzle item can be disabled here; any other id that is found is set
        // enabled.
        val item = menu?.findItem(id)
        item?.isEnabled = !(id == R.id.search_ui_play_puzzle &&
                (!searchItemActionProvider.isLoading() ||
                        !searchModel!!.isMultiSelectAllowed() ||
                        searchModel!!.getSelectionType() != 0L || selectedCount != 1 ||
                        searchModel!!.hasItemWithMimeType("video")))
    }

    /**
     * The rules depend on selection type codes as the model reports them. Unlisted ids fall back
     * to the base class.
     */
    override fun isMenuItemEnabled(id: Int, selectedCount: Int): Boolean {
        return if (id == R.id.search_ui_create_slideshow) {
            searchItemActionProvider.isReady() &&
                    searchModel!!.isMultiSelectAllowed() &&
                    (searchModel!!.getSelectionType() == 0L || searchModel!!.getSelectionType() == 2L)
        } else if (id == R.id.search_ui_info) {
            (searchModel!!.getSelectionType() == 1L ||
                    searchModel!!.getSelectionType() == 4L) && selectedCount == 1
        } else if (id == R.id.search_ui_play) {
            // Because && binds tighter than ||, type 1 enables play for any count, while type 3
            // needs exactly one item. For example, type 3 with two selected gives false.
            searchModel!!.getSelectionType() == 1L ||
                    searchModel!!.getSelectionType() == 3L && selectedCount == 1
        } else if (id == R.id.search_ui_print_shop) {
            searchItemActionProvider.isSelectionMode() &&
                    searchModel!!.isMultiSelectAllowed() &&
                    (searchModel!!.getSelectionType() == 0L || searchModel!!.getSelectionType() == 2L)
        } else if (id == R.id.search_ui_share) {
            searchModel!!.isMultiSelectAllowed() && (
                    searchModel!!.getSelectionType() == 4L
                            || searchModel!!.getSelectionType() == 2L
                    )
        } else if (id == R.id.search_ui_add_to) {
            // Type 1 enables add-to at once; type 0 enables it only while the provider is loading.
            searchModel!!.isMultiSelectAllowed() && (
                    searchModel!!.getSelectionType() == 1L
                            || searchModel!!.getSelectionType() == 0L && searchItemActionProvider.isLoading()
                    )
        } else if (id == R.id.search_ui_favorite) {
            searchModel!!.isMultiSelectAllowed() && searchModel!!.getSelectionType() != 0L &&
                    searchModel!!.getSelectionType() != 2L && searchModel!!.getSelectionType() != 3L
        } else if (id == R.id.search_ui_download) {
            searchModel!!.isMultiSelectAllowed() && searchModel!!.getSelectionType() != 0L
        } else if (id == R.id.search_ui_cast_tv) {
            searchModel!!.isMultiSelectAllowed() && searchItemActionProvider.hasResults() &&
                    (searchModel!!.getSelectionType() == 0L || searchModel!!.getSelectionType() == 2L)
        } else if (id == R.id.search_ui_add_to_print_album) {
            searchModel!!.isMultiSelectAllowed() && searchItemActionProvider.isFavorite() && searchModel!!.getSelectionType() == 0L
        } else {
            super.isMenuItemEnabled(id, selectedCount)
        }
    }

    override fun onSelectionCountChanged(selectedCount: Int) {
        super.onSelectionCountChanged(selectedCount)
        // With nothing selected the bar is hidden. Otherwise it is shown only for multi-select
        // with selection type 0.
        if (selectedCount == 0) {
            hideBottomActionBar()
        } else if (searchModel!!.isMultiSelectAllowed() && searchModel!!.getSelectionType() == 0L) {
            val bottomBar = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
            if (bottomBar != null) {
                bottomBar.show()
                bottomBar.visibility = View.VISIBLE
            }
            // One item: edit photo takes order 0 and add-to order 1. Several items: collage takes
            // order 0 and add-to also takes 0.
            if (selectedCount == 1) {
                addActionItem(
                    R.id.search_ui_create_collage, R.id.search_ui_edit_photo, R.string.search_ui_action_edit_photo,
                    R.drawable.search_ui_toolbar_edit_enabled, selectedCount, 0
                )
                addAddToItem(selectedCount, 1)
                updateItemEnabled(R.id.search_ui_play_puzzle, selectedCount)
            } else {
                addActionItem(
                    R.id.search_ui_edit_photo, R.id.search_ui_create_collage, R.string.search_ui_action_create_collage,
                    R.drawable.search_ui_toolbar_collage_enabled, selectedCount, 0
                )
                addAddToItem(selectedCount, 0)
                updateItemEnabled(R.id.search_ui_play_puzzle, selectedCount)
            }
        }
    }

    override fun onScrollPositionChanged(id: Int, visibility: Boolean) {
        // Maps the id to its cached item; unknown ids are ignored.
        if (id == R.id.search_ui_play_all) {
            playAllMenuItem?.isVisible = visibility
        } else if (id == R.id.search_ui_print_shop) {
            printShopMenuItem?.isVisible = visibility
        } else if (id == R.id.search_ui_select_content) {
            selectContentMenuItem?.isVisible = visibility
        } else if (id == R.id.search_ui_connect_tv) {
            connectTvMenuItem?.isVisible = visibility
        } else if (id == R.id.search_ui_connected_tv) {
            connectedTvMenuItem?.isVisible = visibility
        } else if (id == R.id.search_ui_cast_tv) {
            castTvMenuItem?.isVisible = visibility
        } else if (id == R.id.search_ui_date_range) {
            dateRangeMenuItem?.isVisible = visibility
        }
    }

    /*
     * Lifecycle
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.search_ui_search_result_actionmode, menu)
        // Keeps the mode so the base class can refer to it, and registers this fragment for bottom
        // bar clicks.
        actionMode = mode
        val bottomBar = view?.findViewById<BottomSimpleMenuView>(R.id.search_ui_bottom_action_bar_on_media_selection)
        if (bottomBar != null) {
            bottomBar.setMenuItemListener(this)
        }
        if (searchModel!!.isMultiSelectAllowed()) {
            // Selection type 1 gets the playlist title; every other type gets the album title.
            val titleId: Int = if (searchModel!!.getSelectionType() == 1L) {
                R.string.search_ui_action_add_to_playlist
            } else {
                R.string.search_ui_action_add_to_album
            }
            menu?.findItem(R.id.search_ui_add_to)?.setTitle(titleId) // Add to album or playlist
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_ui_menu_search_result, menu)
        // Cached before super so the base class sees the items already set.
        selectContentMenuItem = menu.findItem(R.id.search_ui_select_content)
        playAllMenuItem = menu.findItem(R.id.search_ui_play_all)
        printShopMenuItem = menu.findItem(R.id.search_ui_print_shop)
        connectTvMenuItem = menu.findItem(R.id.search_ui_connect_tv)
        connectedTvMenuItem = menu.findItem(R.id.search_ui_connected_tv)
        castTvMenuItem = menu.findItem(R.id.search_ui_cast_tv)
        dateRangeMenuItem = menu.findItem(R.id.search_ui_date_range)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        if (searchModel!!.isOptionsEnabled()) {
            // Posting defers the refresh until after onResume returns, on the thread the handler
            // was created on.
            handler.post { searchModel!!.refreshView() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerFragment = SearchFilterHeaderFragment()
        // If the fragment is detached, these early returns skip the header, casting and presenter
        // setup.
        val fm = fragmentManager ?: return
        val activity = activity ?: return
        val context = activity.applicationContext ?: return
        searchItemActionProvider.startCasting(activity)
        // commit is asynchronous, so the header view may not exist yet when the presenter is built
        // below.
        fm.beginTransaction()
            .add(R.id.search_ui_header_container, headerFragment).commit()
        (searchModel as EnhancedSearchCategoriesModel).dateRangePresenter =
            DateRangePresenter(log, context, searchModel as EnhancedSearchCategoriesModel, headerFragment, fm)
        val container: FrameLayout = requireView().findViewById(R.id.search_ui_header_container)
        container.visibility = View.VISIBLE
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createGridItemView(): SectionAdapter<SearchFile> {
        // Grid cells get their thumbnails from the inherited thumbnailsProvider.
        return SearchGridAdapter(activity, thumbnailsProvider, layoutInflater)
    }

    override fun createSearchModel(): BaseSearchModel<SearchFile> {
        // The argument order must match the model's constructor. Both lateinit fields are read
        // here.
        return EnhancedSearchCategoriesModel(
            searchProviderManager,
            log,
            activity,
            searchBaseView,
            this,
            database,
            searchItemActionProvider,
            enhancedSearchApi,
            simpleDateFormatFactory,
            localeProvider,
            searchConfiguration,
            searchQueryAnalytics
        )
    }
}
