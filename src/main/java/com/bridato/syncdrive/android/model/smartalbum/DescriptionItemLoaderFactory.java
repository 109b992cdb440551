/*
 * Dagger factory for DescriptionItemLoader. Each call to get() resolves all eight providers at
 * that moment and builds a new loader, so the count, title, story items and month of that loader
 * start at 0, null, null and -1.
 */
package com.bridato.syncdrive.android.model.smartalbum;

import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.logging.Logger;

import app.net.encoding.UrlEncoder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DescriptionItemLoaderFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultDatabaseHelper> databaseHelperProvider;
    private final Provider<VaultCache> vaultCacheProvider;
    private final Provider<UrlEncoder> urlEncoderProvider;
    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final Provider<StoryRepository> storyRepositoryProvider;
    private final Provider<StoryCapabilities> storyCapabilitiesProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;

    /**
     * Only stores the providers; no dependency is created until get() is called.
     */
    public DescriptionItemLoaderFactory(Provider<Logger> loggerProvider,
                                        Provider<VaultDatabaseHelper> databaseHelperProvider,
                                        Provider<VaultCache> vaultCacheProvider,
                                        Provider<UrlEncoder> urlEncoderProvider,
                                        Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
                                        Provider<StoryRepository> storyRepositoryProvider,
                                        Provider<StoryCapabilities> storyCapabilitiesProvider,
                                        Provider<LocalFileDao> localFileDaoProvider) {
        this.loggerProvider = loggerProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.urlEncoderProvider = urlEncoderProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.storyCapabilitiesProvider = storyCapabilitiesProvider;
        this.localFileDaoProvider = localFileDaoProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the loader constructor's parameter order: logger, database helper,
        // VaultCache, UrlEncoder, RemoteDescriptionFactory, StoryRepository, StoryCapabilities and
        // LocalFileDao.
        return new DescriptionItemLoader(this.loggerProvider.get()
                , this.databaseHelperProvider.get()
                , this.vaultCacheProvider.get()
                , this.urlEncoderProvider.get()
                , this.remoteDescriptionFactoryProvider.get()
                , this.storyRepositoryProvider.get()
                , this.storyCapabilitiesProvider.get()
                , this.localFileDaoProvider.get());
    }
}
