/*
 * Picks the LocalFileDao implementation from configuration: HashCacheDatabase when
 * ApiConfigManager.useFallbackThumbnails() is true, NativeMediaDao otherwise. The choice is made
 * again on each get(), and only the chosen provider is called.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.HashCacheDatabase;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;

public final class ThumbnailProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<HashCacheDatabase> fallbackThumbnailProvider;
    private final DiModule module;
    private final javax.inject.Provider<NativeMediaDao> thumbnailProvider;

    public ThumbnailProviderFactory(DiModule module, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<NativeMediaDao> thumbnailProvider, javax.inject.Provider<HashCacheDatabase> fallbackThumbnailProvider) {
        this.module = module;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.fallbackThumbnailProvider = fallbackThumbnailProvider;
    }

    @Override
    public Object get() {
        // Only the manager is resolved up front. The two DAO providers are copied to locals, not
        // called, so neither DAO is obtained until the branch below picks one.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        javax.inject.Provider<NativeMediaDao> thumbnailProvider = this.thumbnailProvider;
        javax.inject.Provider<HashCacheDatabase> fallbackThumbnailProvider = this.fallbackThumbnailProvider;
        if (this.module != null) {
            // Example: if useFallbackThumbnails() is true the result is
            // fallbackThumbnailProvider.get(), a HashCacheDatabase; if false it is
            // thumbnailProvider.get(), a NativeMediaDao. Both types must be LocalFileDao for this
            // assignment to compile.
            LocalFileDao localFileDao = apiConfigManager.useFallbackThumbnails() ? fallbackThumbnailProvider.get() : thumbnailProvider.get();
            dagger.internal.Preconditions.checkNotNull(localFileDao, "Cannot return null from a non-@Nullable @Provides method");
            return localFileDao;
        }
        throw null;
    }
}
