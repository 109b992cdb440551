/*
 * Dagger factory that builds a LocalFileBrowserFactory from seven providers held since
 * construction. Each get call constructs a new LocalFileBrowserFactory and hands it the providers
 * themselves rather than their values, so no dependency is resolved here. Resolution happens
 * later, when create is called on that factory, and for the exclude-paths provider only inside a
 * browser with exclusion enabled.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.logging.Logger;

/**
 * Implements the raw Factory type, so get returns Object and callers must cast the result to
 * LocalFileBrowserFactory.
 */
public final class LocalFileBrowserFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<ContentResolver> contentResolverProvider;

    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    private final javax.inject.Provider<StorageDirectories> storageConfigProvider;

    private final javax.inject.Provider<DataStorage> storagePathHelperProvider;

    private final javax.inject.Provider<ExcludePathsHelper> excludePathsHelperProvider;

    private final javax.inject.Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;

    public LocalFileBrowserFactoryProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ContentResolver> contentResolverProvider,
                                           javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<StorageDirectories> storageConfigProvider,
                                           javax.inject.Provider<DataStorage> storagePathHelperProvider, javax.inject.Provider<ExcludePathsHelper> excludePathsHelperProvider,
                                           javax.inject.Provider<LocalDescriptionFactory> localDescriptionFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.storageConfigProvider = storageConfigProvider;
        this.storagePathHelperProvider = storagePathHelperProvider;
        this.excludePathsHelperProvider = excludePathsHelperProvider;
        this.localDescriptionFactoryProvider = localDescriptionFactoryProvider;
    }

    /**
     * Not cached: two calls give two factory instances that share the same providers.
     */
    @Override
    public Object get() {
        return new LocalFileBrowserFactory(loggerProvider, contentResolverProvider, apiConfigManagerProvider, storageConfigProvider,
                storagePathHelperProvider, excludePathsHelperProvider, localDescriptionFactoryProvider);
    }
}
