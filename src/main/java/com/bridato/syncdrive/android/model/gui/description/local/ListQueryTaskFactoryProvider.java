package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;
import e.b.d_2;

/**
 * Each get() builds a new ListQueryTaskFactory around the same three providers. Nothing is
 * resolved from them until createTask.
 */
public final class ListQueryTaskFactoryProvider implements d_2 {

    private final f.a.a<Logger> appSettingsProvider;
    private final f.a.a<CompatItemH> networkProvider;
    private final f.a.a<PlayNowHandler> dataSourceProvider;


    public ListQueryTaskFactoryProvider(f.a.a<Logger> appSettingsProvider,
            f.a.a<CompatItemH> networkProvider,
            f.a.a<PlayNowHandler> dataSourceProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.networkProvider = networkProvider;
        this.dataSourceProvider = dataSourceProvider;

    }

    @Override
    public Object get() {
        return new ListQueryTaskFactory(appSettingsProvider, networkProvider, dataSourceProvider);
    }

}
