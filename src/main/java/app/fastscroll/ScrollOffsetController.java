/*
 * Turns a fast-scroll fraction into a scroll of the page's RecyclerView. A SectionOffsetCalculator
 * converts between adapter positions and pixel offsets in a grid of rows. Every layout query casts
 * the host to FastScroller and its pageHost to AllTabFragment, so both casts must hold.
 * computeScrollOffset measures the current offset and the maximum scroll range lazily, retrying on
 * later calls while adapter updates are pending. It then picks a jump to an end, a pixel scroll,
 * or a jump to a row start. initScrollState clears both measurements and re-reads the layout
 * direction.
 */
package app.fastscroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.minonia.android.logging.Logger;

public class ScrollOffsetController {
    /**
     * Maximum scroll offset in pixels, total content extent minus viewport extent and never below
     * 0; -1 until first measured.
     */
    private int targetOffset;
    protected SectionOffsetCalculator offsetCalculator;
    private LayoutHost host;
    private Logger logger;

    /**
     * True while scrollOffset still has to be measured from the laid-out first child.
     */
    private boolean pendingOffsetReset;
    /**
     * Pixel offset last measured or requested; -1 until the first successful measurement.
     */
    private int scrollOffset;
    /**
     * True while targetOffset still has to be computed.
     */
    private boolean pendingAnchor;
    private boolean reverseLayout;

    public ScrollOffsetController(LayoutHost host, Logger logger) {
        targetOffset = -1;
        scrollOffset = -1;
        this.host = host;
        this.logger = logger;
        offsetCalculator = new SectionOffsetCalculator(host, logger);
        initScrollState();
    }

    private int getAdapterCount() {
        return ((FastScroller) host).getSectionCount();
    }

