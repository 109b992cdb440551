/*
 * Keeps a sticky header title in step with the section at the top of a sectioned RecyclerView.
 * Each vertical scroll, and each call from FastScroller, asks the StickyHeaderTracker for a title.
 * The tracker reads the scroll direction back from this controller through isScrollingDown. The
 * header starts hidden, and the host is updated only when the tracker returns a new title.
 */
package app.stickyheader;

import androidx.recyclerview.widget.RecyclerView;

import d.e.c.a.a.l.marker.DataMarker;
import com.bridato.syncdrive.android.ui.adapters.SectionedGridAdapter;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.logging.Logger;

public class StickyHeaderController extends RecyclerView.OnScrollListener {

    StickyHeaderSource tracker;
    private DataMarker pageHost;
    private HeaderHost host;
    /**
     * Holds the last dy seen, including 0, so a scroll event with no vertical movement makes
     * isScrollingDown false.
     */
    private int lastDy;

    public StickyHeaderController(DataMarker pageHost, Logger logger, HeaderHost host) {
        this.host = host;
        this.pageHost = pageHost;
        ((AllTabFragment)host).hideStickyHeader();
        // Must come after pageHost is assigned, because the tracker's constructor reads the
        // adapter and the layout manager through this controller, and both go through pageHost.
        tracker = new StickyHeaderTracker(logger, this);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView,
                           final int dx, final int dy) {
        lastDy = dy;
        if (dy != 0) {
            updateHeaderTitle();
        }
    }

    public void release() {
        pageHost = null;
        host = null;
        tracker = null;
    }

    /**
     * Returns null when the adapter is not a SectionedGridAdapter, and the tracker then reports no
     * title.
     */
    public SectionedGridAdapter getAdapter() {
        RecyclerView.Adapter adapter =
                ((AllTabFragment) pageHost).getRecyclerViewAdapter();
        if (adapter instanceof SectionedGridAdapter) {
            return (SectionedGridAdapter) adapter;
        } else {
            return null;
        }
    }

    public AllSectionLayoutManager getLayoutManager() {
        final RecyclerView.LayoutManager layoutManager =
                ((AllTabFragment) pageHost).getRecyclerViewLayoutManager();
        if (layoutManager instanceof AllSectionLayoutManager) {
            return (AllSectionLayoutManager) layoutManager;
        } else {
            return null;
        }
    }

    public boolean isScrollingDown() {
        return lastDy > 0;
    }

    /**
     * Once scrolling has settled, the header shows the section now at the top.
     */
    public void onScrollFinished() {
        updateHeaderTitle();
    }

    public void updateHeaderTitle() {
        final String title = ((StickyHeaderTracker) tracker).getHeaderTitle();
        if (title != null) {
            ((AllTabFragment) host).updateStickyHeader(title);
        }
    }
}
