/*
 * Wraps the provided Resources in a new PermissionHelper on each get() call, after checking that a
 * module was given. The helper is freshly constructed, so the final null check cannot throw.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.permission.PermissionHelper;

public final class PermissionHelperFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Resources> resourcesProvider;

  public PermissionHelperFactory(DiModule module, javax.inject.Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    if (module == null) {
      throw null;
    }
    // Each call makes a new PermissionHelper around whatever Resources the provider returned for
    // that call.
    PermissionHelper permissionHelper = new PermissionHelper(resources);
    dagger.internal.Preconditions.checkNotNull(permissionHelper, "Cannot return null from a non-@Nullable @Provides method");
    return permissionHelper;
  }
}
