/*
 * A single music entry in the slide show config, pairing a file name with a display title; both
 * fields map to same-named JSON keys and stay null when the key is absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

/**
 * Instances sit in the list held by SlideShowMusic and are filled in by Gson or the setters.
 */
public class MusicFile {

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("musicTitle")
    private String musicTitle;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    @Override
    public String toString() {
        return "MusicFile [" +
                "fileName = " + fileName +
                ", musicTitle = " + musicTitle + "]";
    }
}
