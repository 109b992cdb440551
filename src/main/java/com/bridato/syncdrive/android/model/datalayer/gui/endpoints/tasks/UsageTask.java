/*
 * Fetches storage usage from the UsageProvider and passes it to a callback. Any exception is kept
 * in a field. A null usage, whether from an exception or from the provider itself, is reported
 * through onFailure with that field, which stays null in the second case.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;

public class UsageTask extends AsyncTask<Void, Void, Usage> {

    private TaskResultCallback<Usage> callback;
    private final UsageProvider usageApi;
    private Exception error;

    public UsageTask(Logger logger, LooperUtils looperUtils,  UsageProvider usageApi,
                     TaskResultCallback<Usage> callback) {
        super(logger, looperUtils);
        this.usageApi = usageApi;
        this.callback = callback;
    }

    @Override
    protected Usage doInBackground(Void... params) {
        Usage usage = null;
        try {
            // Called with false and a null second argument; the result is passed through
            // unchanged.
            usage = usageApi.getUsage(false, null);
        } catch (Exception e) {
            error = e;
        }
        return usage;
    }

    @Override
    protected void onPostExecute(Usage result) {
        // With no callback, the result is discarded silently.
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(error);
            }
        }
    }
}
