package app.details;

import android.content.Context;

import app.details.cache.ImageCache;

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

import f.a.a;

/**
 * Dagger-style factory that builds a DescriptionPresenter from thirteen injected handles. It keeps
 * no instance, so every get() returns a fresh presenter.
 */
public final class ItemPresenterFactory implements e.b.d_2 {

    private final a<Context> contextProvider;

    private final a<Logger> loggerProvider;

    private final a<ApiConfigManager> apiConfigManagerProvider;

    private final a<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    private final a<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;

    private final a<DimensionProvider> dimensionProvider;

    private final a<ActivityLauncher2> activityLauncherProvider;

    private final a<ConverterUtil> converterUtilProvider;

    private final a<DescriptionImageLoader> descriptionImageLoaderProvider;

    private final a<ImageLoader> imageLoaderProvider;

    private final a<ImageCache> imageCacheProvider;

    private final a<FileContentMapper> fileContentMapperProvider;

    private final a<CoroutinesUtils> coroutinesUtilsProvider;

    /**
     * Each handle is stored exactly as given. Nothing is resolved until get(), so building the
     * factory has no cost and does not depend on construction order.
     */
    public ItemPresenterFactory(a<Context> contextProvider, a<Logger> loggerProvider, a<ApiConfigManager> apiConfigManagerProvider, a<ThumbnailCacheManager> thumbnailCacheManagerProvider, a<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider, a<DimensionProvider> dimensionProvider, a<ActivityLauncher2> activityLauncherProvider, a<ConverterUtil> converterUtilProvider, a<DescriptionImageLoader> descriptionImageLoaderProvider, a<ImageLoader> imageLoaderProvider, a<ImageCache> imageCacheProvider, a<FileContentMapper> fileContentMapperProvider, a<CoroutinesUtils> coroutinesUtilsProvider) {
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

    /**
     * Returns Object to satisfy e.b.d_2. Callers must cast the result to DescriptionPresenter.
     */
    @Override
    public Object get() {
        // Every handle except thumbnailCacheManagerProvider is resolved here with get(). The
        // thumbnail cache manager handle goes in unresolved, so the presenter decides when, or
        // whether, to resolve it. Arguments are positional and must follow the presenter
        // constructor's order.
        DescriptionPresenter instance = new DescriptionPresenter(contextProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get(), thumbnailCacheManagerProvider, thumbnailSizeCalculatorProvider.get(), dimensionProvider.get(), activityLauncherProvider.get(), converterUtilProvider.get(), descriptionImageLoaderProvider.get(), imageLoaderProvider.get(), imageCacheProvider.get(), fileContentMapperProvider.get(), coroutinesUtilsProvider.get());
        return instance;
    }
}
