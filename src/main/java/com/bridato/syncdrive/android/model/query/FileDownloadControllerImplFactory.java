/*
 * Dagger-style factory that builds a new FileDownloadControllerImpl on every get() call. Each
 * dependency is pulled from its Provider at that moment, so whether it is shared or fresh depends
 * on how that provider was bound. The constructor only stores the eleven providers, and nothing is
 * resolved until get runs.
 */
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
 * Raw Factory, so get returns Object and callers must cast it to the controller type.
 */
public final class FileDownloadControllerImplFactory implements Factory {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<DownloadController> downloadControllerProvider;
    private final Provider<DvApiService> dvApiServiceProvider;
    private final Provider<FileCache> fileCacheProvider;
    private final Provider<ConverterUtil> converterUtilProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<ContentManagerImplFactory> contentManagerImplFactoryProvider;
    private final Provider<FileHasher> fileHasherProvider;
    private final Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

    /**
     * Holds the providers without calling them; a provider that fails only fails later, inside
     * get.
     */
    public FileDownloadControllerImplFactory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Logger> loggerProvider, Provider<TextComparer> textComparerProvider, 
            Provider<DownloadController> downloadControllerProvider,
            Provider<DvApiService> dvApiServiceProvider,
            Provider<FileCache> fileCacheProvider, Provider<ConverterUtil> converterUtilProvider,
            Provider<DataStorage> dataStorageProvider, Provider<ContentManagerImplFactory> contentManagerImplFactoryProvider, Provider<FileHasher> fileHasherProvider,
            Provider<ThumbnailRetryHash> thumbnailRetryHashProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
        this.downloadControllerProvider = downloadControllerProvider;
        this.dvApiServiceProvider = dvApiServiceProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.contentManagerImplFactoryProvider = contentManagerImplFactoryProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.thumbnailRetryHashProvider = thumbnailRetryHashProvider;
    }

    /**
     * Resolves each provider once per call, in the order of the controller's constructor
     * parameters, and passes every result except the DataStorage one.
     */
    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        Logger logger = this.loggerProvider.get();
        TextComparer textComparer = this.textComparerProvider.get();
        DownloadController downloadController = this.downloadControllerProvider.get();
        DvApiService dvApiService = this.dvApiServiceProvider.get();
        FileCache fileCache = this.fileCacheProvider.get();
        ConverterUtil converterUtil = this.converterUtilProvider.get();
        // Requested but not passed to the controller
        this.dataStorageProvider.get();
        ContentManagerImplFactory contentManagerImplFactory = this.contentManagerImplFactoryProvider.get();
        FileHasher fileHasher = this.fileHasherProvider.get();
        ThumbnailRetryHash thumbnailRetryHash = this.thumbnailRetryHashProvider.get();
        // DownloadController becomes transferController, DvApiService becomes dataLayer, FileCache
        // becomes cacheManager and ContentManagerImplFactory becomes userRequestFactory; the
        // argument order must match FileDownloadControllerImpl's constructor.
        return new FileDownloadControllerImpl(apiConfigManager,
                logger,
                textComparer,
                downloadController,
                dvApiService,
                fileCache,
                converterUtil,
                contentManagerImplFactory,
                fileHasher,
                thumbnailRetryHash);
    }
}
