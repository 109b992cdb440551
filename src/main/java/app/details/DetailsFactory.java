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

/**
 * A Dagger factory. Each get() resolves the providers again and returns a new instance.
 */
public final class DetailsFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<Logger> settings;

  private final Provider<ApiConfigManager> apiConfigManager;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManager;

  private final Provider<ThumbnailSizeCalculator> thumbnailLoader;

  private final Provider<DimensionProvider> uiHelper;

  private final Provider<ActivityLauncher2> navigator;

  private final Provider<ConverterUtil> dateFormatter;

  private final Provider<DescriptionImageLoader> layoutHelper;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AlbumImageCache> itemDetailsProvider;

  private final Provider<FileContentMapper> fileContentMapper;

  private final Provider<CoroutinesUtils> coroutinesUtils;

  /**
   * This only stores the providers; nothing is resolved until get().
   */
  public DetailsFactory(Provider<Context> context, Provider<Logger> settings,
      Provider<ApiConfigManager> apiConfigManager,
      Provider<ThumbnailCacheManager> thumbnailCacheManager,
      Provider<ThumbnailSizeCalculator> thumbnailLoader, Provider<DimensionProvider> uiHelper,
      Provider<ActivityLauncher2> navigator, Provider<ConverterUtil> dateFormatter,
      Provider<DescriptionImageLoader> layoutHelper, Provider<ImageLoader> imageLoader,
      Provider<AlbumImageCache> itemDetailsProvider,
      Provider<FileContentMapper> fileContentMapper,
      Provider<CoroutinesUtils> coroutinesUtils) {
    this.context = context;
    this.settings = settings;
    this.apiConfigManager = apiConfigManager;
    this.thumbnailCacheManager = thumbnailCacheManager;
    this.thumbnailLoader = thumbnailLoader;
    this.uiHelper = uiHelper;
    this.navigator = navigator;
    this.dateFormatter = dateFormatter;
    this.layoutHelper = layoutHelper;
    this.imageLoader = imageLoader;
    this.itemDetailsProvider = itemDetailsProvider;
    this.fileContentMapper = fileContentMapper;
    this.coroutinesUtils = coroutinesUtils;
  }

  @Override
  public Object get() {
    // thumbnailCacheManager is passed as the Provider itself, while every other argument is
    // resolved with get().
    return new FamilyShareGridAdapter(context.get(), settings.get(), apiConfigManager.get(), thumbnailCacheManager, thumbnailLoader.get(), uiHelper.get(), navigator.get(), dateFormatter.get(), layoutHelper.get(), imageLoader.get(), itemDetailsProvider.get(), fileContentMapper.get(), coroutinesUtils.get());
  }
}
