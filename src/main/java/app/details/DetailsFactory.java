/*
 * Builds a FamilyShareGridAdapter for dependency injection. The constructor only stores thirteen
 * providers and resolves none of them. Each get() call constructs a new adapter and pulls the
 * context, logger, configuration, thumbnail, image-loading, album cache, content-mapping and
 * coroutine helpers from the providers at that moment. The factory keeps no other state, so one
 * instance can be kept and asked for adapters any number of times.
 */
package app.details;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

import app.album.cache.AlbumImageCache;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailsFactory implements Factory {
  /**
   * The fields keep the providers exactly as given, so each get() call sees whatever its providers
   * yield at the time of that call.
   */
  private final Provider<Context> context;

  private final Provider<Logger> loggerProvider;

  private final Provider<ApiConfigManager> apiConfigManager;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManager;

  private final Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;

  private final Provider<DimensionProvider> dimensionProviderProvider;

  private final Provider<ActivityLauncher2> activityLauncher2Provider;

  private final Provider<ConverterUtil> converterUtilProvider;

  private final Provider<DescriptionImageLoader> descriptionImageLoaderProvider;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AlbumImageCache> albumImageCacheProvider;

  private final Provider<FileContentMapper> fileContentMapper;

  private final Provider<CoroutinesUtils> coroutinesUtils;

  /**
   * Parameters arrive in the same order as the fields and are stored without null checks, so a
   * missing provider is not detected here.
   */
  public DetailsFactory(Provider<Context> context, Provider<Logger> loggerProvider,
      Provider<ApiConfigManager> apiConfigManager,
      Provider<ThumbnailCacheManager> thumbnailCacheManager,
      Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider, Provider<DimensionProvider> dimensionProviderProvider,
      Provider<ActivityLauncher2> activityLauncher2Provider, Provider<ConverterUtil> converterUtilProvider,
      Provider<DescriptionImageLoader> descriptionImageLoaderProvider, Provider<ImageLoader> imageLoader,
      Provider<AlbumImageCache> albumImageCacheProvider,
      Provider<FileContentMapper> fileContentMapper,
      Provider<CoroutinesUtils> coroutinesUtils) {
    this.context = context;
    this.loggerProvider = loggerProvider;
    this.apiConfigManager = apiConfigManager;
    this.thumbnailCacheManager = thumbnailCacheManager;
    this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorProvider;
    this.dimensionProviderProvider = dimensionProviderProvider;
    this.activityLauncher2Provider = activityLauncher2Provider;
    this.converterUtilProvider = converterUtilProvider;
    this.descriptionImageLoaderProvider = descriptionImageLoaderProvider;
    this.imageLoader = imageLoader;
    this.albumImageCacheProvider = albumImageCacheProvider;
    this.fileContentMapper = fileContentMapper;
    this.coroutinesUtils = coroutinesUtils;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so a provider that throws stops construction before
    // any later provider is queried. Their order has to match the FamilyShareGridAdapter
    // constructor parameter for parameter.
    return new FamilyShareGridAdapter(context.get(), loggerProvider.get(), apiConfigManager.get(), thumbnailCacheManager, thumbnailSizeCalculatorProvider.get(), dimensionProviderProvider.get(), activityLauncher2Provider.get(), converterUtilProvider.get(), descriptionImageLoaderProvider.get(), imageLoader.get(), albumImageCacheProvider.get(), fileContentMapper.get(), coroutinesUtils.get());
  }
}
