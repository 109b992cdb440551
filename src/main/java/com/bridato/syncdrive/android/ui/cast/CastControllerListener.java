/*
 * Full callback contract for cast UI: TV discovery status, receiver app connection status, every
 * media event with its device, and errors, all delivered by CastController.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.model.Device;

public interface CastControllerListener {
    void onTVStatusChanged(TVStatus statusFound);

    void onAppConnectionStatusChanged(AppStatus statusConnected);

    void onMediaEvent(MediaEvent event, Device device);

    void onError(SmartViewError error);

    enum TVStatus {TV_FOUND, TV_NOT_FOUND, TV_LOST}

    /**
     * APP_ERROR is raised by media error events, not by onError.
     */
    enum AppStatus {APP_CONNECTED, APP_DISCONNECTED, APP_ERROR}
}
