package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactory;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.logging.Logger;

/**
 * Builds the endpoint from the three injected dependencies.
 */
public final class LocalDataEndPointImplFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<ListQueryTaskFactory> listQueryTaskFactoryProvider;

    private final f.a.a<PreferenceManager2> preferenceManager2Provider;

    public LocalDataEndPointImplFactory(
            f.a.a<Logger> loggerProvider,
            f.a.a<ListQueryTaskFactory> listQueryTaskFactoryProvider,
            f.a.a<PreferenceManager2> preferenceManager2Provider) {
        this.loggerProvider = loggerProvider;
        this.listQueryTaskFactoryProvider = listQueryTaskFactoryProvider;
        this.preferenceManager2Provider = preferenceManager2Provider;
    }

    @Override
    public LocalDataEndPointImpl get() {
        return new LocalDataEndPointImpl(loggerProvider.get(), listQueryTaskFactoryProvider.get(),
                preferenceManager2Provider.get());
    }
}
