/*
 * Handles drops of a dragged thumbnail onto a view. On drag start it keeps the dragged view, which
 * arrives as the event's local state. On drop it reads the integer tag of that view's image_item
 * child and passes the drop coordinates and the tag to the SDK activity's handleImageTap. A drag
 * start must come before the drop, because without a stored view the drop is ignored.
 */
package com.elsadex.libs.spa.listeners;

import android.content.ClipDescription;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.tracfone.simple.cloud.R;

public class DragHandler implements View.OnDragListener {
    private View draggedView;
    private final DragTarget dragTarget;

    public DragHandler(DragTarget target) {
        this.dragTarget = target;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        int action = dragEvent.getAction();
        boolean consumed = false;

        switch (action) {
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DROP: {
                // Nothing was stored at drag start, so the drop is left unconsumed.
                if (draggedView == null) {
                    break;
                }

                ImageView draggedImageView = draggedView.findViewById(R.id.image_item);
                if (draggedImageView != null && draggedImageView.getTag() != null) {
                    // A tag that is not an integer string is passed on as -1, so a tag of "abc"
                    // gives handleImageTap(x, y, -1).
                    int tag = -1;
                    try {
                        tag = Integer.parseInt(draggedImageView.getTag().toString());
                    } catch (NumberFormatException ignore) {
                    }

                    float x = dragEvent.getX();
                    float y = dragEvent.getY();
                    ((FujifilmSPASDKActivity) dragTarget).handleImageTap(x, y, tag);
                }
                // The drop counts as handled even when the dragged view has no tagged image.
                consumed = true;

                break;
            }
            case DragEvent.ACTION_DRAG_STARTED: {
                ClipDescription clipDescription = dragEvent.getClipDescription();
                // Only plain-text drags that carry a view as local state are accepted. Returning
                // false for a drag start stops this view from getting further events for that drag
                // until it ends.
                if (clipDescription != null && clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    draggedView = (View) dragEvent.getLocalState();

                    consumed = draggedView != null;
                }

                break;
            }
        }

        return consumed;
    }
}
