/*
 * Converts between adapter positions and pixel offsets for a grid. Each item takes its span size,
 * and a row wraps once the spans would exceed the span count. A row's extent is the largest
 * getChildExtent among its items. offsetCache maps row-start positions to the summed extents of
 * all earlier rows. computeOffsetForPosition adds entries as it walks positions, while
 * findPositionForOffset only reads them. Both binary-search the cache, which relies on
 * SparseIntArray keeping keys sorted and on offsets growing with keys.
 */
package app.fastscroll;

import android.util.SparseIntArray;

import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.minonia.android.logging.Logger;

public class SectionOffsetCalculator {

    protected Logger logger;
    LayoutHost host;

    /**
     * Row-start position to pixel offset of that row; filled only by computeOffsetForPosition.
     */
    protected SparseIntArray offsetCache;

    public SectionOffsetCalculator(LayoutHost host, Logger log) {
        offsetCache = new SparseIntArray();
        this.host = host;
        logger = log;
    }

    /**
     * Per-item extent used for row extents; 0 when there is no page host.
     */
    public int getChildExtent(int position) {
        if (((FastScroller) host).pageHost != null) {
            return ((AllTabFragment) ((FastScroller) host).pageHost).getItemWidthAt(position);
        }
        return 0;
    }

    /**
     * Span size of the item; 0 when there is no page host.
     */
    public int getItemExtent(int position) {
        if (((FastScroller) host).pageHost != null) {
            return ((AllTabFragment) ((FastScroller) host).pageHost).getSpanSize(position);
        }
        return 0;
    }

    /**
     * The argument is a pixel offset, as computeScrollOffset passes it. Returns the position
     * reached by walking rows, then items, from the nearest cached row.
     */
    protected int findPositionForOffset(int targetPercentage) {
        int offset = targetPercentage;
        int sectionCount = ((FastScroller) host).getSectionCount();
        int section;
        if (offsetCache.size() > 0) {
            int high = offsetCache.size() - 1;
            int low = 0;
            // binary search for the last cached row whose offset does not exceed the target
            while (low < high) {
                // Rounding middle up makes low = middle always advance; for low 2 and high 3,
                // middle is 3.
                int middle = ((low + high) + 1) >>> 1;
                if (offsetCache.valueAt(middle) <= offset) {
                    low = middle;
                } else {
                    high = middle - 1;
                }
            }
            section = offsetCache.keyAt(low);
            // The first cached offset is already past the target, so the walk starts from position
            // 0 with the full offset.
            if (offsetCache.valueAt(low) > offset) {
                section = -1;
            }
            if (-1 != section) {
                // What remains is measured from the cached row's start.
                offset -= offsetCache.get(section);
            } else {
                section = 0;
            }
        } else {
            section = 0;
        }
        // An exact hit on a cached row start returns that row.
        boolean isPositionBelowCachedPositions = offset == 0;
        if (isPositionBelowCachedPositions) {
            return section;
        }
        // Span count: a row holds at most this many spans.
        int viewportExtent = ((AllTabFragment) ((FastScroller) host).pageHost).getSpanCount();
        int targetSection = section;
        int runningViewportExtent = 0;
        int outMaxRow = 0;
        for (; section < sectionCount; section++) {
            int itemExtent = getItemExtent(section);
            runningViewportExtent += itemExtent;
            // This item does not fit, so the previous row ended before it. If the offset ends
            // inside that row, stop; otherwise this item starts the next row.
            if (runningViewportExtent > viewportExtent) {
                int remainingOffset = offset - outMaxRow;
                if (remainingOffset < 0) {
                    runningViewportExtent -= itemExtent;
                    break;
                }
                targetSection = section;
                outMaxRow = 0;
                runningViewportExtent = itemExtent;
                offset = remainingOffset;
            }
            outMaxRow = Math.max(outMaxRow, getChildExtent(section));
            // Row filled exactly. Move to the next position unless the offset ends inside this
            // row.
            if (isAtLimit(runningViewportExtent, viewportExtent)) {
                int remainingOffset = offset - outMaxRow;
                if (remainingOffset < 0) {
                    break;
                }
                targetSection = section + 1;
                runningViewportExtent = 0;
                outMaxRow = 0;
                offset = remainingOffset;
            }
        }
        // The leftover offset lies inside targetSection's row. Each item uses up its span share of
        // the row extent. For 300 px and three span-1 items, offset 250 goes to 150, 50 and then
        // -50, giving the third item. With runningViewportExtent 0 the share stays 0 and the loop
        // runs to the last position.
        if (offset > 0) {
            float percentScrollItemExtent = 0.0f;
            int lastSection = targetSection;
            while (offset >= 0 && targetSection < sectionCount) {
                int childExtent = getItemExtent(targetSection);
                if (runningViewportExtent > 0) {
                    percentScrollItemExtent = (float) childExtent / runningViewportExtent;
                }
                offset = (int) (offset - outMaxRow * percentScrollItemExtent);
                lastSection = targetSection++;
            }
            targetSection = lastSection;
        }
        return targetSection;
    }

