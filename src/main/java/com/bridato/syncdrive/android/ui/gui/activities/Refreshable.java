/*
 * No-argument refresh contract, so callers can trigger a refresh without knowing the implementing
 * type.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

public interface Refreshable {
    void refresh();
}
