package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RecoveryDatabaseHelper on each get, resolving every dependency
 * at that time. Helpers made this way hold no shared fields; they meet only in the database files
 * under the context's database directory.
 */
public final class RecoveryDatabaseHelperFactory implements Factory<RecoveryDatabaseHelper> {

  private final Provider<TrackedFileOutputStreamFactory> fileStoreProvider;

  private final Provider<FileOpener> streamSourceProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<VaultDatabaseHelper> dbOpenHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public RecoveryDatabaseHelperFactory(Provider<TrackedFileOutputStreamFactory> fileStoreProvider,
      Provider<FileOpener> streamSourceProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<VaultDatabaseHelper> dbOpenHelperProvider,
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {

      this.fileStoreProvider = fileStoreProvider;
      this.streamSourceProvider = streamSourceProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.dbOpenHelperProvider = dbOpenHelperProvider;
      this.contextProvider = contextProvider;
      this.loggerProvider = loggerProvider;
  }

  @Override
  public RecoveryDatabaseHelper get() {
      return new RecoveryDatabaseHelper(
              fileStoreProvider.get(),
              streamSourceProvider.get(),
              apiConfigProvider.get(),
              dbOpenHelperProvider.get(),
              contextProvider.get(),
              loggerProvider.get());
  }
}