    /**
     * Returns the offset of the target's row. For a target in mid-row, it returns a value
     * interpolated by spans. Positions 0 and below give 0.
     */
    protected int computeOffsetForPosition(int scrollTargetIndex) {
        if (scrollTargetIndex <= 0) {
            return 0;
        }
        int adapterCount = ((FastScroller) host).getSectionCount();
        int viewportExtent = ((AllTabFragment) ((FastScroller) host).pageHost).getSpanCount();
        int scrollTargetItemExtent = getItemExtent(scrollTargetIndex);
        int childIndex;
        int groupScrollOffset;
        if (offsetCache.size() > 0) {
            int high = offsetCache.size() - 1;
            int low = 0;
            // binary search for the last cached position not after the target
            while (low < high) {
                int middle = ((low + high) + 1) >>> 1;
                if (offsetCache.keyAt(middle) <= scrollTargetIndex) {
                    low = middle;
                } else {
                    high = middle - 1;
                }
            }
            // Nearest cached row start at or before the target, or -1 when the first key is
            // already past it.
            childIndex = offsetCache.keyAt(low);
            if (childIndex > scrollTargetIndex) {
                childIndex = -1;
            }
            if (-1 != childIndex) {
                groupScrollOffset = offsetCache.get(childIndex);
            } else {
                childIndex = 0;
                groupScrollOffset = 0;
            }
        } else {
            childIndex = 0;
            groupScrollOffset = 0;
        }
        // The target itself is a cached row start.
        if (isAtLimit(childIndex, scrollTargetIndex)) {
            return groupScrollOffset;
        }
        int groupExtent = 0;
        int maxChildExtent = 0;
        // Walks from the cached row start to the target, caching each new row start it passes.
        for (; childIndex < scrollTargetIndex; childIndex++) {
            int childGroupExtent = getItemExtent(childIndex);
            int runningExtent = groupExtent + childGroupExtent;
            // The item overflows the row, so it starts a new row whose offset adds the finished
            // row's extent. childGroupExtent stays the item's own span, which seeds the new row.
            if (runningExtent > viewportExtent) {
                groupScrollOffset += maxChildExtent;
                offsetCache.put(childIndex, groupScrollOffset);
                maxChildExtent = 0;
            } else {
                childGroupExtent = runningExtent;
            }
            maxChildExtent = Math.max(maxChildExtent, getChildExtent(childIndex));
            // Row filled exactly, so the next position starts a row. An
            // ArrayIndexOutOfBoundsException from put is logged and the walk goes on.
            if (isAtLimit(childGroupExtent, viewportExtent)) {
                groupScrollOffset += maxChildExtent;
                try {
                    offsetCache.put(childIndex + 1, groupScrollOffset);
                } catch (ArrayIndexOutOfBoundsException e) {
                    logger.error("b", "ArrayIndexOutOfBoundsException occurred in getScrollOffsetByPosition()", e, new Object[0]);
                }
                groupExtent = 0;
                maxChildExtent = 0;
            } else {
                groupExtent = childGroupExtent;
            }
        }
        // The target does not fit in the current row, so it starts one and is cached.
        if (scrollTargetItemExtent + groupExtent > viewportExtent) {
            groupScrollOffset += maxChildExtent;
            offsetCache.put(scrollTargetIndex, groupScrollOffset);
        } else if (groupExtent != 0) {
            int rowExtent;
            for (rowExtent = groupExtent; scrollTargetIndex < adapterCount && getItemExtent(scrollTargetIndex) + rowExtent <= viewportExtent; rowExtent += getItemExtent(scrollTargetIndex), scrollTargetIndex++) {
                maxChildExtent = Math.max(maxChildExtent, getChildExtent(scrollTargetIndex));
            }
            groupScrollOffset = (int) (maxChildExtent * ((float) groupExtent / rowExtent) + groupScrollOffset);
        }
        return groupScrollOffset;
    }

    /**
     * Plain equality; for a row this means the spans add up exactly to the span count.
     */
    private static boolean isAtLimit(int value, int viewportValue) {
        return value == viewportValue;
    }
}
