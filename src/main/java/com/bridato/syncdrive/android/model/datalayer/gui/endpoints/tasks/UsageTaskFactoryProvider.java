package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that returns a new UsageTaskFactory on each get() call. It passes the providers
 * on, so resolution happens once per task.
 */
public final class UsageTaskFactoryProvider implements Factory<UsageTaskFactory> {

    private final Provider<Logger> contextProvider;
    private final Provider<LooperUtils> serviceProvider;
    private final Provider<UsageProvider> usageApiProvider;

    public UsageTaskFactoryProvider(Provider<Logger> contextProvider,
                                    Provider<LooperUtils> serviceProvider,
                                    Provider<UsageProvider> usageApi) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.usageApiProvider = usageApi;
    }

    @Override
    public UsageTaskFactory get() {
        return new UsageTaskFactory(contextProvider, serviceProvider, usageApiProvider);
    }
}
