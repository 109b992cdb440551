/*
 * Dagger factory that supplies a new ThumbnailCacheManagerImpl on every get() call. Its eight
 * dependencies come from injected providers: logger, config limits, thumbnail size calculator,
 * data storage, picture helper, file content mapper, looper utilities and request task factory.
 * The constructor only stores the providers. get() then queries each one and passes the values in
 * that same order, so a change to the implementation's constructor signature must be mirrored
 * here. Nothing is cached between calls, and any sharing of the result is up to the caller of
 * get().
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import app.platform.tools.android.compat.LooperUtils;
import com.minonia.android.logging.Logger;

public final class ThumbnailCacheManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ConfigLimits> configLimitsProvider;
    private final javax.inject.Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;
    private final javax.inject.Provider<DataStorage> dataStorageProvider;
    private final javax.inject.Provider<PictureHelper> pictureHelperProvider;
    private final javax.inject.Provider<FileContentMapper> fileContentMapperProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<ThumbnailRequestTaskFactory> requestTaskFactoryProvider;

    /**
     * Stores the providers without calling them; each dependency is fetched only when get() runs.
     */
    public ThumbnailCacheManagerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<ConfigLimits> configLimitsProvider, javax.inject.Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider, javax.inject.Provider<DataStorage> dataStorageProvider, javax.inject.Provider<PictureHelper> pictureHelperProvider, javax.inject.Provider<FileContentMapper> fileContentMapperProvider, javax.inject.Provider<LooperUtils> looperUtilsProvider, javax.inject.Provider<ThumbnailRequestTaskFactory> requestTaskFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.configLimitsProvider = configLimitsProvider;
        this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.pictureHelperProvider = pictureHelperProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.requestTaskFactoryProvider = requestTaskFactoryProvider;
    }

    @Override
    public Object get() {
        return new ThumbnailCacheManagerImpl(this.loggerProvider.get(),
                this.configLimitsProvider.get(),
                this.thumbnailSizeCalculatorProvider.get(),
                this.dataStorageProvider.get(),
                this.pictureHelperProvider.get(),
                this.fileContentMapperProvider.get(),
                this.looperUtilsProvider.get(),
                this.requestTaskFactoryProvider.get());
    }

}
