/*
 * Dagger factory that builds a new RecoveryDatabaseHelper on each get call. Every dependency is
 * taken from its provider at call time: the tracked output stream factory that writes the copy,
 * the file opener that reads the live database, the API config that caps the batch size, the vault
 * database helper, the Android context and the logger.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryDatabaseHelperFactory implements Factory<RecoveryDatabaseHelper> {

  private final Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider;

  private final Provider<FileOpener> fileOpenerProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public RecoveryDatabaseHelperFactory(Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider,
      Provider<FileOpener> fileOpenerProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {

      this.trackedFileOutputStreamFactoryProvider = trackedFileOutputStreamFactoryProvider;
      this.fileOpenerProvider = fileOpenerProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
      this.contextProvider = contextProvider;
      this.loggerProvider = loggerProvider;
  }

  /**
   * Nothing is cached here, so whether callers share one helper depends on how the component
   * scopes this binding.
   */
  @Override
  public RecoveryDatabaseHelper get() {
      return new RecoveryDatabaseHelper(
              trackedFileOutputStreamFactoryProvider.get(),
              fileOpenerProvider.get(),
              apiConfigProvider.get(),
              vaultDatabaseHelperProvider.get(),
              contextProvider.get(),
              loggerProvider.get());
  }
}
