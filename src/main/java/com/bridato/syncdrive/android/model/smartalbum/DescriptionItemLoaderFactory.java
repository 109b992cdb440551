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

/**
 * Dagger factory. Each get() builds a new DescriptionItemLoader.
 */
public final class DescriptionItemLoaderFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<VaultDatabaseHelper> databaseHelperProvider;
    private final Provider<VaultCache> nodeMapperProvider;
    private final Provider<UrlEncoder> urlCodecProvider;
    private final Provider<RemoteDescriptionFactory> descriptionItemFactoryProvider;
    private final Provider<StoryRepository> mediaDeleterProvider;
    private final Provider<StoryCapabilities> connectivityCheckerProvider;
    private final Provider<LocalFileDao> thumbnailManagerProvider;

    /**
     * Providers are stored unresolved. Their order must match the DescriptionItemLoader
     * constructor parameters.
     */
    public DescriptionItemLoaderFactory(Provider<Logger> loggerProvider,
                                        Provider<VaultDatabaseHelper> databaseHelperProvider,
                                        Provider<VaultCache> nodeMapperProvider,
                                        Provider<UrlEncoder> urlCodecProvider,
                                        Provider<RemoteDescriptionFactory> descriptionItemFactoryProvider,
                                        Provider<StoryRepository> mediaDeleterProvider,
                                        Provider<StoryCapabilities> connectivityCheckerProvider,
                                        Provider<LocalFileDao> thumbnailManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.nodeMapperProvider = nodeMapperProvider;
        this.urlCodecProvider = urlCodecProvider;
        this.descriptionItemFactoryProvider = descriptionItemFactoryProvider;
        this.mediaDeleterProvider = mediaDeleterProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
    }

    @Override
    public Object get() {
        // Every dependency is fetched from its provider at the moment of this call, not at factory
        // construction.
        return new DescriptionItemLoader(this.loggerProvider.get()
                , this.databaseHelperProvider.get()
                , this.nodeMapperProvider.get()
                , this.urlCodecProvider.get()
                , this.descriptionItemFactoryProvider.get()
                , this.mediaDeleterProvider.get()
                , this.connectivityCheckerProvider.get()
                , this.thumbnailManagerProvider.get());
    }
}
