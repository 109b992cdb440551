package app.ui.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.logging.Logger;

import androidx.core.view.GestureDetectorCompat;

import androidx.core.view.ViewCompat;

/**
 * Drives drag-to-select and auto-scrolling near the top and bottom edges. It stays passive until
 * setActive(true), normally through startDragSelection.
 */
public class DragSelectTouchListener  implements RecyclerView.OnItemTouchListener {

    final Logger logger;

    int topBoundary;
    int bottomBoundary;
    int topZoneEnd;
    AutoSelectListener selectionListener;
    /**
     * Position where selection starts.
     */
    int dragStartPosition;
    /**
     * Currently selected ending position.
     */
    int currentPosition;
    /**
     * Last X coord while dragging in an auto-scroll zone.
     */
    float lastX;
    /**
     * Last Y coord while dragging in an auto-scroll zone.
     */
    float lastY;

    /**
     * Indicated whether or not DragSelectTouchListener has been set active
     */
    boolean active;
    int selectionEnd;

    int selectionStart;

    /**
     * Between 0 and 1: how deep the finger is in an edge zone. 1 means the outer edge of that
     * zone.
     */
    float scrollFraction;

    OverScroller scroller;

    final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollTick();
        }
    };

    int bottomZoneStart;
    boolean scrollingDown;
    boolean scrollingUp;
    boolean edgeScrollBottom = true;
    int scrollDelta;
    private int paddingTop = 0;
    private int paddingBottom = 0;
    private boolean edgeScrollTop = true;
    RecyclerView recyclerView;
    private int edgeSize;
    GestureDetectorCompat gestureDetector;
    /**
     * Upper bound, in pixels, on each auto-scroll step in either direction.
     */
    private int maxScrollDistance = 64;

    public static interface AutoSelectListener {

        void select(int start, int end, boolean selected);

    }

    public DragSelectTouchListener(GestureDetectorCompat gestureDetector, Resources resources, final Logger logger) {
        this.gestureDetector = gestureDetector;
        int dragSelectAreaPadding = 56;
        // Density scales the padding before it is rounded down to whole pixels. At density 2.75
        // this gives 56 * 2.75 = 154 px.
        dragSelectAreaPadding = (int) (dragSelectAreaPadding * resources.getDisplayMetrics().density);
        edgeSize = dragSelectAreaPadding;
        this.logger = logger;
        reset();
    }

    /**
     * Deactivates, clears every position to -1 and stops any auto-scroll.
     */
    private void reset() {
        final Object[] args = {};
        if (null != logger) {
            logger.debug("RecyclerViewTouchListener", "reset()", args);
        }
        setActive(false);
        this.dragStartPosition = -1;
        this.currentPosition = -1;
        selectionStart = -1;
        selectionEnd = -1;
        scrollingDown = false;
        scrollingUp = false;
        // Float.MIN_VALUE marks that no edge-zone coordinate is recorded, and scrollTick then
        // skips updating the selection.
        lastX = Float.MIN_VALUE;
        lastY = Float.MIN_VALUE;
        // This will stop autoScroll() if it is active.
        stopAutoScroll();
    }

    /**
     * Chooses the scroll direction and speed from the finger's y. Inside the middle band it stops
     * scrolling.
     */
    private void updateShouldAutoScroll(MotionEvent e) {
        final int y = (int) e.getY();

        // Check if user's finger is at top boundary
        if (y >= topBoundary && y <= topZoneEnd) {
            lastX = e.getX();
            lastY = e.getY();

            float range = (float) (topZoneEnd - topBoundary) / 1.0f;

            float distanceFromTop = (float) (y - topBoundary) / 1.0f;

            // Example: zone 0..112 and y = 28 gives (112 - 28) / 112 = 0.75, so scrollDelta = -48.
            float results = (range - distanceFromTop) / range;

            scrollFraction = results;
            scrollDelta = (int) (-1.0f * maxScrollDistance * scrollFraction);
            if (!scrollingUp) {
                scrollingUp = true;
                startAutoScroll();
            }
        } else if (edgeScrollTop && y < topBoundary) {
            // Check if user's finger is beyond the scrollable top boundary
            lastX = e.getX();
            lastY = e.getY();
            scrollDelta = maxScrollDistance * -1;
            if (!scrollingUp) {
                scrollingUp = true;
                startAutoScroll();
            }
        } else if (y >= bottomZoneStart && y <= bottomBoundary) {
            // Check if user's finger is at bottom boundary
            lastX = e.getX();
            lastY = e.getY();

            float distanceIntoBottomZone = y - bottomZoneStart;
            float range = (float) (bottomBoundary - bottomZoneStart) / 1.0f;

            // Example: zone 888..1000 and y = 944 gives 56 / 112 = 0.5, so scrollDelta = 32.
            float results = distanceIntoBottomZone / range;

            scrollFraction = results;
            scrollDelta = (int) (maxScrollDistance * scrollFraction);
            if (!scrollingDown) {
                scrollingDown = true;
                startAutoScroll();
            }
        } else if (edgeScrollBottom && y > bottomBoundary) {
            // Check if user's finger is beyond the scrollable bottom boundary
            lastX = e.getX();
            lastY = e.getY();
            scrollDelta = maxScrollDistance;
            if (!scrollingDown) {
                scrollingDown = true;
                startAutoScroll();
            }
        } else {
            scrollingDown = false;
            scrollingUp = false;
            lastX = Float.MIN_VALUE;
            lastY = Float.MIN_VALUE;
            // This will stop autoScroll() if it is active.
            stopAutoScroll();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Ignores every event until drag selection has been activated.
        if (!active) {
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                // While auto-scrolling, scrollTick updates the selection from lastX/lastY instead.
                if (!scrollingUp && !scrollingDown) {
                    updateSelection(recyclerView, e.getX(), e.getY());
                }
                updateShouldAutoScroll(e);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        {
            final Object[] args = {};
            if (null != logger) {
                logger.debug("RecyclerViewTouchListener", "onInterceptTouchEvent", args);
            }
        }
        // Every event goes to gestureDetector before the active check, so taps and long presses
        // are still detected when drag selection is off.
        if (null != gestureDetector) {
            final Object[] args = {};
            if (null != logger) {
                logger.debug("RecyclerViewTouchListener", "gestureDetector.onTouchEvent(motionEvent)", args);
            }
            gestureDetector.onTouchEvent(e);
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // With no items there is nothing to select, so events are never intercepted.
        if (!active || (null != adapter && 0 == adapter.getItemCount())) {
            final Object[] args = {};
            if (null != logger) {
                logger.debug("RecyclerViewTouchListener", "!isActive || (null != adapter && 0 == adapter.getItemCount()) = true", args);
            }
            return false;
        }
        int action = e.getAction();
        final Object[] args = {action};
        if (null != logger) {
            logger.debug("RecyclerViewTouchListener", "action:%d", args);
        }
        // reset also deactivates, so a drag has to be started again with startDragSelection after
        // each new down.
        if (
                action == MotionEvent.ACTION_DOWN
                        || action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_POINTER_DOWN
        ) {
            reset();
        }
        this.recyclerView = recyclerView;
        int height = recyclerView.getHeight();
        // Edge zones are recomputed on each event from the current height. Example: height 1000
        // and edge 112 give a top zone 0..112 and a bottom zone 888..1000.
        topBoundary = paddingTop;
        topZoneEnd = topBoundary + edgeSize;
        bottomZoneStart = height + paddingBottom - edgeSize;
        bottomBoundary = height + paddingBottom;
        // Down is never intercepted, so children and the gesture detector still see the start of a
        // tap.
        return e.getAction() != MotionEvent.ACTION_DOWN;
    }

    /**
     * Scrolls by the current delta and reposts itself while the scroller is running.
     */
    void scrollTick() {
        // The OverScroller only serves as a timer. The loop ends once it finishes or is aborted,
        // at which point computeScrollOffset returns false.
        if (null != scroller && scroller.computeScrollOffset()) {
            int dy;
            if (scrollDelta > 0) {
                // Clamps each step to ±maxScrollDistance (64 px).
                dy = Math.min(scrollDelta, maxScrollDistance);
            } else {
                dy = Math.max(scrollDelta, -maxScrollDistance);
            }

            recyclerView.scrollBy(0, dy);

            // This helps mark the appropriate spots as selected when scrolling
            if (Float.MIN_VALUE != lastX && Float.MIN_VALUE != lastY) {
                updateSelection(recyclerView, lastX, lastY);
            }

            // This causes the scrollTick method to run again at the appropriate time
            ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
        }
    }

    public void setActive(boolean active) {
        final Object[] args = {active};
        if (null != logger) {
            logger.debug("RecyclerViewTouchListener", "setIsActive() isActive:%b", args);
        }
        this.active = active;
        if (!active) {
            stopAutoScroll();
        }

    }

    /**
     * Starts the scroller that drives auto-scrolling.
     */
    void startAutoScroll() {
        // recyclerView is only known after an event has been intercepted; before that, auto-scroll
        // cannot start.
        if (null == recyclerView) {
            return;
        }
        Context context = recyclerView.getContext();
        if (null == scroller) {
            scroller = new OverScroller(context, new AccelerateInterpolator(2.0f));
        }

        // Don't post a new one if scrolling is already going on
        if (scroller.isFinished()) {
            // Tell OverScroller to scroll really far; scrollTick does the actual scrolling
            recyclerView.removeCallbacks(autoScrollRunnable);
            // 5000 px over 100000 ms, so the timer runs for 100 seconds unless it is stopped
            // first.
            scroller.startScroll(0, scroller.getCurrY(), 0, 5000, 100000);
            ViewCompat.postOnAnimation(recyclerView, autoScrollRunnable);
        }
    }

    /**
     * Stops auto-scrolling.
     */
    void stopAutoScroll() {
        final Object[] args = {};
        if (null != logger) {
            logger.debug("RecyclerViewTouchListener", "stopAutoScroll()", args);
        }
        // Callbacks are removed only while the scroller is running. A finished scroller has
        // nothing queued.
        if (null != scroller && !scroller.isFinished()) {
            final Object[] scrollerArgs = {};
            if (null != logger) {
                logger.debug("RecyclerViewTouchListener", "(null != scroller && !scroller.isFinished()) = true", scrollerArgs);
            }
            recyclerView.removeCallbacks(autoScrollRunnable);
            scroller.abortAnimation();
        }
    }

    /**
     * Reports only the items whose state changed since the last call, as ranges passed to
     * selectionListener.
     */
    void updateSelection(RecyclerView recyclerView, float x, float y) {
        View itemView = recyclerView.findChildViewUnder(x, y);
        if (null != itemView) {
            int position = recyclerView.getChildAdapterPosition(itemView);
            // Repeated moves over the same item send nothing.
            if (-1 != position && currentPosition != position) {
                currentPosition = position;
                if (null != selectionListener && -1 != dragStartPosition && -1 != position) {
                    int first = Math.min(dragStartPosition, position);
                    int last = Math.max(dragStartPosition, currentPosition);

                    // Example: start 5, moved to 6 gives select(5, 6, true); moved to 8 gives
                    // select(5, 8, true).
                    if (-1 == selectionStart || -1 == selectionEnd) {
                        // First selection
                        if (last - first == 1) {
                            // Dragged to an adjacent item, select both of them
                            selectionListener.select(first, last, true);
                        } else {
                            // Toggle everything between them to true
                            selectionListener.select(first, last, true);
                        }
                    } else {

                        // Example: selection 5..9 and the finger now at 3 (first 3, last 5) gives
                        // select(3, 4, true) and then select(6, 9, false).
                        if (first > selectionStart) {
                            // Revert items from selectionStart to new start, to false (new start not included)
                            // Selection was reduced from the start
                            selectionListener.select(selectionStart, first - 1, false);
                        } else if (first < selectionStart) {
                            selectionListener.select(first, selectionStart - 1, true);
                        }

                        if (last > selectionEnd) {
                            // Add items after the old end up to the new end, to true (old end not included)
                            selectionListener.select(selectionEnd + 1, last, true);
                        } else if (last < selectionEnd) {
                            // Revert items after the new end up to the old end, to false (new end not included)
                            selectionListener.select(last + 1, selectionEnd, false);
                        }


                    }
                    // These bounds are the basis for the next diff.
                    selectionStart = first;
                    selectionEnd = last;
                }
            }
        }
    }
}
