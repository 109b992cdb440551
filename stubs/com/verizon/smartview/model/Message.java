// Stand-in for the Smart View casting SDK (com.verizon.smartview.model.Message): only the members the app calls.
package com.verizon.smartview.model;

import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.event.MediaEvent;

import java.util.ArrayList;

/** A command to the receiver, or a message from it, exchanged as JSON (Gson). Setters chain. */
public class Message {
    private String event;
    private String message;
    private SmartViewError error;
    private MediaEvent mediaEvent;
    private MediaDescription mediaDescription;
    private RequestParameters requestParameters;
    private ArrayList<MediaDescription> slides;
    private int animationDuration;
    private int slideDuration;
    private String type;
    private boolean repeated;

    public String getEvent() {
        return event;
    }

    public Message setEvent(String event) {
        this.event = event;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SmartViewError getError() {
        return error;
    }

    public MediaEvent getMediaEvent() {
        return mediaEvent;
    }

    public Message setMediaDescription(MediaDescription mediaDescription) {
        this.mediaDescription = mediaDescription;
        return this;
    }

    public Message setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
        return this;
    }

    public Message setSlides(ArrayList<MediaDescription> slides) {
        this.slides = slides;
        return this;
    }

    public Message setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public Message setSlideDuration(int slideDuration) {
        this.slideDuration = slideDuration;
        return this;
    }

    public Message setType(String type) {
        this.type = type;
        return this;
    }

    public Message setRepeated(boolean repeated) {
        this.repeated = repeated;
        return this;
    }
}
