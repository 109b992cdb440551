package com.minonia.android.marker;

/**
 * Empty type with no state; instances differ only by identity.
 */
public class Marker {
}
