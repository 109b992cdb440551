/*
 * Passes on the StoryGeneratedReporter built by its provider, adding only a module presence check
 * and a non-null check on the result.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.story.StoryGeneratedReporter;

public final class StoryGeneratedReporterFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<StoryGeneratedReporter> storyGeneratedProvider;

  public StoryGeneratedReporterFactory(DiModule module,
      javax.inject.Provider<StoryGeneratedReporter> storyGeneratedProvider) {
    this.module = module;
    this.storyGeneratedProvider = storyGeneratedProvider;
  }

  @Override
  public Object get() {
    // Resolved before the module check, so the reporter exists even when get() then throws for a
    // missing module.
    StoryGeneratedReporter storyGeneratedReporter = storyGeneratedProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(storyGeneratedReporter, "Cannot return null from a non-@Nullable @Provides method");
    return storyGeneratedReporter;
  }
}
