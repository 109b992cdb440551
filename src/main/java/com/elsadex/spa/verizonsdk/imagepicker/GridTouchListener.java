/*
 * Turns single taps on grid cells into photo selection changes and mirrors each change into the
 * other tab's fragment. The listener only intercepts: a GestureDetector decides whether the event
 * was a single tap. The tapped position is then checked against headers, a -1 tag on the image
 * view and the fragment's collecting flag. The host fragment's selectedTokens, its adapter, and
 * the other tab's cursor and adapter are all read and changed here. Both tab fragments must
 * therefore exist, with cursors loaded, before a tap arrives.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.spa.verizonsdk.VerizonCloudImagePickerActivity;
import com.tracfone.simple.cloud.R;

/**
 * Callback for detecting when a photo is selected in either the print tab, or regular tab, and
 * handles both the Thumbnail views, and the selection state change
 * -- sync selections between the two tabs
 */

class GridTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * The tap handler casts this to HostHolder to reach the fragment, so any other
     * implementation fails that cast.
     */
    public interface TapCallback {
    }

    private GestureDetector gestureDetector;
    private TapCallback listener;

    public GridTouchListener(Context context, TapCallback callback) {
        listener = callback;

        // Returning true here makes gestureDetector.onTouchEvent report true for the up event of a
        // tap, which is the condition tested in onInterceptTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final View v = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        final int position;
        // Events the detector does not treat as a tap fall through to return false, so scrolls and
        // other gestures still reach the RecyclerView.
        if (v != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            position = recyclerView.getChildAdapterPosition(v);
            ImagePickerFragment fragment = ((HostHolder) listener).host;
            if (!fragment.gridAdapter.isHeaderAt(position)
                    && ((Integer) v.findViewById(R.id.image_item).getTag()).intValue() != -1
                    && !fragment.collecting) {
                // With exactly two tabs, index 0 maps to 1 and any other index maps to 0.
                int unselectedTabIndex = fragment.tabIndex == 0 ? 1 : 0;

                final String tappedToken = fragment.gridAdapter.getContentTokenAt(position);

                ImagePickerFragment.syncSelections(fragment);//sync selections between tabs

                fragment.gridAdapter.toggleSelection(fragment.recyclerView, tappedToken, fragment.tabIndex);
                boolean selected = fragment.gridAdapter.isSelected(tappedToken);
                VerizonCloudImagePickerActivity activity = (VerizonCloudImagePickerActivity) fragment.getActivity();
                ImagePickerFragment unselectedFragment = activity
                        .getTabFragment(unselectedTabIndex);

                if (selected) {
                    // With a one-photo limit, both tabs' sets are emptied before the add, so the
                    // tapped token becomes the only entry in this tab's set.
                    if (ImagePicker.pickerOptions.getMaxSelectionCount() == 1) {
                        fragment.selectedTokens.clear();
                        unselectedFragment.selectedTokens.clear();
                    }
                    fragment.selectedTokens.add(tappedToken);

                } else {
                    fragment.selectedTokens.remove(tappedToken);
                }

                // Make sure the same photo is selected/deselected in the other tab
                for (int i = 0; i < unselectedFragment.cursor.getCount(); i++) {
                    unselectedFragment.cursor.moveToPosition(i);
                    if (tappedToken.equals(unselectedFragment.cursor.getString(ImagePickerFragment.tokenColumn))) {

                        unselectedFragment.gridAdapter.toggleSelection(unselectedFragment.recyclerView, tappedToken, unselectedTabIndex);

                        //keep the other fragment's selectedTokens in line with its adapter
                        if (!unselectedFragment.gridAdapter.isSelected(tappedToken)) {
                            unselectedFragment.selectedTokens.remove(tappedToken);
                        }
                        break;
                    }
                }

                fragment.updateSelectionCount(fragment.gridAdapter.getSelectedCount());
            }
            // A tap over any child consumes the event, even one rejected by the checks above, so
            // the RecyclerView does not act on it as well.
            return true;
        }

        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean b) {
    }

}
