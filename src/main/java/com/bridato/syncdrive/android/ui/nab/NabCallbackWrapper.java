/*
 * Both callback methods compare the handler's looper with the calling thread's looper. On a match
 * the wrapped callback runs synchronously before the method returns; otherwise it is posted and
 * runs later, in the handler's queue order.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import app.platform.tools.android.compat.LooperUtils;

import java.util.Map;

/**
 * A {@link NabCallback} that delivers success or failure of a callback
 * operation on the looper of the underlying Handler.
 */
public class NabCallbackWrapper implements NabCallback {

    private final Handler handler;
    private final NabCallback callback;
    private final LooperUtils looperUtils;

    public NabCallbackWrapper(Handler handler, LooperUtils looperUtils, NabCallback callback) {
        this.handler = handler;
        this.callback = callback;
        this.looperUtils = looperUtils;
    }

    @Override
    public void onNabCallFail(NabException nabException) {
        // Looper.myLooper() is null on a thread without a looper, and null never equals the
        // handler's looper, so calls from such threads are always posted.
        if (!handler.getLooper().equals(Looper.myLooper())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNabCallFail(nabException);
                }
            });
        } else {
            callback.onNabCallFail(nabException);
        }
    }

    @Override
    public void onNabCallSuccess(int httpStatusCode, Map<String, Object> responseObj) {
        if (!handler.getLooper().equals(Looper.myLooper())) {
            // The posted task captures the response map by reference, so any change made to the
            // map before the task runs is what the callback sees.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNabCallSuccess(httpStatusCode, responseObj);
                }
            });
        } else {
            callback.onNabCallSuccess(httpStatusCode, responseObj);
        }
    }
}
