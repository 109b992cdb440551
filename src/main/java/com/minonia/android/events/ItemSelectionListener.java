/*
 * Declares a single callback that receives the position of a selected item.
 */
package com.minonia.android.events;

public interface ItemSelectionListener {
    void onItemSelected(int position);
}
