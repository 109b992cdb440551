/*
 * Creates UsageTask objects that pair a caller's usage callback with a logger, looper utilities
 * and UsageProvider fetched from providers on each create call.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;
import javax.inject.Provider;

public class UsageTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<UsageProvider> usageProviderProvider;

    public UsageTaskFactory(Provider<Logger> loggerProvider,
                            Provider<LooperUtils> looperUtilsProvider,
                            Provider<UsageProvider> usageProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.usageProviderProvider = usageProviderProvider;
    }

    /**
     * Each call returns a new, unstarted task. The callback is not checked here, and UsageTask
     * skips delivery when it is null.
     */
    public UsageTask create(TaskResultCallback<Usage> callback) {
        return new UsageTask(loggerProvider.get(), looperUtilsProvider.get(),
                usageProviderProvider.get(), callback);
    }
}
