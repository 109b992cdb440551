/*
 * One slide show transition entry with a duration, title and type, each kept as the raw string
 * from the JSON and left null when absent.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class TransitionContent {

    /**
     * Kept as a String, not a number, so any parsing into a time value is the caller's job and
     * must handle null or non-numeric text.
     */
    @SerializedName("transitionDuration")
    private String transitionDuration;

    @SerializedName("transitionTitle")
    private String transitionTitle;

    @SerializedName("transitionType")
    private String transitionType;

    public String getTransitionDuration() {
        return transitionDuration;
    }

    public String getTransitionTitle() {
        return transitionTitle;
    }

    public String getTransitionType() {
        return transitionType;
    }

    public void setTransitionDuration(String transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public void setTransitionTitle(String transitionTitle) {
        this.transitionTitle = transitionTitle;
    }

    public void setTransitionType(String transitionType) {
        this.transitionType = transitionType;
    }

    @Override
    public String toString() {
        return "TransitionContent [" +
                "transitionDuration = " + transitionDuration +
                ", transitionTitle = " + transitionTitle +
                ", transitionType = " + transitionType + "]";
    }
}
