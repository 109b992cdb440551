package com.bridato.syncdrive.android.model.util.sync.vault;

import com.minonia.android.dispatchers.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncTaskFactoryFactory implements Factory {
  private final Provider<DispatcherProvider> settingsProvider;
  private final Provider<SyncAdapterHelper> taskProvider;

  public SyncTaskFactoryFactory(Provider<DispatcherProvider> settingsProvider,
      Provider<SyncAdapterHelper> productFamilySyncAdapterHelper) {
    this.settingsProvider = settingsProvider;
    this.taskProvider = productFamilySyncAdapterHelper;
  }

  /**
   * The providers are handed over unresolved, so nothing is fetched until createTask runs. Each
   * get() builds a new SyncTaskFactory.
   */
  @Override public Object get() {
    return new SyncTaskFactory(settingsProvider, taskProvider);
  }
}
