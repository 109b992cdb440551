/*
 * Checks locally cached details for a set of content types in the background and reports to a list
 * callback. ONLY_CONTAINS returns Boolean.TRUE at the first type whose exists check passes, and
 * FALSE otherwise. ALL_MEDIA returns an ItemStats array with one entry per type, in input order.
 * Any exception is stored in error and the result is null, which onPostExecute turns into
 * onFailure(error).
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;

import app.platform.tools.android.compat.LooperUtils;

public class LocalDescriptionTask extends AsyncTask<Void, Void, Object> {

    public enum LocalCheckingType {
        ONLY_CONTAINS,
        ALL_MEDIA
    }

    //Description source
    DetailCache descriptionSource;

    private String[] contentTypes;

    private LocalCheckingType checkingType;

    private Exception error;

    private ListResultCallback<Object> callback;

    public LocalDescriptionTask(Logger log, LooperUtils taskRun, DetailCache detailCache,
                                LocalCheckingType type, String[] contentTypes, ListResultCallback<Object> callback) {
        super(log, taskRun);
        this.checkingType = type;
        this.descriptionSource = detailCache;
        this.contentTypes = contentTypes;
        this.callback = callback;
    }

    /**
     * Left empty, so nothing is bound to the callback before the task runs.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            if (LocalCheckingType.ONLY_CONTAINS == checkingType) {
                // A null array throws here; the catch stores the exception and onFailure receives
                // it. An empty array returns FALSE.
                for (String type : contentTypes) {
                    if (descriptionSource.exists(type)) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            } else if (LocalCheckingType.ALL_MEDIA == checkingType) {
                // A null or empty array only logs a warning and falls through to return null with
                // no error set, so the callback gets onFailure(null).
                if (contentTypes != null && contentTypes.length != 0) {
                    long startTime = System.currentTimeMillis();
                    DetailCache.ItemStats[] results = new DetailCache.ItemStats[contentTypes.length];
                    int index = 0;
                    for (String type : contentTypes) {
                        // Index i of the result matches contentTypes[i]; for example, types {a, b}
                        // give a two-element array.
                        results[index++] = descriptionSource.fetchDetails(type);
                    }
                    mLog.d("LocalDescriptionTask", "scan all media took: %dms", (System.currentTimeMillis() - startTime));
                    return results;
                } else {
                    mLog.w("LocalDescriptionTask", "mContentTypes is null or empty");
                }
            } else {
                mLog.d("LocalDescriptionTask", "not supported type: %s", checkingType);
            }
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if(result instanceof Boolean) {
            mLog.d("LocalDescriptionTask", "result: %s, mContentType: %s", result, new ObjectArray<String>(contentTypes));
        } else {
            mLog.d("LocalDescriptionTask", "result: %s, mContentType: %s", new ObjectArray<>((Object[])result), new ObjectArray<>(contentTypes));
        }
        if (callback != null) {
            // A FALSE result still goes to onSuccess; only a null result is treated as a failure.
            if(null != result) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error);
            }
        } else {
            mLog.w("LocalDescriptionTask","callback is null");
        }
    }
}
