/*
 * Turns gesture-detector callbacks into item click and long-click events for the RecyclerView of a
 * RecyclerViewClickHelper. It reads the helper's listeners, detector and view straight from its
 * package-private fields, so it sees whatever the helper holds when the gesture fires. For a tap
 * or long press it finds the child view under the touch point, maps it to an adapter position and
 * item id, and passes these to the matching listener.
 */
package app.ui.recycler;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerViewClickHelper clickHelper;

    ClickGestureListener(RecyclerViewClickHelper clickHelper) {
        super();
        this.clickHelper = clickHelper;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        RecyclerViewClickHelper.log(clickHelper, "GestureDetector.SimpleOnGestureListener.onLongPress");
        super.onLongPress(e);
        RecyclerViewClickHelper.log(clickHelper, "onItemLongClickListener:%s, gestureDetector:%s",
                clickHelper.itemLongClickListener, clickHelper.gestureDetector);
        // Both listener and detector must be set; the helper nulls its detector when it detaches
        // from a view, so gestures after that are ignored.
        if (null != clickHelper.itemLongClickListener && null != clickHelper.gestureDetector) {
            final View view = clickHelper.recyclerView.findChildViewUnder(e.getX(), e.getY());
            RecyclerViewClickHelper.log(clickHelper, "view:%s", view);
            if (null != view) {
                final int position = clickHelper.recyclerView.getChildAdapterPosition(view);
                RecyclerViewClickHelper.log(clickHelper, "position:%d", position);
                // -1 is RecyclerView.NO_POSITION, which the view returns for a child with no
                // adapter position; such items get no callback.
                if (-1 != position) {
                    final long itemId = clickHelper.recyclerView.getChildItemId(view);
                    clickHelper.itemLongClickListener.onItemLongClick(clickHelper.recyclerView, view, position, itemId);
                }
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        RecyclerViewClickHelper.log(clickHelper, "GestureDetector.SimpleOnGestureListener.onSingleTapUp");
        if (null != clickHelper.itemClickListener && null != clickHelper.gestureDetector) {
            final View view = clickHelper.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (null != view) {
                final int position = clickHelper.recyclerView.getChildAdapterPosition(view);
                if (-1 != position) {
                    final long itemId = clickHelper.recyclerView.getChildItemId(view);
                    clickHelper.itemClickListener.onItemClick(clickHelper.recyclerView, view, position, itemId);
                    // True reports the tap as consumed; every path where no item listener ran
                    // falls through to false.
                    return true;
                }
            }
        }
        return false;
    }
}
