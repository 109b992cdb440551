/*
 * Classifies TypedContent as an audio, video or image playlist. Each check needs type "playlist"
 * plus the matching subtype, both compared ignoring case, so "Playlist" with "AUDIO" counts as
 * audio. A null type or subtype yields false.
 */
package com.bridato.syncdrive.android.model.cs.dto;

import com.minonia.android.logging.Logger;

public class PlaylistMatcher {

    public PlaylistMatcher(Logger log) {
    }

    public boolean isAudioPlaylist(TypedContent file) {
        return "playlist".equalsIgnoreCase(file.getType()) && "audio".equalsIgnoreCase(file.getSubType());
    }

    public boolean isVideoPlaylist(TypedContent file) {
        return "playlist".equalsIgnoreCase(file.getType()) && "video".equalsIgnoreCase(file.getSubType());
    }

    public boolean isImagePlaylist(TypedContent file) {
        return "playlist".equalsIgnoreCase(file.getType()) && "image".equalsIgnoreCase(file.getSubType());
    }
}
