package com.bridato.syncdrive.android.model.manager;

import app.gamma.GammaItem;
import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import e.b.d_2;

/**
 * Every get() builds a new, uninitialized FileCacheManagerImpl. Its initialize() must be called
 * before insertEntry or removeEntry, or those calls block.
 */
public final class FileCacheManagerImplFactory implements d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<GammaItem> fileStoreProvider;

    private final f.a.a<DataStorage> cacheSettingsProvider;

    private final f.a.a<ConfigLimits> configProvider;

    private final f.a.a<PreferenceManager2> preferencesProvider;

    private final f.a.a<TextComparer> cacheUtilsProvider;

    private final f.a.a<ThreadUtils> threadUtilsProvider;

    public FileCacheManagerImplFactory(f.a.a<Logger> loggerProvider, f.a.a<GammaItem> fileStoreProvider,
            f.a.a<DataStorage> cacheSettingsProvider, f.a.a<ConfigLimits> configProvider, f.a.a<PreferenceManager2> preferencesProvider,
            f.a.a<TextComparer> cacheUtilsProvider, f.a.a<ThreadUtils> threadUtilsProvider) {
        this.loggerProvider = loggerProvider;
        this.fileStoreProvider = fileStoreProvider;
        this.cacheSettingsProvider = cacheSettingsProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheUtilsProvider = cacheUtilsProvider;
        this.threadUtilsProvider = threadUtilsProvider;
    }

    @Override
    public Object get() {
        // All providers are resolved here, at construction, and only the resolved instances are
        // passed to the cache.
        return new FileCacheManagerImpl(loggerProvider.get(), fileStoreProvider.get(), cacheSettingsProvider.get(), configProvider.get(),
                preferencesProvider.get(), cacheUtilsProvider.get(), threadUtilsProvider.get());
    }
}
