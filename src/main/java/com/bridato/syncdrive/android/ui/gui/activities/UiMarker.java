package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Marker interface.
 */
public interface UiMarker {

}
