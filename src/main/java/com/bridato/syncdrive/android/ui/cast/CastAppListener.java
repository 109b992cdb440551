/*
 * Callback contract for parties that need only cast errors and app connection status changes.
 */
package com.bridato.syncdrive.android.ui.cast;

import com.verizon.smartview.event.SmartViewError;

public interface CastAppListener {
    void onError(SmartViewError error);

    void onAppConnectionStatusChanged(CastControllerListener.AppStatus statusConnected);
}
