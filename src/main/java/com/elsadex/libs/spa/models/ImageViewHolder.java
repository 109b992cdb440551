/*
 * Holds one thumbnail item and turns a press on it into a drag. A touch that is not lifted within
 * 100 ms starts a platform drag carrying the item view's tag as plain text. Dragging is refused
 * while the thumbnail's tag is -1, the value the adapter and its load listener set whenever no
 * image is loaded.
 */
package com.elsadex.libs.spa.models;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    public final ImageView thumbnail;
    private float touchStartY;
    private float touchCurrentY;
    private int dragThreshold;
    private boolean dragPending;

    public ImageViewHolder(final View v) {
        super(v);
        thumbnail = v.findViewById(R.id.image_item);
        //consider using setOnDragListener()
        v.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        // Comparing string forms accepts the tag whether it holds the Integer -1 or the text "-1";
        // returning false lets the touch pass to other handlers.
        if (thumbnail.getTag().toString().equals(String.valueOf(-1))) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            // One eighth of the item height; for a 160 px item the threshold is 20 px.
            dragThreshold = view.getHeight() / 8;
            dragPending = true;
            // The handler uses the touching thread's looper and checks the flag there after 100
            // ms.
            Handler h = new Handler(); //start the drag after a short delay unless it was cancelled meanwhile
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dragPending) {
                        ClipData.Item clipItem = new ClipData.Item((CharSequence) view.getTag());
                        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData((CharSequence) view.getTag(), clipDescription, clipItem);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                        view.startDrag(dragData, myShadow, view, 0);
                    }
                }
            }, 100);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the finger within 100 ms clears the flag, so the press is a tap and no drag
            // starts.
            dragPending = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel clears the pending drag only when the finger moved less than the threshold
            // since the down event, measured with the last Y seen by ACTION_MOVE.
            if (Math.abs(touchCurrentY - touchStartY) < dragThreshold) {
                dragPending = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchCurrentY = event.getY();
        }
        // Consuming the events keeps the move, up and cancel events coming to this listener.
        return true;
    }
}
