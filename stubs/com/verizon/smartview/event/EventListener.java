// Stand-in for the Smart View casting SDK (com.verizon.smartview.event.EventListener): only the members the app calls.
package com.verizon.smartview.event;

import com.verizon.smartview.model.Device;

/** Receives what a remote session reports: playback events, errors and connection events. */
public interface EventListener {
    void onMediaEvent(MediaEvent event, Device device);

    void onError(SmartViewError error, Device device);

    void onEvent(Event event, Device device);
}
