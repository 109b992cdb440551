/*
 * Item decoration that spaces grid items evenly. Leading header items get no spacing, and
 * spanCount must match the grid's current span count.
 */
package app.ui.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends
        RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;
    private int headerCount;

    public ItemSpacingDecoration(int spanCount, int spacing,
                                 int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView,
                               RecyclerView.State state) {
        // Header views, and views with no adapter position, come out negative and get zero
        // offsets.
        int position = recyclerView.getChildAdapterPosition(view) - headerCount;
        if (position >= 0) {
            int column = position % spanCount;
            // Left and right insets make every gap equal spacing. Example: spanCount 3, spacing 30
            // gives (30,10), (20,20) and (10,30), so each gap between items is 10 + 20 = 30.
            outRect.left = spacing - ((column * spacing) / spanCount);
            outRect.right = ((column + 1) * spacing) / spanCount;
            // Only the first row gets top spacing; later rows get it from the bottom spacing of
            // the row above.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
            return;
        }
        outRect.left = 0;
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = 0;
    }

    /**
     * New offsets use this value from the next layout onward.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
