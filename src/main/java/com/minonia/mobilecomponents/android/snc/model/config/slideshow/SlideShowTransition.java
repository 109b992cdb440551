/*
 * Holds the "transitionContent" list of TransitionContent entries for the slide show and gives
 * back an empty list when the JSON lacked it.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowTransition {
    @SerializedName("transitionContent")
    private List<TransitionContent> transitionContent;

    public List<TransitionContent> getTransitionContent() {
        // A null field yields Collections.emptyList, which is immutable, so only a parsed or set
        // list can be modified.
        return transitionContent != null ? transitionContent : Collections.emptyList();
    }

    public void setTransitionContent(List<TransitionContent> transitionContent) {
        this.transitionContent = transitionContent;
    }


    @Override
    public String toString() {
        return "SlideShowTransition [transitionContent = " + transitionContent + "]";
    }

}
