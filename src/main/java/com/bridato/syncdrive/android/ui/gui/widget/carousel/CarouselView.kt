package com.bridato.syncdrive.android.ui.gui.widget.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView
import com.minonia.android.di.ViewInjector
import com.minonia.android.logging.Logger
import app.ui.widget.style.attrs.MosaicAttrs
import javax.inject.Inject

/**
 * Carousel View.
 */
open class CarouselView : FrameLayout, ViewPager.OnPageChangeListener {

    /** Logger.  */

    @Inject
    protected lateinit var logger: Logger

    /** Configuration Manager injected by Dagger.  */

    @Inject
    protected lateinit var configManager: ApiConfigManager

    /** The View Pager holding the card items.  */

    protected lateinit var viewPager: AutoScrollViewPager

    /** Indicates if its a user trigger or the auto scrolling.  */

    @JvmField
    protected var userDragged: Boolean = false

    /** Holds the previous state.  */

    protected var lastScrollState: Int = 0

    /** Carousel Adapter.  */

    protected var adapter = CarouselPagerAdapter()

    /**
     * Instantiates a new Carousel View object.
     *
     * @param context the given context.
     * @param attrs   the given attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}

    /**
     * Instantiates a new Carousel View object.
     *
     * @param context  the given context.
     * @param attrs    the given attributes set.
     * @param defStyle the given style.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        // Injection runs first because logger and configManager are used later; the application
        // context must implement ViewInjector or this cast throws.
        val vi = context.applicationContext as ViewInjector
        vi.injectCarouselView(this)
        // The pager is narrower than this frame, so children are left unclipped and neighbouring
        // pages stay visible beside it.
        clipChildren = false
        viewPager = AutoScrollViewPager(context, null)
        // Keeps up to 14 pages on each side of the current one alive, so wrapping jumps do not
        // rebuild pages.
        viewPager.offscreenPageLimit = 14

        viewPager.addOnPageChangeListener(this)
        val typedArray = context.obtainStyledAttributes(attrs, MosaicAttrs.CarouselView)
        // With no size attribute this is -1, the MATCH_PARENT value, and the same value is used
        // for both width and height.
        val pageSizePx = typedArray.getDimensionPixelSize(1, -1)
        val pageMarginPx = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
        val pageParams = LayoutParams(pageSizePx, pageSizePx)
        pageParams.gravity = Gravity.CENTER_HORIZONTAL
        // The pager is square and horizontally centred inside this frame.
        addView(viewPager, pageParams)
        (viewPager as ViewPager).pageMargin = pageMarginPx
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Set selected pager page position when page wraps
     *
     * @param positionToWrap   target position
     * @param smoothScrolling to smooth pagers
     */
    private fun wrapToPage(positionToWrap: Int, smoothScrolling: Boolean) {
        // Moves edge positions onto the equivalent page further in. On a phone with adapter.count
        // 9 and 5 real items, 7 becomes 2 and 1 becomes 6. Tablets keep one more page clear at
        // each end.
        var position = positionToWrap
        if (configManager.isTablet) {
            if (1 < position - 1) {
                if (position + 1 >= adapter.count - 2) {
                    position -= adapter.adapter!!.count
                }
            } else {
                position += adapter.adapter!!.count
            }
        } else if (1 < position) {
            if (position >= adapter.count - 2) {
                position -= adapter.adapter!!.count
            }
        } else {
            position += adapter.adapter!!.count
        }
        if (viewPager.currentItem != position) {
            viewPager.setCurrentItem(position, smoothScrolling)
        }
    }

