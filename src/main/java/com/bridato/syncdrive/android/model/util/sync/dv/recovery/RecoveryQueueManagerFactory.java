/*
 * Dagger factory that builds a new RecoveryQueueManager on every get call, taking the logger,
 * vault recovery callback, finalize task and recovery database helper from their providers at that
 * moment. Because the queue and the running flag are static, separate managers built here still
 * share one queue.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryQueueManagerFactory implements Factory<RecoveryQueueManager> {


  private final Provider<Logger> loggerProvider;

  private final Provider<VaultRecoveryCallback> vaultRecoveryCallbackProvider;

  private final Provider<RestoreFinalizeTask> finalizeTaskProvider;

  private final Provider<RecoveryDatabaseHelper> databaseHelperProvider;

  public RecoveryQueueManagerFactory(Provider<Logger> loggerProvider,
      Provider<VaultRecoveryCallback> vaultRecoveryCallbackProvider,
      Provider<RestoreFinalizeTask> finalizeTaskProvider,
      Provider<RecoveryDatabaseHelper> databaseHelperProvider) {
    this.loggerProvider = loggerProvider;

    this.vaultRecoveryCallbackProvider = vaultRecoveryCallbackProvider;

    this.finalizeTaskProvider = finalizeTaskProvider;

    this.databaseHelperProvider = databaseHelperProvider;
  }


  /**
   * Each dependency is resolved per call, so whether two managers share a finalize task or
   * callback depends on how those providers are scoped.
   */
  @Override
  public RecoveryQueueManager get() {
      return new RecoveryQueueManager(
              loggerProvider.get(),
              vaultRecoveryCallbackProvider.get(),
              finalizeTaskProvider.get(),
              databaseHelperProvider.get());
  }
}
