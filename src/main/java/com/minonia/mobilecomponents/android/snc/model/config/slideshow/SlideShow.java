/*
 * Groups the duration, music and transition sections of the slide show config. Each getter creates
 * an empty section on first access if the JSON lacked it, so a caller can chain into
 * getDurationContent, getMusicFile or getTransitionContent and reach an empty list instead of a
 * null.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class SlideShow {
    @SerializedName("slideShowDuration")
    private SlideShowDuration slideShowDuration;

    @SerializedName("slideShowMusic")
    private SlideShowMusic slideShowMusic;

    @SerializedName("slideShowTransition")
    private SlideShowTransition slideShowTransition;

    public SlideShowDuration getSlideShowDuration() {
        // Lazy creation stores the new empty section in the field, so later calls return the same
        // instance and toString then shows it instead of null.
        if (slideShowDuration == null) {
            slideShowDuration = new SlideShowDuration();
        }
        return slideShowDuration;
    }

    public SlideShowMusic getSlideShowMusic() {
        if (slideShowMusic == null) {
            slideShowMusic = new SlideShowMusic();
        }
        return slideShowMusic;
    }

    public SlideShowTransition getSlideShowTransition() {
        if (slideShowTransition == null) {
            slideShowTransition = new SlideShowTransition();
        }
        return slideShowTransition;
    }

    /**
     * The setters accept null; the next getter call then replaces it with a fresh empty section.
     */
    public void setSlideShowDuration(SlideShowDuration slideShowDuration) {
        this.slideShowDuration = slideShowDuration;
    }

    public void setSlideShowMusic(SlideShowMusic slideShowMusic) {
        this.slideShowMusic = slideShowMusic;
    }

    public void setSlideShowTransition(SlideShowTransition slideShowTransition) {
        this.slideShowTransition = slideShowTransition;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so sections never accessed
        // print as null and are not created here.
        return "SlideShow [slideShowMusic = " + slideShowMusic + ", slideShowTransition = "
                + slideShowTransition + ", slideShowDuration = " + slideShowDuration + "]";
    }
}
