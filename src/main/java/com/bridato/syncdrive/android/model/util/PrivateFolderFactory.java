/*
 * Dagger factory whose get() builds a new MediaItemFilter from the API configuration manager, the
 * private-folder thumbnail manager and the local file DAO.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;

public final class PrivateFolderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider;
    private final javax.inject.Provider<LocalFileDao> localFileDaoProvider;

    public PrivateFolderFactory(javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<PrivateFolderThumbnailManager> privateFolderProvider, javax.inject.Provider<LocalFileDao> localFileDaoProvider) {
        this.configManagerProvider = configManagerProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.localFileDaoProvider = localFileDaoProvider;
    }

    @Override
    public Object get() {
        // The thumbnail manager is passed as its Provider, not as a resolved instance, while the
        // configuration manager and DAO are resolved on every call; MediaItemFilter's parameter
        // types must match this.
        return new MediaItemFilter(this.configManagerProvider.get(), this.privateFolderProvider, this.localFileDaoProvider.get());
    }
}
