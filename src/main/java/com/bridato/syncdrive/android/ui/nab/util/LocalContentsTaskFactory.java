/*
 * Creates LocalContentsTask instances, resolving the logger, looper utils, JsonStore and config
 * manager at each create call. The DetailCache provider is passed through as is, so the task
 * obtains a DetailCache itself for each category it queries.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.nab.ILocalContentsTaskCompleted;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import javax.inject.Provider;

public class LocalContentsTaskFactory {

    private final Provider<Logger> logProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<DetailCache> detailCacheProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * Only stores the providers; no dependency is resolved until create runs.
     */
    public LocalContentsTaskFactory(Provider<Logger> logProvider, Provider<LooperUtils> looperUtilsProvider,
                                    Provider<DetailCache> detailCacheProvider,
                                    Provider<JsonStore> jsonStoreProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.detailCacheProvider = detailCacheProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    /**
     * The handler may be null, which puts the task in the mode where it resets and then writes
     * size_map in JsonStore instead of calling back.
     */
    public LocalContentsTask create(final ILocalContentsTaskCompleted localContentsResultHandler){
        return new LocalContentsTask(logProvider.get(), looperUtilsProvider.get(), detailCacheProvider,
                jsonStoreProvider.get(), localContentsResultHandler, apiConfigManagerProvider.get());
    }
}
