/*
 * Links a scrubber thumb and a RecyclerView in both directions. As a scroll listener it moves the
 * thumb to match the list's scroll position. As the thumb's touch listener it turns drags into
 * list offsets through ScrollOffsetController and refreshes the sticky header title.
 * ScrollHideTimer hides the thumb three seconds after a touch ends, and the timer's active flag
 * stops a second countdown from starting. Both hosts are cast to AllTabFragment, and release()
 * drops every collaborator, so it must be the last call.
 */
package app.fastscroll;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.CompatHelper;
import app.compat.TaskExecutor;
import d.e.c.a.a.l.marker.DataMarker;
import app.stickyheader.StickyHeaderController;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.logging.Logger;

public class FastScroller extends RecyclerView.OnScrollListener implements
        View.OnTouchListener, FastScrollCallback, LayoutHost {

    public static final String TAG = FastScroller.class.getSimpleName();

    StickyHeaderController stickyController;
    FastScrollHost scrollHost;
    protected ScrollHideTimer hideTimer;
    DataMarker pageHost;
    protected ScrollOffsetController sectionHelper;
    /**
     * True only while a move event is being handled, so onScrolled calls made in that window do
     * not move the thumb away from the finger.
     */
    private boolean isDragging;
    /**
     * Distance from the finger's raw Y to the thumb's top, taken on ACTION_DOWN so the thumb keeps
     * its grab point while it is dragged.
     */
    private float touchOffsetY;
    Handler handler;
    /**
     * When true, move events are still consumed but neither move the thumb nor scroll the list.
     */
    private boolean locked;
    private Logger logger;

    public FastScroller(DataMarker pageHost, FastScrollHost scrollHost,
                        StickyHeaderController stickyHeaderController, Logger logger,
                        CompatHelper compatHelper) {
        // Both hosts must be AllTabFragment instances; the scrubber is hidden at once through a
        // cast, so the thumb starts invisible until it is shown.
        this.pageHost = pageHost;
        this.scrollHost = scrollHost;
        ((AllTabFragment)scrollHost).hideScrollingScrubber();
        hideTimer = new ScrollHideTimer(logger, this);
        this.stickyController = stickyHeaderController;
        this.logger = logger;
        sectionHelper = new ScrollOffsetController(this, logger);
        // The no-argument Handler binds to the Looper of the constructing thread, so construction
        // must happen on a Looper thread.
        handler = new Handler();

    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // Skips repositioning while a drag is being handled and for scrolls with no vertical
        // movement.
        if (!isDragging && dy != 0) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager  instanceof AllSectionLayoutManager &&
                    ((AllTabFragment)scrollHost).isScrollingScrubberVisible()) {
                final int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();

                final int length = Math.abs(recyclerView.computeVerticalScrollExtent());

                // Offset divided by the scrollable distance (range minus visible extent) gives 0
                // at the top and 1 at the bottom; offset 500, range 3000 and extent 1000 give
                // 0.25.
                final float proportion = ((float) verticalScrollOffset)
                        / ((float) (Math.abs(recyclerView.computeVerticalScrollRange()) - length));

                final int fScrollingScrubberHeight = ((AllTabFragment)scrollHost).getScrollingScrubberHeight();

                // With a 1200 px list and a 200 px thumb the thumb can travel 1000 px, so a
                // proportion of 0.25 puts its top at 250.
                final int recyclerViewHeight = recyclerView.getHeight();

                // Keep the scrubber between the top and the bottom of the list.
                ((AllTabFragment)scrollHost).setScrollingScrubberDeltaY(Math.min(
                        Math.max(0f, ((float) (recyclerViewHeight - fScrollingScrubberHeight)) * proportion),
                        ((float) (recyclerViewHeight - fScrollingScrubberHeight))));
            }
        }
    }

    /**
     * CountDownTimer does not report whether it is running, so the active flag tracks that;
     * clearing it lets startHideTimer start a new countdown.
     */
    public void cancelHideTimer() {
        if (hideTimer.getActive()) {
            hideTimer.cancel();
            hideTimer.setActive(false);
        }
    }

    /**
     * Resets the offset controller's scroll state and clears its cache before dropping references.
     * Afterwards only onScrollFinished and onFastScrollEnd check for the nulls, so no other method
     * may be called.
     */
    public void release() {
        ScrollOffsetController scrollOffsetController = sectionHelper;
        if (scrollOffsetController != null) {
            scrollOffsetController.initScrollState();
            scrollOffsetController.offsetCalculator.offsetCache.clear();
            scrollOffsetController.offsetCalculator = null;
        }
        scrollHost = null;
        hideTimer = null;
        stickyController = null;
        sectionHelper = null;
        handler = null;
    }

    public int getSectionCount() {
        return ((AllTabFragment)pageHost).getRecyclerViewItemCount();
    }

    /**
     * Called by ScrollHideTimer when its countdown ends; after release() the null check makes the
     * call do nothing.
     */
    public void onScrollFinished() {
        if (scrollHost != null) {
            ((AllTabFragment)scrollHost).hideScrollingScrubber();
        }
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public void onFastScrollEnd() {
        if (scrollHost != null) {
            ((AllTabFragment) scrollHost).showScrollingScrubber();
        }
    }

    public void loadItems(TaskExecutor taskExecutor) {
        new PreloadTask(logger, taskExecutor, this).execute();
    }

    /**
     * Starts the countdown only if none is running and the thumb is showing, so repeated ACTION_UP
     * or ACTION_CANCEL events do not restart it.
     */
    public void startHideTimer() {
        if (!hideTimer.getActive() &&
                ((AllTabFragment)scrollHost).isScrollingScrubberVisible()) {
            hideTimer.start();
            hideTimer.setActive(true);
        }
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        logger.d(TAG, "onTouch: action:%d", motionEvent.getAction());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                logger.d(TAG, "MotionEvent.ACTION_DOWN");
                // Example: a thumb top at 300 and a finger at raw Y 450 give an offset of -150, so
                // a later move to raw Y 650 puts the thumb at 500.
                touchOffsetY = view.getY() - motionEvent.getRawY();
                // Touching the thumb stops a pending hide, so the thumb stays visible while it is
                // held.
                cancelHideTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                logger.d(TAG, "MotionEvent.ACTION_MOVE");
                if (!locked) {
                    isDragging = true;
                    float newY = motionEvent.getRawY() + touchOffsetY;
                    // The thumb's top may range from 0 to the list height minus the thumb height,
                    // which keeps the whole thumb on screen.
                    float maxY = (float) ((AllTabFragment)pageHost).getRecyclerViewHeight()
                            - view.getHeight();
                    float minY = 0f;
                    if (minY > newY) {
                        newY = minY;
                    } else if (newY > maxY) {
                        newY = maxY;
                    }
                    // A duration of 0 moves the thumb at once on each move event.
                    view.animate()
                            .x(view.getX())
                            .y(newY)
                            .setDuration(0)
                            .start();

                    // Maps the thumb position to an item index: with 40 items, newY 250 and maxY
                    // 1000, proportion 0.25 selects index 10. At the bottom the proportion is 1
                    // and the index equals the count, so it is pulled back to the last item, 39.
                    float proportion = (newY >= maxY) ? 1 : newY / maxY;
                    int sectionCount = ((AllTabFragment)pageHost).getRecyclerViewItemCount();
                    int sectionAt = (int) (sectionCount * proportion);
                    if (sectionAt == sectionCount)
                        sectionAt -= 1;
                    // An empty list never passes: with a count of 0 the index is either 0 or -1.
                    if (sectionAt >= 0 && sectionAt < sectionCount) {
                        sectionHelper.computeScrollOffset(proportion, sectionAt);
                        if (stickyController != null) {
                            stickyController.updateHeaderTitle();
                            // At the very top a DeferredRefresh is also posted 100 ms later.
                            if (sectionAt == 0) {
                                handler.postDelayed(new DeferredRefresh(this), 100L);
                            }
                        }
                    }
                    isDragging = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                logger.d(TAG, "MotionEvent.ACTION_UP");
                startHideTimer();
                handler.postDelayed(new DeferredRefresh(this), 100L);
                break;
            // A cancel restarts the hide countdown but, like other actions, is not consumed.
            case MotionEvent.ACTION_CANCEL:
                startHideTimer();
                return false;
            // Other actions are not consumed.
            default:
                return false;
        }
        // Returning true for down, move and up keeps this view receiving the rest of the gesture.
        return true;
    }
}
