/*
 * Runs an authentication request in the background that also triggers a configuration download,
 * then reports the result on the main thread. doInBackground reads lcid, location.uri and
 * prev_location.uri from SellaLio's preferences along with the decrypted sl_token and
 * refresh_token. If lcid, sl_token and location.uri are all non-empty, it registers itself with
 * SncConfigRequest and calls doAuth with itself as an argument. configurationUpdated later
 * unregisters the task and hands the error, which may be null, to the callback. The refresh token
 * and previous URI may be empty without stopping the request.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.SncConfigDownloadCallBack;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.mobilecomponents.android.snc.exception.SncException;

import app.platform.tools.android.compat.LooperUtils;

public class SncConfigTask extends AsyncTask<Void, Void, Exception> implements SncConfigRequest.ConfigurationObserver {
    
    private final SellaLio mSellaLio;
    private final AtpHelper mAtpHelper;
    private final SncConfigDownloadCallBack mcallBack; 
    private final SncConfigRequest sncConfigRequest;
    private final Handler handler;

    public SncConfigTask(Logger logger, LooperUtils looperUtils, AtpHelper mAtpHelper,
            SellaLio mSellaLio, SncConfigRequest sncConfigRequest, SncConfigDownloadCallBack mcallBack) {
        super(logger, looperUtils);
        this.mSellaLio = mSellaLio;
        this.mAtpHelper = mAtpHelper;
        this.mcallBack = mcallBack;
        this.sncConfigRequest = sncConfigRequest;
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // delivers configurationUpdated.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void configurationUpdated(boolean updatedConfig, SncException error) {
        // Unregistering on the first notification means one task reports at most once, even if the
        // request notifies again.
        sncConfigRequest.removeObserver(this);
        if (mcallBack != null) {
            handler.post(() -> mcallBack.sncConfigDownloadSuccess(error));
        }
    }

    @Override
    protected Exception doInBackground(Void... params) {
        SharedPreferences prefs = mSellaLio.getNabPreferences();
        String lcid = prefs.getString("lcid", null); 
        String sl_token = mSellaLio.getDecryptedValue(prefs.getString("sl_token", null));
        String rf_token = mSellaLio.getDecryptedValue(prefs.getString("refresh_token", null));
        String lcUri = prefs.getString("location.uri", null);
        String prevCcUri = prefs.getString("prev_location.uri", null);
        // Missing lcid, sl_token or location.uri returns NabException(2) without contacting
        // anything; registering before doAuth lets an update raised during the call still reach
        // this task.
        if (!(TextUtils.isEmpty(lcid) || TextUtils.isEmpty(sl_token) || TextUtils.isEmpty(lcUri))) {
            try {
                sncConfigRequest.addObserver(this);
                mAtpHelper.doAuth(lcid, sl_token, rf_token, lcUri, prevCcUri, true, this);
            } catch (Exception e) {
                sncConfigRequest.removeObserver(this);
                return e;
            }
        } else {
            return new NabException(2);
        }
        return null;
    }

}
