/*
 * Adapts RecyclerView scroll callbacks to an AbsListView.OnScrollListener, always passing null as
 * the AbsListView. Scroll states 0, 1 and 2 (idle, dragging or touch scroll, settling or fling in
 * both APIs) are passed through, and any other state becomes Integer.MIN_VALUE. onScrolled reads
 * the first visible position, visible count and total from a LinearLayoutManager or
 * MosaicLayoutManager. It forwards them only when at least one of the three has changed since the
 * last forward.
 */
package app.ui.scroll;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;

public final class RecyclerScrollListener extends
        RecyclerView.OnScrollListener {

    /**
     * Last forwarded values; starting at -1 makes the first onScrolled call forward.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int lastTotalItems;
    private final AbsListView.OnScrollListener scrollListener;

    public RecyclerScrollListener(AbsListView.OnScrollListener listener) {
        firstVisibleItem = -1;
        visibleItemCount = -1;
        lastTotalItems = -1;
        this.scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView v, int scrollState) {
        int finalState = Integer.MIN_VALUE;
        switch (scrollState) {
            case 0:
                finalState = 0;
                break;

            case 1:
                finalState = 1;
                break;

            case 2:
                finalState = 2;
                break;
        }
        scrollListener.onScrollStateChanged(null, finalState);
    }

    @Override
    public void onScrolled(RecyclerView v, int dx, int dy) {
        // Without a listener, scroll positions are neither computed nor cached.
        if (scrollListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = v.getLayoutManager();
        // Any other layout manager reports zeros.
        int firstVisibleItem = 0;
        int visibleItemCount = 0;
        int totalItemCount = 0;
        if (layoutManager instanceof LinearLayoutManager ) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // This counts both end positions, so 10 and 14 give 5.
            visibleItemCount = Math.abs(firstVisibleItem - linearLayoutManager.findLastVisibleItemPosition()) + 1;
            totalItemCount = v.getAdapter().getItemCount();
        }

        else if (layoutManager instanceof MosaicLayoutManager) {
            MosaicLayoutManager staggeredGridLayoutManager = (MosaicLayoutManager) layoutManager;
            firstVisibleItem = staggeredGridLayoutManager.getFirstPosition();
            // Same count as the linear case, taken from the mosaic layout's first and last
            // positions.
            visibleItemCount = Math.abs(firstVisibleItem - staggeredGridLayoutManager.getLastPosition()) + 1;
            totalItemCount = v.getAdapter().getItemCount();
        }
        // Repeated callbacks with unchanged values are not forwarded, so the listener sees only
        // changes.
        if (!(firstVisibleItem == this.firstVisibleItem && visibleItemCount == this.visibleItemCount && totalItemCount == lastTotalItems)) {
            scrollListener.onScroll(null, firstVisibleItem, visibleItemCount, totalItemCount);
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            lastTotalItems = totalItemCount;
        }
    }
}
