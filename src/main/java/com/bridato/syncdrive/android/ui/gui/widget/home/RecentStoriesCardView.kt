/*
 * Shows a list of story markers in a CarouselView and keeps the carousel's page count, starting
 * page and auto-scroll matched to the screen. The constructor injects dependencies, inflates the
 * layout and measures how many pages fit. bindStories hands the items to a CarouselStoryAdapter,
 * makes it the carousel's data source and picks a starting page. onConfigurationChanged repeats
 * the measuring after a rotation or resize. Two static values link this class to CarouselView: it
 * writes CarouselView.visibleCount, which the carousel reads to decide whether to wrap, and it
 * reads back selectedPosition, which the carousel's onPageSelected writes.
 */
package com.bridato.syncdrive.android.ui.gui.widget.home

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem
import com.bridato.syncdrive.android.model.description.marker.Marker
import com.bridato.syncdrive.android.ui.adapters.CarouselStoryAdapter
import com.bridato.syncdrive.android.ui.gui.fragments.SlidesHomeScreenFragment
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardCallbacks
import com.bridato.syncdrive.android.ui.gui.widget.carousel.CarouselView
import com.minonia.android.di.ViewInjector
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R
import app.compat.TaskExecutor
import app.options.Options
import javax.inject.Inject

/**
 * The Recent Stories Card.
 */
class RecentStoriesCardView(c: Context, private val callback: ConnectionsCardCallbacks) : LinearLayout(c) {

    /** User Preference Options.  */

    @Inject
    protected lateinit var options: Options

    /** View/Widget Compat Item.  */

    @Inject
    protected lateinit var taskExecutor: TaskExecutor

    /** Flashback Manager.  */

    @Inject
    protected lateinit var flashbackManager: FlashbackStore

    /** Logger.  */

    @Inject
    protected lateinit var logger: Logger

    /** Configuration Manager injected by Dagger.  */

    @Inject
    protected lateinit var configManager: ApiConfigManager

    /** Conduct inflating the layout of the xml.  */

    protected lateinit var inflater: LayoutInflater

    /** Carousel View.  */

    protected lateinit var carousel: CarouselView

    /** Recent Story Carousel Adapter.  */

    protected lateinit var adapter: CarouselStoryAdapter

    /**
     * Divides the screen width by the carousel height plus item margin, with 2 as the floor. At
     * 1080 px wide and 300 px per page, 3 pages fit and visibleCount becomes 3; at 720 px only 2
     * fit and it stays 2. The value is static, so it applies to every CarouselView.
     */
    private fun updateColumnCount() {
        if (context != null) {
            val outMetrics = resources.displayMetrics
            val pageSize = resources.getDimensionPixelSize(R.dimen.carousel_height) + resources.getDimensionPixelSize(R.dimen.carousel_item_margin)
            val displayCount = outMetrics.widthPixels / pageSize
            CarouselView.visibleCount = 2
            if (displayCount >= 3) {
                CarouselView.visibleCount = displayCount
            }
        }
    }

    init {
        (c.applicationContext as ViewInjector).injectWidgetHolder(this)
        inflater = c
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater


        // Inflate and set the layout for the widget.
        val view = inflater.inflate(R.layout.recent_stories, this)
        carousel = view.findViewById<View>(R.id.pager) as CarouselView
        adapter = CarouselStoryAdapter()
        updateColumnCount()

    }

    /**
     * Resets the user drag value so that the carousel scrolls automatically again.
     */
    fun resetUserDrag() {
        carousel.setUserDragged(false)
    }

    fun bindStories(stories: List<Marker>?) {
        if (stories != null && !stories.isEmpty()) {
            val carouselSize = stories.size
            adapter.setItems(stories, context)
            carousel.setDataSource(adapter)
            var position = 0
            // With more than two stories, the default page is the last story if it is a flashback,
            // else the second-to-last if that one is, else the middle. For five stories where only
            // index 3 is a flashback, the start is 3; with no flashback it is 2. With two or fewer
            // stories the start is 0.
            if (2 < carouselSize) {
                position =
                    if (stories[carouselSize - 1] is StoryDescriptionItem
                        && (stories[carouselSize - 1] as StoryDescriptionItem).isFlashback
                    ) {
                        carouselSize - 1
                    } else {
                        0
                    }
                if (stories[carouselSize - 2] is StoryDescriptionItem && position == 0) {
                    position =
                        if ((stories[carouselSize - 2] as StoryDescriptionItem).isFlashback) {
                            carouselSize - 2
                        } else {
                            0
                        }
                }
                if (position == 0) {
                    position = stories.size / 2
                }
            }

            // Auto-scroll starts only when there are more stories than fit on screen; otherwise
            // CarouselView sets pages directly without wrapping.
            if (CarouselView.visibleCount < carouselSize) {
                carousel.startAutoScroll()
            }

            // A page remembered from an earlier selection takes priority over the computed
            // default, so rebinding keeps the user's place.
            val selection = if (-1 != selectedPosition) selectedPosition else position
            carousel.setCurrentItem(selection, false)
            adapter.notifyDataSetChanged()
            carousel.visibility = View.VISIBLE
            (callback as SlidesHomeScreenFragment).setViewMode(stories.size)
        } else {
            logger.debug(LOG_TAG, "There is no stories to show on home screen !")
            carousel.visibility = View.GONE
            (callback as SlidesHomeScreenFragment).setViewMode(0)
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Nothing has been bound yet, so there is nothing to resize or reposition.
        if (adapter.items == null || adapter.items.isEmpty()) return
        updateColumnCount()
        adapter.notifyDataSetChanged()
        val count = adapter.count
        // Uses the same rule as bindStories, but against the recomputed visibleCount. When
        // everything fits, a fixed page is chosen and auto-scroll stops; for example, three items
        // in landscape with room for four show item 1.
        if (CarouselView.visibleCount < count) {
            carousel.startAutoScroll()
        } else {
            // With two or fewer items in portrait mode the first item is shown,
            // otherwise the middle item is shown.
            val pos = if (count <= 2 && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE)
                0
            else
                count / 2
            carousel.setCurrentItem(pos, false)
            carousel.stopAutoScroll()
        }

    }

    companion object {
        /** Tag value used by the Logger.  */
        private const val LOG_TAG = "RecentStoriesCardView"

        /** Last selected carousel position, -1 if none.  */
        var selectedPosition = -1
    }
}
