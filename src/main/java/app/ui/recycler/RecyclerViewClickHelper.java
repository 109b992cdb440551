/*
 * Adds click, long-click and drag-to-select handling to one RecyclerView at a time.
 * setRecyclerView builds a gesture detector around a ClickGestureListener, wraps it in a
 * DragSelectTouchListener that feeds it every intercepted event, registers that listener on the
 * view and tags the view with this helper. Drag selection stays off until startDragSelection
 * supplies the start position; the touch listener then reports each changed range through an
 * AutoSelectListener that forwards it to the DragSelectionListener. Listener fields are read when
 * events arrive, so they can be replaced at any time.
 */
package app.ui.recycler;

import android.view.GestureDetector;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.android.logging.Logger;

import com.tracfone.simple.cloud.R;

public class RecyclerViewClickHelper {

    Logger logger;
    //    Used by setItemClickListener(OnItemClickListener), setItemLongClickListener(OnItemLongClickListener) and setDragSelectionListener(DragSelectionListener)
    OnItemClickListener						itemClickListener;
    OnItemLongClickListener					itemLongClickListener;
    DragSelectionListener					dragSelectionListener;

    androidx.core.view.GestureDetectorCompat	gestureDetector;
    DragSelectTouchListener touchListener;

    /**
     * Created once with the helper and reused for every view it attaches to; it reads this
     * helper's fields at event time.
     */
    private final GestureDetector.OnGestureListener	gestureListener = new ClickGestureListener(this);

    RecyclerView recyclerView;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView parent, View view, int position, long id);
    }

    /**
     * Static so ClickGestureListener can log through the helper's current logger; nothing is
     * logged while the logger is null.
     */
    static void log(RecyclerViewClickHelper clickHelper, String format, Object... args) {
        if (null != clickHelper.logger) {
            clickHelper.logger.debug("c", format, args);
        }
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setDragSelectionListener(DragSelectionListener listener) {
        dragSelectionListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        final Object[] args = new Object[2];
        args[0] = this.recyclerView;
        args[1] = recyclerView;
        RecyclerViewClickHelper.log(this, "setRecyclerView - this.recyclerView:%s, recyclerView:%s", args);
        // Setting the same view again does nothing, so the touch listener is never registered
        // twice on it.
        if (this.recyclerView != recyclerView) {

            // Undo the old binding first: clear its tag, deactivate drag selection (which also
            // stops auto-scroll) and remove the touch listener, so the old view stops sending
            // events here.
            if (null != this.recyclerView) {
                this.recyclerView.setTag(R.id.recycler_view_click_helper, null);
                touchListener.setActive(false);
                this.recyclerView.removeOnItemTouchListener(touchListener);
                gestureDetector = null;
            }
            this.recyclerView = recyclerView;
            if (null != recyclerView) {
                // A view is bound to one helper at a time; detach the previous one
                final RecyclerViewClickHelper oldClickHelper = RecyclerViewClickHelper.class.cast(recyclerView
                        .getTag(R.id.recycler_view_click_helper));
                // The tag is read before this helper overwrites it below; Class.cast throws
                // ClassCastException if the tag holds an object of another type.
                if (null != oldClickHelper && oldClickHelper != this) {
                    oldClickHelper.setRecyclerView(null);
                }
                // Each newly attached view gets a fresh detector and touch listener.
                gestureDetector = new androidx.core.view.GestureDetectorCompat(this.recyclerView.getContext(), gestureListener);

                // The view's resources supply the display density that sizes the auto-scroll edge
                // zones.
                touchListener = new DragSelectTouchListener(gestureDetector, recyclerView.getResources(), this.logger);

                // dragSelectionListener is looked up each time a range is reported, so one set
                // after attaching still receives changes, and while it is null they are dropped.
                touchListener.selectionListener = new DragSelectTouchListener.AutoSelectListener() {
                    @Override
                    public void select(int firstChangedIndex, int lastChangedIndex, boolean selected) {
                        if (null != dragSelectionListener) {
                            dragSelectionListener.onSelectionChanged(RecyclerViewClickHelper.this.recyclerView, firstChangedIndex, lastChangedIndex,
                                    selected);
                        }
                    }
                };
                this.recyclerView.addOnItemTouchListener(touchListener);
                // Tagging last lets the next helper attached to this view find and detach this
                // one.
                recyclerView.setTag(R.id.recycler_view_click_helper, this);
            }
        }
    }

    /**
     * Needs an earlier setRecyclerView call, since touchListener is only created there, and must
     * come after the gesture's down event, because a down resets and deactivates the touch
     * listener. Seeding the start, current position and both bounds with one index makes the first
     * move report only the newly covered items: start 5, drag to 7 gives select(6, 7, true).
     */
    public void startDragSelection(int clickedItemPosition) {
        final DragSelectTouchListener listener = touchListener;
        final Object[] args = {clickedItemPosition};
        if (null != listener.logger) {
            listener.logger.debug("RecyclerViewTouchListener", "startDragSelection - position:%d", args);
        }
        listener.setActive(true);
        listener.dragStartPosition = clickedItemPosition;
        listener.currentPosition = clickedItemPosition;
        listener.selectionStart = clickedItemPosition;
        listener.selectionEnd = clickedItemPosition;
    }

    /**
     * Positions are adapter positions, both ends inclusive; selected is false when a drag shrinks
     * back over items already reported.
     */
    public interface DragSelectionListener {
        /**
         * Called when the selection changed
         */
        void onSelectionChanged(RecyclerView parent, int firstChangedPosition, int lastChangedPosition, boolean selected);
    }
}
