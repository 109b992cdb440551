/*
 * Gets the StorageManager system service from the provided Context on each get() call and returns
 * it after the module and null checks.
 */
package com.minonia.android.di;

import android.content.Context;
import android.os.storage.StorageManager;

public final class StorageManagerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public StorageManagerFactory(DiModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // "storage" is Context.STORAGE_SERVICE, and a null from getSystemService is rejected on the
    // next line.
    StorageManager storageManager = (StorageManager) context.getSystemService("storage");
    dagger.internal.Preconditions.checkNotNull(storageManager, "Cannot return null from a non-@Nullable @Provides method");
    return storageManager;
  }
}
