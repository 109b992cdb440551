package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;

/**
 * Each get() makes a new PlayNowTaskFactory bound to the same providers. Nothing is resolved until
 * a task is created.
 */
public final class PlayNowTaskFactory_Factory implements e.b.d_2 {
    private final f.a.a<Logger>
            contextProvider;

    private final f.a.a<CompatItemH>
            executorProvider;

    private final f.a.a<PlayNowHandler> playNowManagerProvider;

    public PlayNowTaskFactory_Factory(f.a.a<Logger> contextProvider,
                                      f.a.a<CompatItemH> executorProvider,
                                      f.a.a<PlayNowHandler> playNowManagerProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.playNowManagerProvider = playNowManagerProvider;
    }

    @Override
    public Object get() {
        return new PlayNowTaskFactory(contextProvider, executorProvider, playNowManagerProvider);
    }
}
