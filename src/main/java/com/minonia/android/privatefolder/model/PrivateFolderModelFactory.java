/*
 * Builds PrivateFolderModelImpl instances from fourteen providers, which are used in three
 * different ways. Eleven are resolved in get() and passed to the model's constructor by position.
 * The thumbnail manager and the thumbnail cache are passed as providers, so the model resolves
 * them itself whenever it needs them. The VaultSyncRequestFactory is fetched only after the model
 * exists and is then assigned to its vaultSyncRequestFactory field. Every get() call produces a
 * separate model, and each model is returned with that field already assigned.
 */
package com.minonia.android.privatefolder.model;

import app.album.cache.AlbumImageCache;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactory;
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;

public final class PrivateFolderModelFactory
        implements dagger.internal.Factory {
    /**
     * Fields are declared in the order they are passed to the model's constructor. syncProvider
     * comes last because it is used only after construction.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<CopyThenDeleteOperationFactory> copyThenDeleteOperationFactoryProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<MediaTypeResolver> mediaTypeResolverProvider;
    private final javax.inject.Provider<LocalFileDao> localFileDaoProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailManager> thumbnailManagerProvider;
    private final javax.inject.Provider<ThumbnailCacheManagerImpl> thumbnailCacheProvider;
    private final javax.inject.Provider<PrivateFolderSyncHelper> privateFolderProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<DvApiService> apiProvider;
    private final javax.inject.Provider<AlbumImageCache> albumImageCacheProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    private final javax.inject.Provider<MimeTypeResolver> mimeTypeResolverProvider;
    /**
     * Unlike the other providers, this one feeds a field assignment after construction, not a
     * constructor argument.
     */
    private final javax.inject.Provider<VaultSyncRequestFactory> syncProvider;

    /**
     * The constructor only stores the providers, and none of them is called here. Callers that
     * build this factory by position must follow this parameter order, which includes the two
     * parameters that share a line.
     */
    public PrivateFolderModelFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<CopyThenDeleteOperationFactory> copyThenDeleteOperationFactoryProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<MediaTypeResolver> mediaTypeResolverProvider,
            javax.inject.Provider<LocalFileDao> localFileDaoProvider,
            javax.inject.Provider<PrivateFolderThumbnailManager> thumbnailManagerProvider,
            javax.inject.Provider<ThumbnailCacheManagerImpl> thumbnailCacheProvider,
            javax.inject.Provider<PrivateFolderSyncHelper> privateFolderProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<DvApiService> apiProvider, javax.inject.Provider<AlbumImageCache> albumImageCacheProvider,
            javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
            javax.inject.Provider<MimeTypeResolver> mimeTypeResolverProvider,
            javax.inject.Provider<VaultSyncRequestFactory> syncProvider) {
        this.loggerProvider = loggerProvider;
        this.copyThenDeleteOperationFactoryProvider = copyThenDeleteOperationFactoryProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiProvider = apiProvider;
        this.albumImageCacheProvider = albumImageCacheProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.mimeTypeResolverProvider = mimeTypeResolverProvider;
        this.syncProvider = syncProvider;
    }

    /**
     * The constructor takes thirteen arguments by position, and the eleven get() calls among them
     * run from left to right. If one of them throws, the model is never constructed and the
     * exception reaches the caller.
     */
    @Override
    public Object get() {
        // The thumbnail manager and thumbnail cache are handed over as providers, not instances
        PrivateFolderModelImpl model = new PrivateFolderModelImpl(
                loggerProvider.get(),
                copyThenDeleteOperationFactoryProvider.get(),
                apiConfigProvider.get(),
                mediaTypeResolverProvider.get(),
                localFileDaoProvider.get(),
                thumbnailManagerProvider,
                thumbnailCacheProvider,
                privateFolderProvider.get(),
                preferenceManagerProvider.get(),
                apiProvider.get(),
                albumImageCacheProvider.get(),
                preferencesStoreProvider.get(),
                mimeTypeResolverProvider.get());
        // The model's constructor has already run, so anything it did saw the field's earlier
        // value. If syncProvider.get() throws, the model built above is dropped and nothing is
        // returned.
        model.vaultSyncRequestFactory = syncProvider.get();
        return model;
    }
}
