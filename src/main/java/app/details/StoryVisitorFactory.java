package app.details;

import android.content.Context;

import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.syncdrive.android.image.ImageLoader;

import app.album.cache.StoryNameHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A Dagger factory. Each get() resolves every provider and builds a new StoryVisitor.
 */
public final class StoryVisitorFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<Logger> settings;

  private final Provider<ThumbnailSizeCalculator> thumbnailLoader;

  private final Provider<StoryNameHelper> descriptionConverter;

  private final Provider<FlashbackStore> flashbackItemFinder;

  private final Provider<FlashbackDateFormatter> dateFormatter;

  private final Provider<DescriptionImageLoader> itemBinder;

  private final Provider<MediaSelector> itemFinder;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<FileContentMapper> fileContentMapper;

  private final Provider<StoryCapabilities> featureFlags;

  /**
   * This only stores the providers; nothing is resolved until get().
   */
  public StoryVisitorFactory(Provider<Context> context, Provider<Logger> settings,
      Provider<ThumbnailSizeCalculator> thumbnailLoader,
      Provider<StoryNameHelper> descriptionConverter,
      Provider<FlashbackStore> flashbackItemFinder,
      Provider<FlashbackDateFormatter> dateFormatter,
      Provider<DescriptionImageLoader> itemBinder, Provider<MediaSelector> itemFinder,
      Provider<ImageLoader> imageLoader, Provider<FileContentMapper> fileContentMapper,
      Provider<StoryCapabilities> featureFlags) {
    this.context = context;
    this.settings = settings;
    this.thumbnailLoader = thumbnailLoader;
    this.descriptionConverter = descriptionConverter;
    this.flashbackItemFinder = flashbackItemFinder;
    this.dateFormatter = dateFormatter;
    this.itemBinder = itemBinder;
    this.itemFinder = itemFinder;
    this.imageLoader = imageLoader;
    this.fileContentMapper = fileContentMapper;
    this.featureFlags = featureFlags;
  }

  @Override
  public Object get() {
    // The arguments must follow the StoryVisitor constructor order. thumbnailLoader is passed in
    // the ThumbnailSizeCalculator position, where the constructor reads the thumbnail size
    // immediately.
    return new StoryVisitor(context.get(), settings.get(), thumbnailLoader.get(), descriptionConverter.get(), flashbackItemFinder.get(), dateFormatter.get(), itemBinder.get(), itemFinder.get(), imageLoader.get(), fileContentMapper.get(), featureFlags.get());
  }
}
