/*
 * Picks the section header the sticky header should show, based on the first visible item and the
 * scroll direction, and returns a title only when that section changes.
 */
package app.stickyheader;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridato.syncdrive.android.ui.adapters.SectionedGridAdapter;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.logging.Logger;

public class StickyHeaderTracker implements StickyHeaderSource {

    private StickyHeaderController controller;
    /**
     * Starts at -1 so that the first non-negative position always yields a title.
     */
    int lastPosition = -1;
    int currentPosition = 0;
    AllSectionLayoutManager layoutManager;
    SectionedGridAdapter adapter;
    private Logger logger;

    /*package*/ StickyHeaderTracker(Logger logger, StickyHeaderController arg) {
        this.logger = logger;
        controller = arg;
        // The adapter and layout manager are captured once here; if either was not of the
        // sectioned type at that moment, every later call returns null.
        layoutManager = controller.getLayoutManager();
        adapter = controller.getAdapter();
    }

    public String getHeaderTitle() {
        final LinearLayoutManager manager = layoutManager;
        if (manager == null || adapter == null) {
            return null;
        }
        final int firstVisible = manager.findFirstVisibleItemPosition();
        // While scrolling down, the section changes only when a header reaches the top; otherwise,
        // including when there is no movement, the start of the section holding the first visible
        // item is looked up.
        if (controller.isScrollingDown()) {
            currentPosition = adapter.isSectionHeader(firstVisible) ?
                    firstVisible : currentPosition;
        } else {
            currentPosition = adapter.findSectionStart(firstVisible);
        }
        // Example: with lastPosition 5 and a header at 12, the title of 12 is returned; a
        // following call that lands on 12 again returns null and leaves the header unchanged.
        if (currentPosition >= 0 && currentPosition != lastPosition) {
            lastPosition = currentPosition;
            logger.d("d.e.c.a.a.u.b", "fetchStickyHeader - sectionedPosition : %d ",
                    currentPosition);
            final CharSequence title = adapter.getSectionTitle(currentPosition);
            logger.d("d.e.c.a.a.u.b", "title: %s ", title);
            if (title != null) {
                return title.toString();
            }
        }
        return null;
    }
}
