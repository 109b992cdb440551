// Stand-in for the Smart View casting SDK (com.verizon.smartview.event.MediaEvent): only the members the app calls.
package com.verizon.smartview.event;

import android.util.Log;

/**
 * A playback event from the receiver: its name ("play", "pause", "playing", "ended", "error",
 * "loadcomplete", "canplaythrough", or a slideshow start/stop) and the message that came with it
 * (the media source it concerns). Two events are equal when their names are.
 */
public class MediaEvent {
    public static final MediaEvent STARTED = new MediaEvent("started");
    public static final MediaEvent STOPPED = new MediaEvent("stopped");

    /** Slide transitions; the names are the ones the configuration and resources give. */
    public enum AnimationType {
        fade,
        slide,
        zoom
    }

    private String type;
    private String message;

    public MediaEvent() {
    }

    private MediaEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void log() {
        Log.d("SmartView", "media event " + type + ": " + message);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaEvent && type != null && type.equals(((MediaEvent) o).type);
    }

    @Override
    public int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
}
