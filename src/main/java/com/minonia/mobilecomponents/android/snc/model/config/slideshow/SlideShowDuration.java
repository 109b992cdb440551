/*
 * Holds the "durationContent" strings of the slide show config and returns an empty list in place
 * of a missing one.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowDuration {

    @SerializedName("durationContent")
    private List<String> durationContent;

    public List<String> getDurationContent() {
        // Falls back to an immutable empty list, so adding to the result only works when a real
        // list was set or parsed.
        return durationContent != null ? durationContent : Collections.emptyList();
    }

    public void setDurationContent(List<String> durationContent) {
        this.durationContent = durationContent;
    }

    @Override
    public String toString() {
        return "SlideShowDuration [durationContentList = " + durationContent + "]";
    }
}
