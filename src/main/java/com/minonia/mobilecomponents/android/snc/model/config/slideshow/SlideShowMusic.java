/*
 * Wraps the "musicFile" list of MusicFile entries and returns an empty list when it is missing.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowMusic {

    @SerializedName("musicFile")
    private List<MusicFile> musicFile;

    public List<MusicFile> getMusicFile() {
        // The fallback list is immutable and shared, so callers must not try to add entries to it.
        return musicFile != null ? musicFile : Collections.emptyList();
    }

    public void setMusicFile(
            List<MusicFile> musicFile) {
        this.musicFile = musicFile;
    }

    @Override
    public String toString() {
        return "SlideShowMusic [musicFile = " + musicFile + "]";
    }
}
