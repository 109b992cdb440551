package com.bridato.syncdrive.android.ui.gui.widget.mosaic;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Places children on a TilePattern; every size and offset is a multiple of columnWidth. The window
 * is firstPosition..lastPosition, firstOffset is the pixel shift added to every tile top, and
 * totalHeight is the window's bottom edge in the same pixels.
 */
public class MosaicLayoutManager extends RecyclerView.LayoutManager {
    private RecyclerView.Adapter adapter;
    private Context context;
    private int lastHeight = 0;
    /**
     * Stays -1 until the first onMeasure pass; onAdapterChanged uses that to hold back the adapter callback.
     */
    private int columnWidth = -1;
    private int firstPosition;
    private int lastPosition;
    private int firstOffset;
    private int totalHeight;
    private boolean needsLayout;
    private int spacing;
    private TilePattern pattern;
    

    public static class LayoutParams extends RecyclerView.LayoutParams {
        /**
         * Set for changed items; the next fillLayout sends the child to removeAndRecycleView, clears the flag, and
         * lays the position out again if it is in the window.
         */
        private boolean pendingChange;

        public boolean getPendingChange() {
            return pendingChange;
        }

        public void setPendingChange(boolean pendingChange) {
            this.pendingChange = pendingChange;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
        
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }
    }

    public interface MosaicAdapter {
        public void onLayoutManagerChanged(MosaicLayoutManager pattern);
    }

    public MosaicLayoutManager(Context context, TilePattern pattern, int spacing) {
        super();

        this.context = context;
        this.pattern = pattern;
        this.spacing = spacing;
    }

    /**
     * With dy == 0 every child passing the flag checks is kept; with a nonzero dy only those
     * passing that direction's edge test stay. Kept children are keyed by getPosition(child) and matched
     * against window positions below.
     */
    private void fillLayout(RecyclerView.Recycler recycler, int anchor, int dy) {
        SparseArray<View> visible = new SparseArray<View>();
        HashSet<View> recycle = new HashSet<View>();

        final int count = getChildCount();
        final int height = getHeight();

        // Categorize each child view
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (!lp.isViewInvalid() && !lp.isItemRemoved() && !lp.isItemChanged() && !lp.getPendingChange()) {
                if (dy < 0) {
                    final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    if ((getDecoratedTop(child) - layoutParams.topMargin) <= height) {
                        visible.put(getPosition(child), child);
                        continue;
                    }
                } else if (dy > 0) {
                    final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    if ((getDecoratedBottom(child) + layoutParams.bottomMargin) >= 0) {
                        visible.put(getPosition(child), child);
                        continue;
                    }
                } else {
                    visible.put(getPosition(child), child);
                    continue;
                }
            }

            recycle.add(child);
            ((LayoutParams) child.getLayoutParams()).setPendingChange(false);
        }

        // Recycle views that are no longer needed
        Iterator<View> detached = recycle.iterator();

        // Handed to removeAndRecycleView only after the counting loop over getChildAt(i) has finished.
        while (detached.hasNext()) {
            View child = detached.next();

            removeAndRecycleView(child, recycler);
        }

        // Lay out the tiles that have no view yet
        for (int i = firstPosition; i <= lastPosition; i++) {
            Tile tile = pattern.getTile(i);
            View child = visible.get(i);

            if (null == child) {
                // Tile.getColumn() is the vertical row and getRow() the horizontal column, because
                // of how Tile stores its arguments.
                final int tileTop = anchor + getRowOffset(i) * columnWidth;
                final int tileLeft = tile.getRow() * columnWidth;
                child = recycler.getViewForPosition(i);

                // Measure layout
                addView(child);
                measureChildWithMargins(child, 0, 0);

                final int tileBottom = tileTop + tile.getColumnSpan() * columnWidth;
                final int tileRight =  tileLeft + tile.getRowSpan() * columnWidth;
                final LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                // Half the spacing is inset on each side. With columnWidth 100, spacing 8, zero
                // margins and a tile at getRow() 1 spanning 2: left 100, right 300, laid out
                // 104..296, width 192.
                layoutParams.width = tileRight - tileLeft - layoutParams.leftMargin - layoutParams.rightMargin - spacing;
                layoutParams.height = tileBottom - tileTop - layoutParams.topMargin - layoutParams.bottomMargin - spacing;
                layoutDecorated(child, tileLeft + layoutParams.leftMargin + (spacing >> 1), tileTop + layoutParams.topMargin + (spacing >> 1), tileRight - layoutParams.rightMargin - (spacing >> 1), tileBottom - layoutParams.bottomMargin - (spacing >> 1));
            } else {
                // Removing the key leaves in visible only kept children whose positions fell
                // outside the window; the last loop passes them to removeAndRecycleView.
                visible.remove(i);
            }
        }

