/*
 * Dagger Factory that returns a new FileDetailTaskFactory on every get call. It hands over its
 * three providers unchanged, so dependency lookup stays deferred until a task is created.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileDetailTaskFactoryProvider implements Factory<FileDetailTaskFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<DescriptionQueryService> descriptionQueryServiceProvider;

    public FileDetailTaskFactoryProvider(Provider<Logger> loggerProvider,
                                          Provider<LooperUtils> looperUtilsProvider,
                                          Provider<DescriptionQueryService> descriptionQueryServiceProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.descriptionQueryServiceProvider = descriptionQueryServiceProvider;
    }

    @Override
    public FileDetailTaskFactory get() {
        return new FileDetailTaskFactory(loggerProvider, looperUtilsProvider, descriptionQueryServiceProvider);
    }
}
