/*
 * Exposes five photos-and-videos screen string resource ids as interface constants, each filled by
 * its own static begin method that returns an R.string id.
 */
package com.minonia.android.events.contract.strings;

import com.tracfone.simple.cloud.R;

/**
 * Photos and videos screen string resource ids.
 */
public interface PhotosScreenStringResources {
  static int beginFavorites() {
    return R.string.screen_photos_and_videos_favorites;
  }

  /**
   * A method call rather than a literal sets this field, so callers read it at run time instead of
   * having it inlined.
   */
  int favorites = beginFavorites();

  static int beginFlashbacks() {
    return R.string.screen_photos_and_videos_flashbacks;
  }

  int flashbacks = beginFlashbacks();

  static int beginAll() {
    return R.string.screen_photos_and_videos_all;
  }

  int all = beginAll();

  static int beginAlbums() {
    return R.string.screen_photos_and_videos_albums;
  }

  int albums = beginAlbums();

  static int beginStories() {
    return R.string.screen_photos_and_videos_stories;
  }

  int stories = beginStories();
}
