package com.minonia.android.stories.sharalike.media;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() pulls all five dependencies from their providers again and builds a new
 * MusicItemRetriever, so nothing is shared between calls.
 */
public final class MusicItemRetrieverFactory implements Factory {
    private final Provider<DescriptionItemLoader> itemSource;
    private final Provider<ImageLoader> imageLoader;
    private final Provider<AuthTokenStorage> utils;
    private final Provider<Logger> logger;
    private final Provider<ServiceLevelSource> accountInfo;

    /**
     * Providers are positional and are passed to MusicItemRetriever in this same order; swapping
     * two of the same type compiles but wires them wrong.
     */
    public MusicItemRetrieverFactory(Provider<DescriptionItemLoader> itemSource,
                              Provider<ImageLoader> imageLoader,
                              Provider<AuthTokenStorage> utils,
                              Provider<Logger> logger,
                              Provider<ServiceLevelSource> accountInfo) {
        this.itemSource = itemSource;
        this.imageLoader = imageLoader;
        this.utils = utils;
        this.logger = logger;
        this.accountInfo = accountInfo;
    }

    @Override
    public Object get() {
        DescriptionItemLoader descriptionItemLoader = this.itemSource.get();
        ImageLoader imageLoader = this.imageLoader.get();
        AuthTokenStorage authTokenStorage = this.utils.get();
        Logger logger = this.logger.get();
        ServiceLevelSource serviceLevelSource = this.accountInfo.get();
        return new MusicItemRetriever(descriptionItemLoader, imageLoader, authTokenStorage, logger, serviceLevelSource);
    }
}