    /**
     * Set the carousel data source.
     *
     * @param source the carousel data source
     */
    fun setDataSource(source: CarouselAdapter) {
        adapter.setAdapter(source)
        // The first call attaches the pager adapter. Later calls only refresh it, because the same
        // CarouselPagerAdapter now wraps the new source.
        if (viewPager.adapter == null) {
            viewPager.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Set selected pager page position when page wraps
     *
     * @param position         target position
     * @param smoothScrolling to smooth pagers
     */
    fun setCurrentItem(position: Int, smoothScrolling: Boolean) {
        // Throws if setDataSource was never called.
        val adapterCount = adapter.adapter!!.count
        // When every item fits on screen there is no wrapping, and the real index is used
        // directly.
        if (visibleCount >= adapterCount) {
            viewPager.setCurrentItem(position, smoothScrolling)
        } else {
            // Maps a real index to a pager index: 0 goes to 1, the last item goes to adapter.count
            // - 2, and any other index n goes to n + 1.
            var viewPosition = 0
            if (position != 0) {
                if (position == adapterCount - 1) {
                    viewPosition = adapter.count - 2
                } else {
                    viewPosition = position + 1
                }
            } else {
                viewPosition = 1
            }
            wrapToPage(viewPosition, smoothScrolling)
        }
    }

    fun startAutoScroll() {
        viewPager.startAutoScroll()
        // The interval is read from config on every call and is set before the restart.
        viewPager.setIntervalMillis(configManager.carouselAutoScrollInterval.toLong())
        viewPager.restartScrolling()
    }

    /**
     * Stops Auto Scrolling of the Carousel.
     */
    fun stopAutoScroll() {
        viewPager.stopAutoScroll()
    }

    /**
     * Set to true when user has interacted to disable auto scroll.
     * Set to false to let the carousel scroll automatically again.
     *
     * @param isTouch started by user
     */
    fun setUserDragged(isTouch: Boolean) {
        userDragged = isTouch
    }

    /**
     * When scroll gets completed. To check for the location of the target position from user defined.
     *
     * @param state scroll state
     */
    override fun onPageScrollStateChanged(state: Int) {
        // Dragging (1) followed by settling (2) means a finger flung the page. A programmatic move
        // goes straight to settling, so it does not count as a user drag.
        if (1 == lastScrollState && 2 == state) {
            userDragged = true
        }
        lastScrollState = state
        when (state) {
            ViewPager.SCROLL_STATE_IDLE ->
                if (visibleCount < adapter.adapter!!.count) {
                    // Wrapping happens only once motion stops, and without animation, so the jump
                    // is not seen.
                    wrapToPage(viewPager.currentItem, false)
                }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param position position index of the new selected page.
     */
    override fun onPageSelected(position: Int) {
        // Stores the real index in shared static state, which bindStories reuses as its selection.
        RecentStoriesCardView.selectedPosition = adapter.getVirtualPosition(position)
        // Once the user has dragged, auto-scroll stays off until setUserDragged(false) is called.
        if (userDragged) {
            viewPager.stopAutoScroll()
        }
    }

    /**
     * Implement this method to handle touch screen motion events.
     *
     * @param event motion event
     * @return true to indicate the event was handled, false otherwise
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (adapter.adapter != null && adapter.count > 0) {
            // Touches land on the wider frame, so they are shifted into pager coordinates. This
            // lets swipes on the side pages scroll the pager.
            event.offsetLocation((-viewPager.left).toFloat(), 0f)
            viewPager.dispatchTouchEvent(event)
        } else {
            viewPager.onTouchEvent(event)
        }
    }

    /**
     * Called when the visibility of the window containing the view broadcast that its visibility changed. This method is called only
     * when the window's visibility is changed, for example if the window is displayed over the content of another window.
     *
     * @param visibility the new visibility of the window.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Check whether the carousel is visible or not.
        if (visibility == View.VISIBLE && !userDragged) {
            viewPager.restartScrolling()
            logger.debug(LOG_TAG, "Carousel View is visible !")
        } else {
            viewPager.stopAutoScroll()
            logger.debug(LOG_TAG, "Carousel View is not visible !")
        }
    }

    companion object {
        /** Tag value used by the Logger.  */
        protected val LOG_TAG = CarouselView::class.java.simpleName
        /**
         * Shared by every instance and written by RecentStoriesCardView.updateColumnCount.
         */
        @JvmField
        var visibleCount = 2
    }
}
