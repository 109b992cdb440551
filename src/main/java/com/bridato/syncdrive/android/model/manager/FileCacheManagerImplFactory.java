/*
 * Creates a new FileCacheManagerImpl on each get(), resolving all seven providers at that moment
 * and passing them in constructor order.
 */
package com.bridato.syncdrive.android.model.manager;

import app.gamma.GammaItem;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.Factory;

public final class FileCacheManagerImplFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<GammaItem> gammaItemProvider;

    private final javax.inject.Provider<DataStorage> dataStorageProvider;

    private final javax.inject.Provider<ConfigLimits> configProvider;

    private final javax.inject.Provider<PreferenceManager> preferencesProvider;

    private final javax.inject.Provider<TextComparer> textComparerProvider;

    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;

    public FileCacheManagerImplFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<GammaItem> gammaItemProvider,
            javax.inject.Provider<DataStorage> dataStorageProvider, javax.inject.Provider<ConfigLimits> configProvider, javax.inject.Provider<PreferenceManager> preferencesProvider,
            javax.inject.Provider<TextComparer> textComparerProvider, javax.inject.Provider<ThreadUtils> threadUtilsProvider) {
        this.loggerProvider = loggerProvider;
        this.gammaItemProvider = gammaItemProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.textComparerProvider = textComparerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    @Override
    public Object get() {
        // The cache is returned in its NEW state. insertEntry and removeEntry block until
        // initialize() has run on it, because only buildPreviewCache marks it INITIALIZED. The
        // constructor already reads the preview path from DataStorage and takes the LRU size limit
        // from ConfigLimits.getTimeoutMillis(), truncated to an int, so both providers must be
        // usable here. Callers receive an Object and must cast it.
        return new FileCacheManagerImpl(loggerProvider.get(), gammaItemProvider.get(), dataStorageProvider.get(), configProvider.get(),
                preferencesProvider.get(), textComparerProvider.get(), threadUtilsProvider.get());
    }
}