    /**
     * Usable height, for example 1000 - 16 top padding - 24 bottom padding = 960.
     */
    private int getViewportExtent() {
        return (((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewHeight() - ((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewPaddingTop()) - ((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewPaddingBottom();
    }

    /**
     * Asking for the offset at the item count walks every position, so the cache gets an entry for
     * every row start.
     */
    protected void updateOffsetCache() {
        int totalItemCount = getAdapterCount();
        offsetCalculator.computeOffsetForPosition(totalItemCount);
    }


    protected void initScrollState() {
        pendingOffsetReset = true;
        pendingAnchor = true;
        reverseLayout = ((AllTabFragment) ((FastScroller) host).pageHost).isRecyclerViewReverseLayout();
    }

    /**
     * percentOffset scales the maximum offset. nullHost is compared with 0 and with the last
     * position to choose end jumps. Returns the first position of the target row.
     */
    protected int computeScrollOffset(float percentOffset, int nullHost) {
        if (pendingOffsetReset) {
            int calculatedTargetOffset;
            // While adapter updates are pending, layout positions are stale, so -1 leaves the flag
            // set and the next call measures again.
            if (((AllTabFragment) ((FastScroller) host).pageHost).hasRecyclerViewPendingAdapterUpdates()) {
                calculatedTargetOffset = -1;
            } else {
                int firstVisibleItemPosition = ((AllTabFragment) ((FastScroller) host).pageHost).findFirstVisibleItemPosition();
                RecyclerView.LayoutManager layoutManager = ((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewLayoutManager();
                View firstChild = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (firstChild != null) {
                    int firstChildOffset = offsetCalculator.computeOffsetForPosition(firstVisibleItemPosition);
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
                    if (reverseLayout) {
                        // In reverse layout the offset is measured from the bottom edge: the
                        // child's decorated bottom plus margin, minus list height, plus bottom
                        // padding, added to the row's content offset.
                        calculatedTargetOffset = (layoutManager.getDecoratedBottom(firstChild) + layoutParams.bottomMargin) - ((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewHeight();
                        calculatedTargetOffset = ((((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewPaddingBottom() + calculatedTargetOffset) + firstChildOffset);
                    } else {
                        // Content offset of the row minus the child's top edge (margin included),
                        // plus top padding. Example: row offset 600, top at -40, padding 16 gives
                        // 600 + 40 + 16 = 656.
                        calculatedTargetOffset = firstChildOffset - (layoutManager.getDecoratedTop(firstChild) - layoutParams.topMargin);
                        calculatedTargetOffset += ((AllTabFragment) ((FastScroller) host).pageHost).getRecyclerViewPaddingTop();
                    }
                } else {
                    calculatedTargetOffset = -1;
                }
                logger.debug("d", "computeScrollOffset = %d -- firstPosition = %d", calculatedTargetOffset, firstVisibleItemPosition);
            }
            // Only a real measurement clears the flag.
            if (-1 != calculatedTargetOffset) {
                scrollOffset = calculatedTargetOffset;
                pendingOffsetReset = false;
            }
        }
        int currentScrollOffset = scrollOffset;
        // An unmeasured offset counts as 0 for the delta below.
        if (-1 == currentScrollOffset) {
            currentScrollOffset = 0;
        }
        if (pendingAnchor) {
            int maxScrollOffset;
            if (((AllTabFragment) ((FastScroller) host).pageHost).hasRecyclerViewPendingAdapterUpdates()) {
                maxScrollOffset = -1;
            } else {
                int adapterCount = getAdapterCount();
                // For example, 5000 px of content and a 960 px viewport give a maximum of 4040.
                maxScrollOffset = Math.max(0, offsetCalculator.computeOffsetForPosition(adapterCount) - getViewportExtent());
            }
            if (-1 != maxScrollOffset) {
                this.targetOffset = maxScrollOffset;
                pendingAnchor = false;
            }
        }
        // With a maximum of 4040 and percentOffset 0.5 the target is 2020; an unknown maximum
        // yields 0.
        int newScrollOffset = (int) ((-1 == this.targetOffset ? 0 : this.targetOffset) * percentOffset);
        int scrollPositionTarget = 0;
        boolean isPositionBelowCachedPositions = newScrollOffset <= 0;
        // A target of 0 or less stays at position 0 without searching.
        if (!isPositionBelowCachedPositions) {
            scrollPositionTarget = offsetCalculator.findPositionForOffset(newScrollOffset);
        }
        // move back to the first item of the row
        while (((AllTabFragment) ((FastScroller) host).pageHost).getSpanIndex(scrollPositionTarget) > 0 && scrollPositionTarget > 0) {
            scrollPositionTarget--;
        }
        // Positive means the target lies further down the content than the last known offset.
        int scrollDelta = newScrollOffset - currentScrollOffset;
        int adapterCount = getAdapterCount();
        // Position 0 always jumps straight to the top.
        if (nullHost == 0) {
            ((AllTabFragment) ((FastScroller) host).pageHost).scrollToRecyclerViewPosition(0);
        } else {
            // Last position jumps to the end unless the move is downward by pixels.
            boolean isScrollingToEnd = adapterCount - 1 == nullHost && scrollDelta <= 0;
            if (isScrollingToEnd) {
                ((AllTabFragment) ((FastScroller) host).pageHost).scrollToRecyclerViewPosition(adapterCount - 1);
            } else if (Math.abs(scrollDelta) < getViewportExtent()) {
                // Moves shorter than one viewport scroll by pixels for smooth motion. Reverse
                // layout scrolls the other way, so the delta is negated.
                if (reverseLayout) {
                    scrollDelta = -scrollDelta;
                }
                ((AllTabFragment) ((FastScroller) host).pageHost).scrollRecyclerViewByOffset(0, scrollDelta);
                logger.debug("d", "scrollTo off set = %d", scrollDelta);
            } else {
                // Places the row start above the top edge by the part of the target inside that
                // row. Example: target 2020, row start 1980 gives -40.
                int positionOffset = -(newScrollOffset - offsetCalculator.computeOffsetForPosition(scrollPositionTarget));
                ((AllTabFragment) ((FastScroller) host).pageHost).scrollToPositionWithOffset(scrollPositionTarget, positionOffset);
            }
        }
        // Kept even after a jump, so the next delta is measured from this call's target.
        scrollOffset = newScrollOffset;
        return scrollPositionTarget;
    }
}
