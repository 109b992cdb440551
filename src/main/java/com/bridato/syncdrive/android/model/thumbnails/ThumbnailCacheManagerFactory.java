package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import app.compat.CompatItemH;
import com.minonia.android.logging.Logger;

/**
 * Builds ThumbnailCacheManagerImpl instances from eight injected fields.
 */
public final class ThumbnailCacheManagerFactory implements e.b.d_2 {
    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<ConfigLimits> configLimitsProvider;
    private final f.a.a<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;
    private final f.a.a<DataStorage> dataStorageProvider;
    private final f.a.a<PictureHelper> pictureHelperProvider;
    private final f.a.a<FileContentMapper> fileContentMapperProvider;
    private final f.a.a<CompatItemH> compatProvider;
    private final f.a.a<ThumbnailRequestTaskFactory> requestTaskFactoryProvider;

    public ThumbnailCacheManagerFactory(f.a.a<Logger> loggerProvider, f.a.a<ConfigLimits> configLimitsProvider, f.a.a<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider, f.a.a<DataStorage> dataStorageProvider, f.a.a<PictureHelper> pictureHelperProvider, f.a.a<FileContentMapper> fileContentMapperProvider, f.a.a<CompatItemH> compatProvider, f.a.a<ThumbnailRequestTaskFactory> requestTaskFactoryProvider) {
        this.loggerProvider = loggerProvider;
        this.configLimitsProvider = configLimitsProvider;
        this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.pictureHelperProvider = pictureHelperProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.compatProvider = compatProvider;
        this.requestTaskFactoryProvider = requestTaskFactoryProvider;
    }

    /**
     * Every call resolves all eight fields at that moment and constructs a new
     * ThumbnailCacheManagerImpl. A caller wanting one shared manager must keep the result itself.
     * Argument order must match the constructor's parameters.
     */
    @Override
    public Object get() {
        return new ThumbnailCacheManagerImpl(this.loggerProvider.get(),
                this.configLimitsProvider.get(),
                this.thumbnailSizeCalculatorProvider.get(),
                this.dataStorageProvider.get(),
                this.pictureHelperProvider.get(),
                this.fileContentMapperProvider.get(),
                this.compatProvider.get(),
                this.requestTaskFactoryProvider.get());
    }

}
