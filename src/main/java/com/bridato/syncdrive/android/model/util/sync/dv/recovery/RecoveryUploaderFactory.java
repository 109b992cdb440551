/*
 * Dagger factory that builds a RecoveryUploader, resolving the logger, database helper, runnable
 * factory and config manager at the moment get is called.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecoveryUploaderFactory implements Factory {
  private final Provider<Logger> loggerProvider;
  private final Provider<RecoveryDatabaseHelper> recoveryDatabaseHelperProvider;
  private final Provider<RecoveryUploadRunnableFactory> uploadRunnableFactoryProvider;
  private final Provider<ApiConfigManager> apiConfigProvider;

  public RecoveryUploaderFactory(Provider<Logger> loggerProvider, Provider<RecoveryDatabaseHelper> recoveryDatabaseHelperProvider,
                                 Provider<RecoveryUploadRunnableFactory> uploadRunnableFactoryProvider, Provider<ApiConfigManager> apiConfigProvider) {
    this.loggerProvider = loggerProvider;
    this.recoveryDatabaseHelperProvider = recoveryDatabaseHelperProvider;
    this.uploadRunnableFactoryProvider = uploadRunnableFactoryProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Each call yields a new uploader with its own single-thread executor and empty queue state, so
   * callers that want one shared queue must keep the instance rather than call get again. The
   * logger fills the constructor parameter named settingStore.
   */
  @Override public Object get() {
    return new RecoveryUploader(loggerProvider.get(),
            recoveryDatabaseHelperProvider.get(),
            uploadRunnableFactoryProvider.get(),
            apiConfigProvider.get());
  }
}
