/*
 * Dagger factory that builds a new StoryDbHelper on each get() call, taking the logger, database,
 * formatter and broadcaster from their providers at that moment.
 */
package com.minonia.android.stories.sharalike.db;

import com.minonia.android.logging.Logger;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryDbHelperFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<StoryDb> storyDbProvider;

  private final Provider<StoryFormatter> storyFormatterProvider;

  private final Provider<StoryBroadcaster> storyBroadcasterProvider;

  public StoryDbHelperFactory(Provider<Logger> loggerProvider, Provider<StoryDb> storyDbProvider, Provider<StoryFormatter> storyFormatterProvider, Provider<StoryBroadcaster> storyBroadcasterProvider) {
    this.loggerProvider = loggerProvider;
    this.storyDbProvider = storyDbProvider;
    this.storyFormatterProvider = storyFormatterProvider;
    this.storyBroadcasterProvider = storyBroadcasterProvider;
  }

  @Override
  public Object get() {
    // No instance is cached, so every call does four provider lookups and returns a separate
    // helper, typed as Object through the raw Factory.
    return new StoryDbHelper(
        loggerProvider.get(), storyDbProvider.get(), storyFormatterProvider.get(), storyBroadcasterProvider.get());
  }

}
