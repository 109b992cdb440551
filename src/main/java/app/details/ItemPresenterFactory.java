/*
 * Builds DescriptionPresenter instances for Dagger. The constructor stores one Provider for each
 * presenter dependency, and get() resolves them into a new presenter on every call.
 */
package app.details;

import android.content.Context;

import app.album.cache.AlbumImageCache;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import javax.inject.Provider;

/**
 * Implements the raw dagger.internal.Factory, so get() returns Object and callers must cast the
 * result to DescriptionPresenter.
 */
public final class ItemPresenterFactory implements dagger.internal.Factory {

    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    /**
     * Like the binder factory, this factory keeps the thumbnail cache as a Provider and hands it
     * on unresolved, so the presenter decides when the cache is obtained.
     */
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    private final Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;

    /**
     * Despite its name, this holds a Provider of DimensionProvider; get() resolves it like the
     * others.
     */
    private final Provider<DimensionProvider> dimensionProvider;

    private final Provider<ActivityLauncher2> activityLauncherProvider;

    private final Provider<ConverterUtil> converterUtilProvider;

    private final Provider<DescriptionImageLoader> descriptionImageLoaderProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AlbumImageCache> imageCacheProvider;

    private final Provider<FileContentMapper> fileContentMapperProvider;

    private final Provider<CoroutinesUtils> coroutinesUtilsProvider;

    /**
     * Only stores the thirteen providers; none of them is called until get().
     */
    public ItemPresenterFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider, Provider<DimensionProvider> dimensionProvider, Provider<ActivityLauncher2> activityLauncherProvider, Provider<ConverterUtil> converterUtilProvider, Provider<DescriptionImageLoader> descriptionImageLoaderProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AlbumImageCache> imageCacheProvider, Provider<FileContentMapper> fileContentMapperProvider, Provider<CoroutinesUtils> coroutinesUtilsProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorProvider;
        this.dimensionProvider = dimensionProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.descriptionImageLoaderProvider = descriptionImageLoaderProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.imageCacheProvider = imageCacheProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.coroutinesUtilsProvider = coroutinesUtilsProvider;
    }

    @Override
    public Object get() {
        // Twelve providers are resolved here on each call, while the thumbnail cache provider is
        // passed through as it is. The argument order must match the DescriptionPresenter
        // constructor, and each call returns a new presenter.
        return new DescriptionPresenter(contextProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get(), thumbnailCacheManagerProvider, thumbnailSizeCalculatorProvider.get(), dimensionProvider.get(), activityLauncherProvider.get(), converterUtilProvider.get(), descriptionImageLoaderProvider.get(), imageLoaderProvider.get(), imageCacheProvider.get(), fileContentMapperProvider.get(), coroutinesUtilsProvider.get());
    }
}
