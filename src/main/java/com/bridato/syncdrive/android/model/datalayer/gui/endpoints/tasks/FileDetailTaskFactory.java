package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.minonia.android.logging.Logger;
import javax.inject.Provider;

/**
 * Builds FileDetailTask instances. It takes fresh dependencies from the injected providers on
 * every call, not once at construction.
 */
public class FileDetailTaskFactory {

    private final Provider<Logger> mContextProvider;
    private final Provider<LooperUtils> mServiceProvider;
    private final Provider<DescriptionQueryService> mSettingsProvider;

    public FileDetailTaskFactory(Provider<Logger> contextProvider,
                                  Provider<LooperUtils> serviceProvider,
                                  Provider<DescriptionQueryService> settingsProvider) {
        this.mContextProvider = contextProvider;
        this.mServiceProvider = serviceProvider;
        this.mSettingsProvider = settingsProvider;
    }

    /**
     * Each call makes a new task. The logger, task support and description query service are
     * fetched from their providers here, so provider scoping decides whether tasks share them.
     */
    public FileDetailTask create(FileDetailQueryParameters queryParameters, long requestTime,
                                 TaskResultCallback<Boolean> callback, boolean uploadQueue,
                                 Long fetchedFromId) {
        return new FileDetailTask(mContextProvider.get(),
                                  mServiceProvider.get(),
                                  mSettingsProvider.get(),
                                  queryParameters,
                                  requestTime,
                                  callback,
                                  uploadQueue, fetchedFromId);
    }
}
