/*
 * Marker type for drop receivers; DragHandler casts it to the SDK activity.
 */
package com.elsadex.libs.spa.listeners;

public interface DragTarget {
}
