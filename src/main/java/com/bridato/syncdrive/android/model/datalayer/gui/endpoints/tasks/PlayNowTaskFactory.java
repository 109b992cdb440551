/*
 * Builds PlayNowTask instances from injected providers, one new task per call.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class PlayNowTaskFactory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> executorProvider;

    private final javax.inject.Provider<PlayNowHandler> playNowManagerProvider;

    public PlayNowTaskFactory(javax.inject.Provider<Logger> loggerProvider,
                              javax.inject.Provider<LooperUtils> executorProvider,
                              javax.inject.Provider<PlayNowHandler> playNowManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.playNowManagerProvider = playNowManagerProvider;
    }

    /**
     * The logger and looper are taken from their providers on each call, but the PlayNowHandler
     * provider is passed on unresolved, so the handler is fetched inside the task when it runs.
     */
    public PlayNowTask create(
            TaskResultCallback<Object> callback,int requestId) {
        return new PlayNowTask(loggerProvider.get(),executorProvider
                .get(), playNowManagerProvider, callback,requestId);
    }

    /** The name most callers use for create. */
    public PlayNowTask createTask(TaskResultCallback<Object> callback, int requestId) {
        return create(callback, requestId);
    }
}
