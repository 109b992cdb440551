/*
 * Reports the target SDK level of the app's own package, read from the PackageManager on each
 * get() call, or -1 when that package info cannot be found.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.pm.PackageManager;

public final class TargetSdkVersionFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public TargetSdkVersionFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // -1 stays as the result only when getApplicationInfo throws NameNotFoundException.
    int targetSdkVersion = -1;
    try {
      targetSdkVersion = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      // Own package info unavailable: report -1
    }
    // The int is autoboxed to an Integer, which cannot be null, so no null check is made here.
    return targetSdkVersion;
  }
}
