package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;

/**
 * Builds a MediaItemFilter. The config manager and LocalFileDao are resolved when get() runs.
 */
public final class PrivateFolderFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<PrivateFolderThumbnailManager> privateFolderProvider;
    private final f.a.a<LocalFileDao> thumbnailProvider;

    public PrivateFolderFactory(f.a.a<ApiConfigManager> configManagerProvider, f.a.a<PrivateFolderThumbnailManager> privateFolderProvider, f.a.a<LocalFileDao> thumbnailProvider) {
        this.configManagerProvider = configManagerProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.thumbnailProvider = thumbnailProvider;
    }

    @Override
    public Object get() {
        // The PrivateFolderThumbnailManager holder is passed unresolved. MediaItemFilter therefore
        // receives the holder, not a resolved manager.
        return new MediaItemFilter(this.configManagerProvider.get(), this.privateFolderProvider, this.thumbnailProvider.get());
    }
}
