/*
 * Dagger Factory that hands out a new UsageTaskFactory on each get call. It passes its three
 * providers straight through, so usage dependencies are looked up only when a task is created.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UsageTaskFactoryProvider implements Factory<UsageTaskFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<UsageProvider> usageProviderProvider;

    public UsageTaskFactoryProvider(Provider<Logger> loggerProvider,
                                    Provider<LooperUtils> looperUtilsProvider,
                                    Provider<UsageProvider> usageProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.usageProviderProvider = usageProviderProvider;
    }

    @Override
    public UsageTaskFactory get() {
        return new UsageTaskFactory(loggerProvider, looperUtilsProvider, usageProviderProvider);
    }
}
