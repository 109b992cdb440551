package com.bridato.syncdrive.android.model.util;

/**
 * Empty marker interface.
 */
public interface ModelMarker {
}
