/*
 * Creates FileDetailTask objects by combining the caller's query parameters, request time, Boolean
 * callback, upload-queue flag and source id with a logger, looper utilities and a
 * DescriptionQueryService. Each of those three dependencies is drawn from its provider at create
 * time. No state beyond the three providers is kept.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.minonia.android.logging.Logger;
import javax.inject.Provider;

public class FileDetailTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<DescriptionQueryService> descriptionQueryServiceProvider;

    public FileDetailTaskFactory(Provider<Logger> loggerProvider,
                                  Provider<LooperUtils> looperUtilsProvider,
                                  Provider<DescriptionQueryService> descriptionQueryServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.descriptionQueryServiceProvider = descriptionQueryServiceProvider;
    }

    /**
     * fetchedFromId is a boxed Long forwarded as is, null included. It and the other arguments go
     * straight to the FileDetailTask constructor without checks, and the task is returned
     * unstarted.
     */
    public FileDetailTask create(FileDetailQueryParameters queryParameters, long requestTime,
                                 TaskResultCallback<Boolean> callback, boolean uploadQueue,
                                 Long fetchedFromId) {
        return new FileDetailTask(loggerProvider.get(),
                                  looperUtilsProvider.get(),
                                  descriptionQueryServiceProvider.get(),
                                  queryParameters,
                                  requestTime,
                                  callback,
                                  uploadQueue, fetchedFromId);
    }
}
