/*
 * Builds a StoryVisitor for dependency injection. The constructor only stores eleven providers.
 * Each get() call resolves all of them and creates a new visitor, whose constructor computes the
 * thumbnail size right away from the context and size calculator just obtained. The factory keeps
 * no other state.
 */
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

public final class StoryVisitorFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<Logger> loggerProvider;

  private final Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;

  /**
   * Resolved into the StoryVisitor parameter used to look up the DescriptionItem for a story
   * entry.
   */
  private final Provider<StoryNameHelper> storyNameHelperProvider;

  /**
   * Resolved into the store that StoryVisitor asks for a flashback's first media.
   */
  private final Provider<FlashbackStore> flashbackStoreProvider;

  private final Provider<FlashbackDateFormatter> dateFormatter;

  private final Provider<DescriptionImageLoader> descriptionImageLoaderProvider;

  /**
   * Resolved into the selector StoryVisitor uses to choose a story's cover item.
   */
  private final Provider<MediaSelector> mediaSelectorProvider;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<FileContentMapper> fileContentMapper;

  private final Provider<StoryCapabilities> storyCapabilitiesProvider;

  /**
   * Parameters are stored as given, with no null checks, so a missing provider only shows up when
   * get() resolves it.
   */
  public StoryVisitorFactory(Provider<Context> context, Provider<Logger> loggerProvider,
      Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider,
      Provider<StoryNameHelper> storyNameHelperProvider,
      Provider<FlashbackStore> flashbackStoreProvider,
      Provider<FlashbackDateFormatter> dateFormatter,
      Provider<DescriptionImageLoader> descriptionImageLoaderProvider, Provider<MediaSelector> mediaSelectorProvider,
      Provider<ImageLoader> imageLoader, Provider<FileContentMapper> fileContentMapper,
      Provider<StoryCapabilities> storyCapabilitiesProvider) {
    this.context = context;
    this.loggerProvider = loggerProvider;
    this.thumbnailSizeCalculatorProvider = thumbnailSizeCalculatorProvider;
    this.storyNameHelperProvider = storyNameHelperProvider;
    this.flashbackStoreProvider = flashbackStoreProvider;
    this.dateFormatter = dateFormatter;
    this.descriptionImageLoaderProvider = descriptionImageLoaderProvider;
    this.mediaSelectorProvider = mediaSelectorProvider;
    this.imageLoader = imageLoader;
    this.fileContentMapper = fileContentMapper;
    this.storyCapabilitiesProvider = storyCapabilitiesProvider;
  }

  /**
   * Each call builds a new visitor. A provider that throws stops construction before later
   * providers are read, because arguments are evaluated left to right.
   */
  @Override
  public Object get() {
    // The arguments must follow the StoryVisitor constructor order. thumbnailSizeCalculatorProvider is passed in
    // the ThumbnailSizeCalculator position, where the constructor reads the thumbnail size
    // immediately.
    return new StoryVisitor(context.get(), loggerProvider.get(), thumbnailSizeCalculatorProvider.get(), storyNameHelperProvider.get(), flashbackStoreProvider.get(), dateFormatter.get(), descriptionImageLoaderProvider.get(), mediaSelectorProvider.get(), imageLoader.get(), fileContentMapper.get(), storyCapabilitiesProvider.get());
  }
}
