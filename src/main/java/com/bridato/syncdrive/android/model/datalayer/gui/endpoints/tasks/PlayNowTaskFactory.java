package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;

/**
 * Creates PlayNowTask instances for a given callback and request type.
 */
public class PlayNowTaskFactory {
    private final f.a.a<Logger> contextProvider;

    private final f.a.a<CompatItemH> executorProvider;

    private final f.a.a<PlayNowHandler> playNowManagerProvider;

    public PlayNowTaskFactory(f.a.a<Logger> contextProvider,
                              f.a.a<CompatItemH> executorProvider,
                              f.a.a<PlayNowHandler> playNowManagerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.playNowManagerProvider = playNowManagerProvider;
    }

    /**
     * Logger and handler are resolved now, but the PlayNowHandler provider itself is handed on.
     * The handler is therefore fetched only when the task runs.
     */
    public PlayNowTask create(
            TaskResultCallback<Object> callback,int requestId) {
        return new PlayNowTask(contextProvider.get(),executorProvider
                .get(), playNowManagerProvider, callback,requestId);
    }
}
