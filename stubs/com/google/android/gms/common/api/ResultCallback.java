// Stand-in for Google Play services (com.google.android.gms.common.api.ResultCallback): only the members the app calls.
package com.google.android.gms.common.api;

/** Receives the result of a pending call on the main thread. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
