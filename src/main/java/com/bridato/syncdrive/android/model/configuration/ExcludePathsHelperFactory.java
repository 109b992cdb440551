/*
 * Dagger factory that builds a new ExcludePathsHelper on every get() from six providers. Each
 * provider is resolved at call time, not in the constructor, so whether two helpers share a
 * dependency depends only on what each provider returns.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.logging.Logger;

public final class ExcludePathsHelperFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Logger> loggerProvider;
  private final javax.inject.Provider<StorageDirectories> storageDirectoriesProvider;
  private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
  private final javax.inject.Provider<FileTransferController> fileTransferControllerProvider;
  private final javax.inject.Provider<BackupPathHelper> backupPathHelperProvider;
  private final javax.inject.Provider<DataStorage> dataStorageProvider;

  public ExcludePathsHelperFactory(javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<StorageDirectories> storageDirectoriesProvider,
      javax.inject.Provider<ApiConfigManager> apiConfigProvider,
      javax.inject.Provider<FileTransferController> fileTransferControllerProvider,
      javax.inject.Provider<BackupPathHelper> backupPathHelperProvider,
      javax.inject.Provider<DataStorage> dataStorageProvider) {
    this.loggerProvider = loggerProvider;
    this.storageDirectoriesProvider = storageDirectoriesProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.fileTransferControllerProvider = fileTransferControllerProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
    this.dataStorageProvider = dataStorageProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved in this fixed order. If any of them throws, the build stops and no
    // helper is returned.
    Logger logger = loggerProvider.get();
    StorageDirectories storageDirectories = storageDirectoriesProvider.get();
    ApiConfigManager apiConfig = apiConfigProvider.get();
    FileTransferController fileTransferController = fileTransferControllerProvider.get();
    BackupPathHelper backupPathHelper = backupPathHelperProvider.get();
    DataStorage dataStorage = dataStorageProvider.get();
    // Argument order must match the ExcludePathsHelper constructor.
    return new ExcludePathsHelper(logger, storageDirectories, apiConfig, fileTransferController, backupPathHelper, dataStorage);
  }
}
