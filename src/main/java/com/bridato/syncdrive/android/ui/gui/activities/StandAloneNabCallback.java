/*
 * Callback for the stand-alone main menu's Nab call. Success is ignored. Failure posts a runnable
 * to the activity's UI thread only when the error code is 37.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

class StandAloneNabCallback implements NabCallback {
    final StandAloneMainMenuActivity activity;

    StandAloneNabCallback(StandAloneMainMenuActivity standAloneMainMenuActivity) {
        this.activity = standAloneMainMenuActivity;
    }

    @Override
    public void onNabCallSuccess(int i, Map<String, Object> map) {
    }

    @Override
    public void onNabCallFail(NabException nabException) {
        Activity standAloneMainMenuActivity = this.activity;
        if (37 == nabException.getErrorCode()) {
            standAloneMainMenuActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
