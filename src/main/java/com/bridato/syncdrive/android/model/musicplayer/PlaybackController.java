/*
 * Marker interface with no methods; AudioFocusHandler stores its focus listener as this type.
 */
package com.bridato.syncdrive.android.model.musicplayer;

public interface PlaybackController {

}
