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

/**
 * Builds a new PrivateFolderModelImpl per get() call. Thirteen dependencies go through the
 * constructor, and the vault sync request factory is set on a field afterwards.
 */
public final class PrivateFolderModelFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> settingsProvider;
    private final javax.inject.Provider<CopyThenDeleteOperationFactory> featureProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<MediaTypeResolver> fileUtilProvider;
    private final javax.inject.Provider<LocalFileDao> thumbnailProvider;
    /**
     * Despite its name, settingsProvider2 yields a PrivateFolderThumbnailManager. The Logger comes
     * from settingsProvider.
     */
    private final javax.inject.Provider<PrivateFolderThumbnailManager> settingsProvider2;
    private final javax.inject.Provider<ThumbnailCacheManagerImpl> thumbnailCacheProvider;
    private final javax.inject.Provider<PrivateFolderSyncHelper> privateFolderProvider;
    private final javax.inject.Provider<PreferenceManager> utilProvider;
    private final javax.inject.Provider<DvApiService> apiProvider;
    private final javax.inject.Provider<AlbumImageCache> jsonProvider;
    private final javax.inject.Provider<PreferencesStore> networkProvider;
    private final javax.inject.Provider<MimeTypeResolver> fileProvider;
    private final javax.inject.Provider<VaultSyncRequestFactory> syncProvider;

    public PrivateFolderModelFactory(javax.inject.Provider<Logger> settingsProvider,
            javax.inject.Provider<CopyThenDeleteOperationFactory> featureProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigProvider,
            javax.inject.Provider<MediaTypeResolver> fileUtilProvider,
            javax.inject.Provider<LocalFileDao> thumbnailProvider,
            javax.inject.Provider<PrivateFolderThumbnailManager> settingsProvider2,
            javax.inject.Provider<ThumbnailCacheManagerImpl> thumbnailCacheProvider,
            javax.inject.Provider<PrivateFolderSyncHelper> privateFolderProvider,
            javax.inject.Provider<PreferenceManager> utilProvider,
            javax.inject.Provider<DvApiService> apiProvider, javax.inject.Provider<AlbumImageCache> jsonProvider,
            javax.inject.Provider<PreferencesStore> networkProvider,
            javax.inject.Provider<MimeTypeResolver> fileProvider,
            javax.inject.Provider<VaultSyncRequestFactory> syncProvider) {
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.settingsProvider2 = settingsProvider2;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.utilProvider = utilProvider;
        this.apiProvider = apiProvider;
        this.jsonProvider = jsonProvider;
        this.networkProvider = networkProvider;
        this.fileProvider = fileProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public Object get() {
        // The thumbnail manager and thumbnail cache are handed over as providers, not instances
        PrivateFolderModelImpl model = new PrivateFolderModelImpl(
                settingsProvider.get(),
                featureProvider.get(),
                apiConfigProvider.get(),
                fileUtilProvider.get(),
                thumbnailProvider.get(),
                settingsProvider2,
                thumbnailCacheProvider,
                privateFolderProvider.get(),
                utilProvider.get(),
                apiProvider.get(),
                jsonProvider.get(),
                networkProvider.get(),
                fileProvider.get());
        // This is assigned only after the constructor returns. Code running inside the
        // PrivateFolderModelImpl constructor cannot see a value set here. syncProvider is the only
        // dependency not passed as an argument.
        model.vaultSyncRequestFactory = syncProvider.get();
        return model;
    }
}
