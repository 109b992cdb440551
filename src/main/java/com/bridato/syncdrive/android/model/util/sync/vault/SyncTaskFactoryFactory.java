/*
 * Dagger factory that returns a new SyncTaskFactory on each get, forwarding both providers
 * unresolved so they are looked up when createTask runs.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.minonia.android.dispatchers.DispatcherProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncTaskFactoryFactory implements Factory {
  private final Provider<DispatcherProvider> dispatcherProviderProvider;
  private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

  public SyncTaskFactoryFactory(Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.syncAdapterHelperProvider = syncAdapterHelperProvider;
  }

  /**
   * Returns Object because Factory is used without a type argument, so callers cast to
   * SyncTaskFactory.
   */
  @Override public Object get() {
    return new SyncTaskFactory(dispatcherProviderProvider, syncAdapterHelperProvider);
  }
}
