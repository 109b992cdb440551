package com.bridato.syncdrive.android.ui.gui.fragments;

/**
 * Receives the loading state and decides, per position, whether an item can be selected.
 */
public interface SelectionListener {

    /**
     * Updates the listener with the information that the data is being loaded.
     *
     * @param loading
     *            true if the data is being loaded, false otherwise
     */
    void setLoading(boolean loading);

    /**
     * Checks whether an item is selectable.
     *
     * @param position
     *            the position of the item
     *
     * @return true if the item is selectable, false otherwise
     */
    boolean isItemSelectable(int position);
}
