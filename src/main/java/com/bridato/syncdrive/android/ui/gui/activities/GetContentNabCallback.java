/*
 * Callback for a Nab call made by the get-content screen, which opens the picker once the call
 * settles. A successful call opens the picker only when the playback controller is ready. A failed
 * call always opens it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

class GetContentNabCallback implements NabCallback {
    final GetContentActivity activity;

    GetContentNabCallback(GetContentActivity getContentActivity) {
        this.activity = getContentActivity;
    }

    @Override
    public void onNabCallSuccess(int i, Map<String, Object> map) {
        // When the controller is not ready, success neither sends feedback nor opens the picker.
        if (this.activity.playbackController.isReady()) {
            this.activity.appFeedbackManager.sendFeedback("CLOUD_APP_INTERACTIONS");
            this.activity.startPicker();
        }
    }

    @Override
    public void onNabCallFail(NabException nabException) {
        this.activity.startPicker();
    }
}
