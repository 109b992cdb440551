package com.bridato.syncdrive.android.ui.cast;

/**
 * One slideshow transition as configured: its duration (milliseconds, as text) and its animation
 * type name, both kept as given.
 */
public class TransitionInfo {
    private final String duration;
    private final String type;

    public TransitionInfo(String duration, String type) {
        this.duration = duration;
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }
}
