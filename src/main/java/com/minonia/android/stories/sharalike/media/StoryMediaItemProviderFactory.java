/*
 * Creates a new CursorStoryMediaItemProvider on each get call, resolving the logger, device
 * details, media file query and item builder from their providers at that moment.
 */
package com.minonia.android.stories.sharalike.media;

import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryMediaItemProviderFactory implements Factory {
  
  private final Provider<Logger> logger;

  private final Provider<DeviceDetails> deviceDetails;

  private final Provider<MediaFileQuery> mediaFileQuery;

  private final Provider<MediaItemBuilder> mediaItemBuilder;

  public StoryMediaItemProviderFactory(Provider<Logger> logger,
      Provider<DeviceDetails> deviceDetails,
      Provider<MediaFileQuery> mediaFileQuery,
      Provider<MediaItemBuilder> mediaItemBuilder) {
      this.logger = logger;
      this.deviceDetails = deviceDetails;
      this.mediaFileQuery = mediaFileQuery;
      this.mediaItemBuilder = mediaItemBuilder;
  }

  @Override
  public Object get() {
      // The arguments follow the constructor's order, logger, device details, query, builder,
      // which differs from the order the target class declares its fields.
      return new CursorStoryMediaItemProvider(logger.get(), deviceDetails.get(), mediaFileQuery.get(), mediaItemBuilder.get());
  }
}
