/*
 * Marker type; ThumbnailLoader casts it to the SDK activity for callbacks.
 */
package com.elsadex.libs.spa.listeners;

public interface ThumbnailListener {
}
