/*
 * Produces LocalDescriptionTask objects for a given checking type, filter array and Object-list
 * callback. Each call pairs them with a logger, looper utilities and DetailCache fetched from the
 * providers.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.minonia.android.logging.Logger;
import javax.inject.Provider;

public class LocalDescriptionTaskFactory {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<DetailCache> detailCacheProvider;

    public LocalDescriptionTaskFactory(Provider<Logger> loggerProvider,
                                        Provider<LooperUtils> looperUtilsProvider,
                                        Provider<DetailCache> detailCacheProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.detailCacheProvider = detailCacheProvider;
    }

    /**
     * The filters array and callback are passed by reference without checks, and nothing here
     * validates a null checking type or empty filters. The task comes back unstarted.
     */
    public LocalDescriptionTask create(LocalDescriptionTask.LocalCheckingType checkingType,
                                        String[] filters, ListResultCallback<Object> callback) {
        return new LocalDescriptionTask(loggerProvider.get(), looperUtilsProvider.get(),
                detailCacheProvider.get(), checkingType, filters, callback);
    }
}
