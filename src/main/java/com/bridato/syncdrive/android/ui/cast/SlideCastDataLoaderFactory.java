package com.bridato.syncdrive.android.ui.cast;

import com.bridato.syncdrive.android.model.query.FileControllerImpl;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.minonia.android.logging.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds SlideCastDataLoader instances for dependency injection. Each call to get() resolves every
 * provider again and returns a new loader; whether the dependencies are shared depends on how the
 * providers are scoped.
 */
public final class SlideCastDataLoaderFactory implements Factory {
    private final Provider<VaultCache> dataServiceProvider;
    private final Provider<RemoteDescriptionFactory> nodeConverterProvider;

    private final Provider<Logger> loggerProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<FileControllerImpl> descriptionProviderProvider;
    private final Provider<DescriptionItemLoader> mediaMapperProvider;
    private final Provider<LocalFileDao> thumbnailManagerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() is called, so building the
     * factory creates no dependency.
     */
    public SlideCastDataLoaderFactory(Provider<VaultCache> dataServiceProvider,
                                      Provider<RemoteDescriptionFactory> nodeConverterProvider,

                                      Provider<Logger> loggerProvider,
                                      Provider<ThreadUtils> threadUtilsProvider,
                                      Provider<FileControllerImpl> descriptionProviderProvider,
                                      Provider<DescriptionItemLoader> mediaMapperProvider,
                                      Provider<LocalFileDao> thumbnailManagerProvider) {

        this.dataServiceProvider = dataServiceProvider;
        this.nodeConverterProvider = nodeConverterProvider;
        this.loggerProvider = loggerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.descriptionProviderProvider = descriptionProviderProvider;
        this.mediaMapperProvider = mediaMapperProvider;
        this.thumbnailManagerProvider = thumbnailManagerProvider;
    }


    /**
     * The declared return type is Object because Factory is used here without a type argument.
     */
    @Override
    public Object get() {
        VaultCache dataService = dataServiceProvider.get();
        RemoteDescriptionFactory nodeConverter = nodeConverterProvider.get();


        Logger logger = loggerProvider.get();
        ThreadUtils threadUtils = threadUtilsProvider.get();
        FileControllerImpl descriptionProvider = descriptionProviderProvider.get();
        DescriptionItemLoader mediaMapper = mediaMapperProvider.get();
        LocalFileDao thumbnailManager = thumbnailManagerProvider.get();
        return new SlideCastDataLoader(dataService, nodeConverter, logger, threadUtils, descriptionProvider, mediaMapper, thumbnailManager);
    }
}
