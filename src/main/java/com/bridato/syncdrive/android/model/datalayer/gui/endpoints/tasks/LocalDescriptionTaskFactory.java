package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.minonia.android.logging.Logger;
import javax.inject.Provider;

/**
 * Creates LocalDescriptionTask instances. The logger, task support and detail cache are resolved
 * from their providers on each create call.
 */
public class LocalDescriptionTaskFactory {

    private final Provider<Logger> contextProvider;
    private final Provider<LooperUtils> serviceProvider;
    private final Provider<DetailCache> localDescriptionProvider;

    public LocalDescriptionTaskFactory(Provider<Logger> contextProvider,
                                        Provider<LooperUtils> serviceProvider,
                                        Provider<DetailCache> localDescriptionProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.localDescriptionProvider = localDescriptionProvider;
    }

    /**
     * checkingType, filters and callback go to the task unchanged.
     */
    public LocalDescriptionTask create(LocalDescriptionTask.LocalCheckingType checkingType,
                                        String[] filters, ListResultCallback<Object> callback) {
        return new LocalDescriptionTask(contextProvider.get(), serviceProvider.get(),
                localDescriptionProvider.get(), checkingType, filters, callback);
    }
}
