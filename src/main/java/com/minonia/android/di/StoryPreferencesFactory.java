/*
 * Returns the StoryPreferences from its provider unchanged, after checking that a module was given
 * and that the value is non-null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.story.StoryPreferences;

public final class StoryPreferencesFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<StoryPreferences> storyPreferencesProvider;

  public StoryPreferencesFactory(DiModule module,
      javax.inject.Provider<StoryPreferences> storyPreferencesProvider) {
    this.module = module;
    this.storyPreferencesProvider = storyPreferencesProvider;
  }

  @Override
  public Object get() {
    StoryPreferences storyPreferences = storyPreferencesProvider.get();
    if (module == null) {
      throw null;
    }
    // A null from the provider fails here with this message instead of being injected.
    dagger.internal.Preconditions.checkNotNull(storyPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return storyPreferences;
  }
}
