package com.minonia.android.privatefolder.model;

import app.album.cache.AlbumImageCache;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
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
        implements e.b.d_2 {
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<CopyThenDeleteOperationFactory> featureProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<MediaTypeResolver> fileUtilProvider;
    private final f.a.a<LocalFileDao> thumbnailProvider;
    /**
     * Despite its name, settingsProvider2 yields a PrivateFolderThumbnailManager. The Logger comes
     * from settingsProvider.
     */
    private final f.a.a<PrivateFolderThumbnailManager> settingsProvider2;
    private final f.a.a<ThumbnailCacheManagerImpl> thumbnailCacheProvider;
    private final f.a.a<PrivateFolderSyncHelper> privateFolderProvider;
    private final f.a.a<PreferenceManager2> utilProvider;
    private final f.a.a<DvApiService> apiProvider;
    private final f.a.a<AlbumImageCache> jsonProvider;
    private final f.a.a<PreferencesStore> networkProvider;
    private final f.a.a<MimeTypeResolver> fileProvider;
    private final f.a.a<VaultSyncRequestFactory> syncProvider;

    public PrivateFolderModelFactory(f.a.a<Logger> settingsProvider,
            f.a.a<CopyThenDeleteOperationFactory> featureProvider,
            f.a.a<ApiConfigManager> apiConfigProvider,
            f.a.a<MediaTypeResolver> fileUtilProvider,
            f.a.a<LocalFileDao> thumbnailProvider,
            f.a.a<PrivateFolderThumbnailManager> settingsProvider2,
            f.a.a<ThumbnailCacheManagerImpl> thumbnailCacheProvider,
            f.a.a<PrivateFolderSyncHelper> privateFolderProvider,
            f.a.a<PreferenceManager2> utilProvider,
            f.a.a<DvApiService> apiProvider, f.a.a<AlbumImageCache> jsonProvider,
            f.a.a<PreferencesStore> networkProvider,
            f.a.a<MimeTypeResolver> fileProvider,
            f.a.a<VaultSyncRequestFactory> syncProvider) {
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
