package com.bridato.syncdrive.android.model.query;

import app.text.TextComparer;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ContentManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() asks every provider again and builds a new controller.
 */
public final class FileDownloadControllerImplFactory implements Factory {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> dateHolderProvider;
    private final Provider<DownloadController> transferControllerProvider;
    private final Provider<DvApiService> dataLayerProvider;
    private final Provider<FileCache> cacheManagerProvider;
    private final Provider<ConverterUtil> pathUtilsProvider;
    private final Provider<DataStorage> pathEncoderProvider;
    private final Provider<ContentManagerImplFactory> userRequestFactoryProvider;
    private final Provider<FileHasher> retryHashProvider;
    private final Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

    /**
     * Only stores the providers; none is queried until get().
     */
    public FileDownloadControllerImplFactory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Logger> loggerProvider, Provider<TextComparer> dateHolderProvider, 
            Provider<DownloadController> transferControllerProvider,
            Provider<DvApiService> dataLayerProvider,
            Provider<FileCache> cacheManagerProvider, Provider<ConverterUtil> pathUtilsProvider,
            Provider<DataStorage> pathEncoderProvider, Provider<ContentManagerImplFactory> userRequestFactoryProvider, Provider<FileHasher> retryHashProvider,
            Provider<ThumbnailRetryHash> thumbnailRetryHashProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.dateHolderProvider = dateHolderProvider;
        this.transferControllerProvider = transferControllerProvider;
        this.dataLayerProvider = dataLayerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.pathUtilsProvider = pathUtilsProvider;
        this.pathEncoderProvider = pathEncoderProvider;
        this.userRequestFactoryProvider = userRequestFactoryProvider;
        this.retryHashProvider = retryHashProvider;
        this.thumbnailRetryHashProvider = thumbnailRetryHashProvider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        Logger logger = this.loggerProvider.get();
        TextComparer dateHolder = this.dateHolderProvider.get();
        DownloadController transferController = this.transferControllerProvider.get();
        DvApiService dataLayer = this.dataLayerProvider.get();
        FileCache cacheManager = this.cacheManagerProvider.get();
        ConverterUtil pathUtils = this.pathUtilsProvider.get();
        // Requested but not passed to the controller
        this.pathEncoderProvider.get();
        ContentManagerImplFactory userRequestFactory = this.userRequestFactoryProvider.get();
        // Field names do not follow the controller's. This provider supplies the FileHasher that
        // becomes the controller's pathEncoder. The thumbnail provider below supplies its
        // retryHash.
        FileHasher pathEncoder = this.retryHashProvider.get();
        ThumbnailRetryHash retryHash = this.thumbnailRetryHashProvider.get();
        // Arguments must follow the controller constructor's order: the ContentManagerImplFactory
        // comes before the FileHasher, unlike the provider fields.
        return new FileDownloadControllerImpl(apiConfigManager,
                logger,
                dateHolder,
                transferController,
                dataLayer,
                cacheManager,
                pathUtils,
                userRequestFactory,
                pathEncoder,
                retryHash);
    }
}
