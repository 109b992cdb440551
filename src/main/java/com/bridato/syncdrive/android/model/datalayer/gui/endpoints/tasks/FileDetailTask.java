/*
 * Sets a favourite flag in the background through DescriptionQueryService and reports the Boolean
 * outcome to a TaskResultCallback. doInBackground keeps a ModelException in error, and
 * onPostExecute turns a null result into a failure carrying that error.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class FileDetailTask extends AsyncTask {
    private final Long parentId;
    private final DescriptionQueryService dataManager;
    private final FileDetailQueryParameters parameters;
    private final TaskResultCallback<Boolean> callback;
    /**
     * Set only when a service call throws ModelException; other exceptions are not caught in
     * doInBackground.
     */
    private ModelException error;
    private boolean forceRefresh;
    private long fileId;

    public FileDetailTask(Logger logger, LooperUtils handler,
            DescriptionQueryService dataManager, FileDetailQueryParameters parameters, long id,
            TaskResultCallback<Boolean> callback,boolean forceRefresh, Long parentId) {
        super(logger, handler);
        this.dataManager = dataManager;
        this.parameters = parameters;
        this.callback = callback;
        this.fileId = id;
        this.forceRefresh = forceRefresh;
        this.parentId = parentId;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Void[] mParams = (Void[]) params;
        Boolean ret = null;
        try {
            // A non-negative id selects the id-based call; with an id of -1 the file is found from
            // parameters instead.
            if(0L <= fileId) {
                ret = dataManager.setFavorite(fileId,forceRefresh, parentId);
            } else {
                ret = dataManager.setFavoriteForFile(parameters,forceRefresh, parentId);
            }
        } catch (final ModelException e) {
            error = e;
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Object result) {
        Boolean ret = (Boolean) result;
        if(ret != null) {
            callback.onSuccess(ret);
        } else {
            // A null result with no stored error still fails, with a newly built ModelException.
            if (null != error) {
                callback.onFailure(error);
            } else {
                callback.onFailure(new ModelException("", "no"));
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Hands this task to the callback before the background work starts.
        callback.setTask(this);
    }

}
