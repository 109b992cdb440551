// Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult): only the members the app calls.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A call's result to come; the callback gets it on the main thread. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
