package com.bridato.syncdrive.android.model.errors;

/**
 * Something whose state can be refreshed.
 */
public interface Refreshable {
    /**
     * Refresh the state.
     */
    void refresh();
}
