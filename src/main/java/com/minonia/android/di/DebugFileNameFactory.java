/*
 * Reads the debug file name from the application_debug_file string resource on each get() call and
 * returns it as a String, after the same module and null checks as the other factories here.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import com.tracfone.simple.cloud.R;

public final class DebugFileNameFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public DebugFileNameFactory(DiModule module, javax.inject.Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    if (module == null) {
      throw null;
    }
    // getString throws Resources.NotFoundException if the id is absent.
    String debugFileName = resources.getString(R.string.application_debug_file);
    dagger.internal.Preconditions.checkNotNull(debugFileName, "Cannot return null from a non-@Nullable @Provides method");
    return debugFileName;
  }
}
