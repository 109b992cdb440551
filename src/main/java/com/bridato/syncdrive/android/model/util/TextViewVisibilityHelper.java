/*
 * Hides a row's footer and status text when they are empty and shows them when they have text;
 * GONE also frees their layout space.
 */
package com.bridato.syncdrive.android.model.util;

import android.view.View;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;

public class TextViewVisibilityHelper {

    public void updateVisibility(ContentViewHolder holder) {
        // A null footer is skipped.
        if (holder.footer != null) {
            if (holder.footer.getText().length() == 0) {
                holder.footer.setVisibility(View.GONE);
            } else {
                holder.footer.setVisibility(View.VISIBLE);
            }
        }
        View statusView = holder.getStatusView();
        // instanceof is false for a null or non-TextView status view, which is then left as it is.
        if (statusView instanceof TextView) {
            if (((TextView) statusView).getText().length() == 0) {
                statusView.setVisibility(View.GONE);
            } else {
                statusView.setVisibility(View.VISIBLE);
            }
        }
    }
}
