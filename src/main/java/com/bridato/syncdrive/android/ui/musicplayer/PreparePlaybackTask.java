/*
 * In doInBackground the task refreshes authentication and returns the short-lived token, or null
 * if a ModelException is thrown. In onPostExecute, a non-empty token with looping enabled makes
 * the service take audio focus and reload its queue.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

/**
 * Re-authenticates and reads the short-lived streaming token in the background, then may restart
 * queue playback.
 */
class PreparePlaybackTask extends AsyncTask<Void, Void, String> {
    final MusicService service;

    PreparePlaybackTask(MusicService service, Logger logger, LooperUtils looperUtils) {
        super(logger, looperUtils);
        this.service = service;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String setting = null;
        try {
            service.atpAuthService.getAuthResult();
            // The token is read only after getAuthResult returns. If that call throws, the read is
            // skipped and null is returned, so onPostExecute does nothing.
            setting = service.authTokenStorage.getShortLivedToken();
        } catch (ModelException e) {
            e.printStackTrace();
        }
        return setting;
    }

    @Override
    protected void onPostExecute(String s) {
        if (!TextUtils.isEmpty(s) && service.loopEnabled) {
            service.requestAudioFocus();
            service.fetchAndPlayQueue(false);
        }
    }
}
