/*
 * Supplies LocalContentsTaskFactory to the dependency graph through Dagger's Factory interface. It
 * holds five providers and passes the provider objects themselves, never resolved values, to a new
 * LocalContentsTaskFactory at each get(). That factory then resolves them per created task. create
 * wraps providers into this class, while newInstance builds the LocalContentsTaskFactory directly.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalContentsTaskFactory_Factory implements Factory<LocalContentsTaskFactory> {
    /**
     * The Logger and LooperUtils providers are resolved once per task, inside
     * LocalContentsTaskFactory.create.
     */
    private final Provider<Logger> logProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    /**
     * This DetailCache provider is handed on unresolved.
     */
    private final Provider<DetailCache> detailCacheProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * Parameter order matches the LocalContentsTaskFactory constructor, which newInstance relies
     * on when forwarding the providers positionally.
     */
    public LocalContentsTaskFactory_Factory(Provider<Logger> logProvider, Provider<LooperUtils> looperUtilsProvider,
                                            Provider<DetailCache> detailCacheProvider, Provider<JsonStore> jsonStoreProvider,
                                            Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.detailCacheProvider = detailCacheProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    /**
     * Only wraps the providers; no LocalContentsTaskFactory exists until get() is called.
     */
    public static LocalContentsTaskFactory_Factory create(Provider<Logger> logProvider,
            Provider<LooperUtils> looperUtilsProvider,
                                                          Provider<DetailCache> detailCacheProvider,
                                                          Provider<JsonStore> jsonStoreProvider,
                                                          Provider<ApiConfigManager> apiConfigManagerProvider) {
        return new LocalContentsTaskFactory_Factory(logProvider, looperUtilsProvider, detailCacheProvider,
                jsonStoreProvider, apiConfigManagerProvider);
    }

    /**
     * Returns a distinct LocalContentsTaskFactory on each call, usable without holding an instance
     * of this class.
     */
    public static LocalContentsTaskFactory newInstance(Provider<Logger> logProvider,
            Provider<LooperUtils> looperUtilsProvider,
                                                       Provider<DetailCache> detailCacheProvider,
                                                       Provider<JsonStore> jsonStoreProvider,
                                                       Provider<ApiConfigManager> apiConfigManagerProvider) {
        return new LocalContentsTaskFactory(logProvider, looperUtilsProvider, detailCacheProvider,
                jsonStoreProvider, apiConfigManagerProvider);
    }

    /**
     * Nothing is cached here, so every get() yields a new LocalContentsTaskFactory sharing the
     * same five provider objects.
     */
    @Override
    public LocalContentsTaskFactory get() {
        return newInstance(logProvider, looperUtilsProvider,
                detailCacheProvider, jsonStoreProvider, apiConfigManagerProvider);
    }
}
