/*
 * Creates a MusicItemRetriever from five injected providers. A new retriever is made on each get
 * call, and every dependency is resolved at that moment rather than when the factory is built.
 * Whether dependencies are shared between retrievers depends only on what the providers return.
 */
package com.minonia.android.stories.sharalike.media;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MusicItemRetrieverFactory implements Factory {
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    /**
     * Unlike the other provider fields, this one has no Provider suffix; the local variable in get
     * shadows it.
     */
    private final Provider<ImageLoader> imageLoader;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<Logger> logger;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;

    public MusicItemRetrieverFactory(Provider<DescriptionItemLoader> descriptionItemLoaderProvider,
                              Provider<ImageLoader> imageLoader,
                              Provider<AuthTokenStorage> authTokenStorageProvider,
                              Provider<Logger> logger,
                              Provider<ServiceLevelSource> serviceLevelSourceProvider) {
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.imageLoader = imageLoader;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.logger = logger;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
    }

    @Override
    public Object get() {
        // The providers are resolved in the same order as the MusicItemRetriever constructor
        // parameters: loader, image loader, token storage, logger, service level.
        DescriptionItemLoader descriptionItemLoader = this.descriptionItemLoaderProvider.get();
        ImageLoader imageLoader = this.imageLoader.get();
        AuthTokenStorage authTokenStorage = this.authTokenStorageProvider.get();
        Logger logger = this.logger.get();
        ServiceLevelSource serviceLevelSource = this.serviceLevelSourceProvider.get();
        return new MusicItemRetriever(descriptionItemLoader, imageLoader, authTokenStorage, logger, serviceLevelSource);
    }
}
