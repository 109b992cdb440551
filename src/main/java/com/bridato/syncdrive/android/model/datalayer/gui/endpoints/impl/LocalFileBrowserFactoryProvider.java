package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.logging.Logger;

/**
 * Holds the seven objects handed in and passes them on unchanged. get() is never called on any of
 * them here, so nothing is read until LocalFileBrowserFactory.create runs.
 */
public final class LocalFileBrowserFactoryProvider implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;

    private final f.a.a<ContentResolver> contentResolverProvider;

    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;

    private final f.a.a<StorageDirectories> storageConfigProvider;

    private final f.a.a<DataStorage> storagePathHelperProvider;

    private final f.a.a<ExcludePathsHelper> excludePathsHelperProvider;

    private final f.a.a<LocalDescriptionFactory> localDescriptionFactoryProvider;

    public LocalFileBrowserFactoryProvider(f.a.a<Logger> loggerProvider, f.a.a<ContentResolver> contentResolverProvider,
                                           f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<StorageDirectories> storageConfigProvider,
                                           f.a.a<DataStorage> storagePathHelperProvider, f.a.a<ExcludePathsHelper> excludePathsHelperProvider,
                                           f.a.a<LocalDescriptionFactory> localDescriptionFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.storageConfigProvider = storageConfigProvider;
        this.storagePathHelperProvider = storagePathHelperProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    }

    /**
     * Returns a new LocalFileBrowserFactory on every call, declared as Object. The instances are
     * not shared between calls.
     */
    @Override
    public Object get() {
        return new LocalFileBrowserFactory(loggerProvider, contentResolverProvider, apiConfigManagerProvider, storageConfigProvider,
                storagePathHelperProvider, excludePathsHelperProvider, localDescriptionFactoryProvider);
    }
}
