package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.Usage;
import javax.inject.Provider;

/**
 * Creates UsageTask instances, resolving the logger, task support and usage provider fresh on
 * every create call. The callback may be null.
 */
public class UsageTaskFactory {

    private final Provider<Logger> contextProvider;
    private final Provider<LooperUtils> serviceProvider;
    private final Provider<UsageProvider> usageApiProvider;

    public UsageTaskFactory(Provider<Logger> contextProvider,
                            Provider<LooperUtils> serviceProvider,
                            Provider<UsageProvider> usageApi) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.usageApiProvider = usageApi;
    }

    public UsageTask create(TaskResultCallback<Usage> callback) {
        return new UsageTask(contextProvider.get(), serviceProvider.get(),
                usageApiProvider.get(), callback);
    }
}
