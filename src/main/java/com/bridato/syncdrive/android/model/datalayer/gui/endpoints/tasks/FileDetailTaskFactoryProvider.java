package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that yields a new FileDetailTaskFactory on each get() call. It passes the
 * providers themselves rather than resolved instances, so dependencies are resolved later, when a
 * task is created.
 */
public final class FileDetailTaskFactoryProvider implements Factory<FileDetailTaskFactory> {

    private final Provider<Logger> mContextProvider;
    private final Provider<LooperUtils> mServiceProvider;
    private final Provider<DescriptionQueryService> mSettingsProvider;

    public FileDetailTaskFactoryProvider(Provider<Logger> contextProvider,
                                          Provider<LooperUtils> serviceProvider,
                                          Provider<DescriptionQueryService> settingsProvider) {
        this.mContextProvider = contextProvider;
        this.mServiceProvider = serviceProvider;
        this.mSettingsProvider = settingsProvider;
    }

    @Override
    public FileDetailTaskFactory get() {
        return new FileDetailTaskFactory(mContextProvider, mServiceProvider, mSettingsProvider);
    }
}
