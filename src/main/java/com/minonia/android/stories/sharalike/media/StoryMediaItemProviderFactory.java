package com.minonia.android.stories.sharalike.media;

import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new CursorStoryMediaItemProvider from freshly obtained dependencies.
 */
public final class StoryMediaItemProviderFactory implements Factory {
  
  private final Provider<Logger> logger;

  private final Provider<DeviceDetails> userAccount;

  private final Provider<MediaFileQuery> storyCursorProvider;

  private final Provider<MediaItemBuilder> mediaItemBuilder;

  /**
   * Order must match the CursorStoryMediaItemProvider constructor: logger, device details, query,
   * builder.
   */
  public StoryMediaItemProviderFactory(Provider<Logger> logger,
      Provider<DeviceDetails> userAccount,
      Provider<MediaFileQuery> storyCursorProvider,
      Provider<MediaItemBuilder> mediaItemBuilder) {
      this.logger = logger;
      this.userAccount = userAccount;
      this.storyCursorProvider = storyCursorProvider;
      this.mediaItemBuilder = mediaItemBuilder;
  }

  @Override
  public Object get() {
      return new CursorStoryMediaItemProvider(logger.get(), userAccount.get(), storyCursorProvider.get(), mediaItemBuilder.get());
  }
}