        // Recycle remaining views
        for (int i = 0; i < visible.size(); i++) {
            final View child = visible.valueAt(i);

            removeAndRecycleView(child, recycler);
        }
    }

    /**
     * Pattern row of the tile plus rowCount rows for each full repeat before it. With 6 tiles and
     * rowCount 3, position 14 is in repeat 2 and gets 6 plus tile 2's row.
     */
    private int getRowOffset(int position) {
        // Get offset within the pattern
        int offset = pattern.getTile(position).getColumn();

        // Add the rows of all preceding pattern repeats
        offset += pattern.getRowCount() * (position / pattern.getTileCount());

        return offset;
    }

    /**
     * Pixel height from the first position's row to the lowest tile bottom in the range. First row
     * 4, a tile at row 5 spanning 2, columnWidth 100: (5 - 4 + 2) * 100 = 300. An empty range
     * gives 0.
     */
    private int getSpanHeight(int firstPosition, int lastPosition) {
        int firstRow = getRowOffset(firstPosition);
        int spanHeight = 0;

        for (int i = firstPosition; i <= lastPosition; i++) {
            int row = getRowOffset(i);
            Tile tile = pattern.getTile(i);

            spanHeight = Math.max(spanHeight, (row - firstRow + tile.getColumnSpan()) * columnWidth);
        }

        return spanHeight;
    }

    /**
     * height is the anchor offset, not a size. Returns (earliest position counted, first position
     * whose rect meets the one built from getWidth() and getHeight()).
     */
    private Pair<Integer, Integer> findStartAnchor(int position, int height) {
        Rect viewable = new Rect(0, 0, getWidth(), getHeight());

        // The backward search stops at position 0 without testing it.
        while (position > 0) {
            Rect tile = getItemRect(position, height);

            if (Rect.intersects(viewable, tile)) {
                break;
            }

            position--;
        }

        int lastPosition = position;

        // Make sure we fill at least one screen worth
        int area = getHeight() * getWidth();
        int lastVisible = position;

        // Steps backward until the covered area reaches the rect's area or position drops below 0.
        while (position >= 0 && area > 0) {
            Rect tile = getItemRect(position, height);

            // intersect() shrinks tile to the overlap, so only the on-screen part is counted.
            if (tile.intersect(viewable)) {
                area-= (tile.width() * tile.height());

                lastVisible = position;
            }

            position--;
        }

        return new Pair<>(lastVisible, lastPosition);
    }

    /**
     * Returns (first position meeting the view rect, last position of the window). The forward
     * walk never passes getItemCount() - 1.
     */
    private Pair<Integer, Integer> findEndAnchor(int position, int anchor) {
        Rect viewable = new Rect(0, 0, getWidth(), getHeight());

        while ((position + 1) < getItemCount()) {
            Rect tile = getItemRect(position, anchor);

            if (Rect.intersects(viewable, tile)) {
                break;
            }

            position++;
        }

        int firstPosition = position;

        // Continue until it no longer fits within the same row
        int row = getRowOffset(position);
        int height = row + pattern.getTile(position).getColumnSpan();
        int lastPosition = position;

        // Positions keep joining while they meet the view rect or start within the row band of the
        // first tile; the first doing neither ends the window.
        while ((lastPosition + 1) < getItemCount()) {
            Rect tile = getItemRect(lastPosition + 1, anchor);

            if (!Rect.intersects(viewable, tile) && getRowOffset(lastPosition + 1) >= height) {
                break;
            }

            lastPosition++;
        }

        return new Pair<>(firstPosition, lastPosition);
    }

    private void updateAnchor() {
        int span = getSpanHeight(0, getItemCount() - 1);
        int height = getHeight();

        // No scrolling, trim the anchor
        if (span < height) {
            firstPosition = 0;
            lastPosition = getItemCount() - 1;
            firstOffset = 0;
            totalHeight = getItemRect(firstPosition, 0).top + getSpanHeight(firstPosition, lastPosition);
        } else {
            // Anchor layout at the first row
            final int offset = -getRowOffset(firstPosition) * columnWidth;
            int pendingOffset = offset;

            // Loop through from first to last position to end at visible
            do {
                final Pair<Integer, Integer> start = findStartAnchor(firstPosition, pendingOffset);
                final Pair<Integer, Integer> end = findEndAnchor(start.first, pendingOffset);

                firstOffset = pendingOffset;
                firstPosition = start.first;
                lastPosition = end.second;
                totalHeight = getItemRect(firstPosition, firstOffset).top + getSpanHeight(firstPosition, lastPosition);

                // If the window bottom falls short of getHeight(), the anchor moves down by the gap and
                // the search repeats; getHeight() 1000 and totalHeight 800 shift it by 200.
                pendingOffset += (height - totalHeight);
            } while (totalHeight < height);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recycler) {
        if (getItemCount() > 0) {
            // lastPosition beyond getItemCount() - 1 means the window points past getItemCount() - 1 and is rebuilt to
            // end there.
            int lastVisible = Math.min(lastPosition, getItemCount() - 1);

            if (lastVisible < lastPosition) {
                int firstIndex = 0;
                int lastIndex = lastVisible;
                int height = getSpanHeight(firstIndex, lastIndex) + firstOffset;
                int totalSize = getHeight();
                int top = 0;

                // Split layout
                if ((height - firstOffset) > totalSize) {
                    // top reduces to getHeight() minus the span height, pinning the last item's bottom to
                    // the bottom edge: span 2500 and getHeight() 1000 give -1500.
                    top = firstOffset + (totalSize - height);

                    final Pair<Integer, Integer> start = findStartAnchor(lastIndex, top);

                    firstIndex = start.first;
                    lastIndex = start.second;
                    height = top + getSpanHeight(firstIndex, lastIndex);
                } else {
                    top = 0;
                    height = getSpanHeight(firstIndex, lastIndex);
                }

                firstPosition = firstIndex;
                lastPosition = lastIndex;
                firstOffset = top;
                totalHeight = height;
            } else {
                // Loop through from first to last position to end at visible
                final Pair<Integer, Integer> end = findEndAnchor(firstPosition, firstOffset);

                firstPosition = end.first;
                lastPosition = end.second;
                // Measured from position 0, so the first pattern row is taken to sit at
                // firstOffset.
                totalHeight = firstOffset + getSpanHeight(0, lastPosition);
            }
        } else {
            firstPosition = 0;
            lastPosition = 0;
            firstOffset = 0;
            totalHeight = 0;
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            View child = findViewByPosition(positionStart + i);

            // Positions for which findViewByPosition() returns null are skipped.
            if (null != child) {
                ((LayoutParams) child.getLayoutParams()).setPendingChange(true);
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
        } else {
            // With getChildCount() at 0 the window is built from scratch at offset 0; totalHeight is the
            // bottom of lastPosition's tile, e.g. row 2 spanning 2 at columnWidth 150 gives 600.
            if (getChildCount() == 0) {
                // First time layout:
                firstOffset = 0;

                Pair<Integer, Integer> pair = findEndAnchor(0, 0);

                firstPosition = pair.first;
                lastPosition = pair.second;

                Tile lastTile = pattern.getTile(lastPosition);

                firstOffset = 0;
                totalHeight = (getRowOffset(lastPosition) + lastTile.getColumnSpan()) * columnWidth;
            } else if (firstPosition >= getItemCount()) {
                firstPosition = 0;
                firstOffset = 0;
            }

            // Needs to re-anchor
            if (lastHeight != getHeight()) {
                needsLayout = true;
            }

            lastHeight = getHeight();

            // Do layout for items
            if (needsLayout) {
                updateAnchor();
                removeAndRecycleAllViews(recycler);

                needsLayout = false;
            }

            detachAndScrapAttachedViews(recycler);
            fillLayout(recycler, firstOffset, 0);
        }
    }

    /**
     * columnWidth is stored before onLayoutManagerChanged runs, so getItemRect called from the
     * adapter already uses the new width. A changed width forces a full re-layout.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Integer division; a columnCount of 0 throws ArithmeticException. Width 1080 over 3
        // columns gives 360.
        int columnWidth = View.MeasureSpec.getSize(widthSpec) / pattern.getColumnCount();

        if (pattern.getRepeating()) {
            // One column per tile in a single strip, with height fixed at maxSpan columns.
            if (pattern.getOverflow()) {
                columnWidth = View.MeasureSpec.getSize(widthSpec) / pattern.getTileCount();
                heightSpec = View.MeasureSpec.makeMeasureSpec(pattern.getMaxSpan() * columnWidth, View.MeasureSpec.EXACTLY);
            } else {
                if (getItemCount() > 0) {
                    // One row when getItemCount() fits in columnCount, else tileCount / columnCount rows; 6
                    // tiles over 3 columns at 360 give 720.
                    heightSpec = View.MeasureSpec.makeMeasureSpec(((getItemCount() <= pattern.getColumnCount()) ? 1 : pattern.getTileCount() / pattern.getColumnCount()) * columnWidth, View.MeasureSpec.EXACTLY);
                } else {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
                }
            }
        }

        // Re-layout all children ?
        needsLayout|= (this.columnWidth != columnWidth);

        // Does the adapter need to be told about the pending re-layout ?
        boolean change = (needsLayout && (adapter instanceof MosaicAdapter));

        // Column width
        this.columnWidth = columnWidth;

        // Let the adapter react to the new layout
        if (change) {
            ((MosaicAdapter) adapter).onLayoutManagerChanged(this);
        }

        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < getItemCount()) {
            // Reset first position
            firstPosition = position;

            // Calculate offset
            updateAnchor();
            requestLayout();
        }
    }

    /**
     * Returns -scrolled, which equals dy unless clamped at either end.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = 0;
        // Shadows the field: it only decides whether fillLayout runs below and never clears a
        // pending re-layout.
        boolean needsLayout = false;

        // Only scroll once laid out and when the items do not all fit on screen
        if (!this.needsLayout && !(firstPosition == 0 && lastPosition == (getItemCount() - 1) && (totalHeight - firstOffset) <= getHeight())) {
            scrolled = -dy;

            int newFirstPosition = firstPosition;
            int newLastPosition = lastPosition;
            int newFirstOffset;
            int newTotalHeight;

            // Scroll down
            if (dy > 0) {
                int previousFirstPosition = newFirstPosition;
                int previousLastPosition = newLastPosition;
                int offset = firstOffset - dy;

                // Re-calculate new last position
                final Pair<Integer, Integer> pair = findEndAnchor(firstPosition, offset);

                newFirstPosition = pair.first;
                newLastPosition = pair.second;

                // Calculate total height
                int visibleHeight =  getItemRect(newFirstPosition, offset).top + getSpanHeight(newFirstPosition, newLastPosition);

                // Reached end of list
                if (visibleHeight < getHeight()) {
                    // Clamps at the end: getHeight() 1000, dy 300 and visibleHeight 900 give scrolled
                    // -200, so 200 is returned.
                    scrolled += (getHeight() - visibleHeight);
                    offset += (getHeight() - visibleHeight);

                    // Re-calculate new last position
                    final Pair<Integer, Integer> end = findEndAnchor(firstPosition, offset);

                    newFirstPosition = end.first;
                    newLastPosition = end.second;

                    visibleHeight += (getHeight() - visibleHeight);
                }

                if (newFirstPosition != previousFirstPosition || newLastPosition != previousLastPosition) {
                    needsLayout = true;
                }

                newFirstOffset = offset;
                newTotalHeight = visibleHeight;
            } else {
                int previousLastPosition = newLastPosition;
                // With firstOffset -120 and dy -300, offset becomes 180; being above 0 it is
                // clamped to 0 below and -120 is returned.
                int offset = firstOffset - dy;

                // Re-calculate new first position
                final Pair<Integer, Integer> pair = findStartAnchor(newLastPosition, offset);

                newFirstPosition = pair.first;
                newLastPosition = pair.second;

                // Calculate sliding height
                int visibleHeight = getItemRect(newFirstPosition, offset).top + getSpanHeight(newFirstPosition, newLastPosition);

                // Reached top of list
                if (offset > 0) {
                    // Offset from middle of pattern
                    offset = 0;

                    // Calculate search position
                    final Pair<Integer, Integer> end = findEndAnchor(newFirstPosition, offset);

                    newFirstPosition = end.first;
                    newLastPosition = end.second;

                    // Calculate total height
                    visibleHeight = getItemRect(newFirstPosition, offset).top + getSpanHeight(newFirstPosition, newLastPosition);

                    // Overscrolled ?
                    scrolled = -firstOffset;
                }

                if (newFirstPosition != previousLastPosition || newLastPosition != previousLastPosition) {
                    needsLayout = true;
                }

                newFirstOffset = offset;
                newTotalHeight = visibleHeight;
            }

            firstPosition = newFirstPosition;
            lastPosition = newLastPosition;
            firstOffset = newFirstOffset;
            totalHeight = newTotalHeight;
        }

        // Scroll view
        offsetChildrenVertical(scrolled);

        // Fill in new views
        if (needsLayout) {
            // dy picks the edge test fillLayout applies to kept children.
            fillLayout(recycler, firstOffset, dy);
        }

        return -scrolled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // No animation: the y from computeScrollVectorForPosition(position), the target tile's current top, goes straight to
        // scrollBy. A tile at 600 is scrolled by 600.
        MosaicSmoothScroller scroller = new MosaicSmoothScroller(context);

        recyclerView.scrollBy(0, (int) scroller.computeScrollVectorForPosition(position).y);
    }

    /**
     * widthUsed and heightUsed are ignored; the child gets the exact tile size less spacing and
     * margins, matching fillLayout. One column of 360 with spacing 8 and no margins measures 352.
     */
    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        int position = getPosition(child);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        Tile tile = pattern.getTile(position);
        int width = View.MeasureSpec.makeMeasureSpec(tile.getRowSpan() * columnWidth - spacing - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(tile.getColumnSpan() * columnWidth - spacing - layoutParams.topMargin - layoutParams.bottomMargin, View.MeasureSpec.EXACTLY);

        child.measure(width, height);
    }

    /**
     * reload() always returns true, so every configuration change forces a re-layout with a
     * freshly parsed pattern.
     */
    public void onConfigChanged(Configuration base) {
        needsLayout|= pattern.reload();
        requestLayout();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter old, RecyclerView.Adapter adapter) {
        removeAllViews();

        // Before the first measure columnWidth is -1, so the callback waits for onMeasure, whose first
        // width change triggers it.
        if (this.adapter != adapter) {
            // Save new adapter
            this.adapter = adapter;

            // Update adapter
            if (columnWidth > 0 && (adapter instanceof MosaicAdapter)) {
                ((MosaicAdapter) adapter).onLayoutManagerChanged(this);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Pixel rect of a tile with anchor added to the vertical edges. columnWidth 100, getRow() 1,
     * rowSpan 1, row offset 3, columnSpan 2, anchor -50 give (100, 250, 200, 450).
     */
    public Rect getItemRect(int position, int anchor) {
        Tile tile = pattern.getTile(position);
        int tileOffset = getRowOffset(position);

        return new Rect(tile.getRow() * columnWidth, tileOffset* columnWidth + anchor, (tile.getRow() + tile.getRowSpan()) * columnWidth, (tileOffset + tile.getColumnSpan()) * columnWidth + anchor);
    }

    /**
     * fillLayout casts every child's params to LayoutParams, so children must get them from these
     * three factories. Defaults are one column square; before the first measure that is -1, the
     * value of MATCH_PARENT.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(columnWidth, columnWidth);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        LayoutParams layoutParams = new LayoutParams(new RecyclerView.LayoutParams(context, attrs));

        layoutParams.width = columnWidth;
        layoutParams.height = columnWidth;

        return layoutParams;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        LayoutParams lp = new LayoutParams(layoutParams);

        lp.width = columnWidth;
        lp.height = columnWidth;

        return lp;
    }

    private class MosaicSmoothScroller extends LinearSmoothScroller {
        MosaicSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Top of the target tile at the current firstOffset; x is always 0.
         */
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            Rect tile = getItemRect(targetPosition, firstOffset);

            return new PointF(0, tile.top);
        }
    }
}
