package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.HashCacheDatabase;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;

/**
 * Picks which LocalFileDao the graph receives: HashCacheDatabase when fallback thumbnails are
 * configured, otherwise NativeMediaDao.
 */
public final class ThumbnailProviderFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<HashCacheDatabase> fallbackThumbnailProvider;
    private final DiModule module;
    private final f.a.a<NativeMediaDao> thumbnailProvider;

    public ThumbnailProviderFactory(DiModule module, f.a.a<ApiConfigManager> apiConfigManagerProvider, f.a.a<NativeMediaDao> thumbnailProvider, f.a.a<HashCacheDatabase> fallbackThumbnailProvider) {
        this.module = module;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.fallbackThumbnailProvider = fallbackThumbnailProvider;
    }

    @Override
    public Object get() {
        DiModule diModule = this.module;
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        // Only the providers are held here; whichever branch is not taken is never asked for an
        // instance.
        f.a.a<NativeMediaDao> provider = this.thumbnailProvider;
        f.a.a<HashCacheDatabase> provider2 = this.fallbackThumbnailProvider;
        if (diModule != null) {
            // The flag is read on each call, so a config change alters what later callers get.
            LocalFileDao localFileDao = apiConfigManager.useFallbackThumbnails() ? provider2.get() : provider.get();
            d.i.b.a.a.d(localFileDao, "Cannot return null from a non-@Nullable @Provides method");
            return localFileDao;
        }
        throw null;
    }
}
