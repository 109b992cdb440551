/*
 * Builds a ConfigProperties for dagger on each get(). It resolves seven of its providers and
 * passes the Properties provider through unresolved, so ConfigProperties creates a Properties
 * object only when its config file exists.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.FileOpener;

import shared.mobile.components.android.compat.MainThreadCompat;
import app.toast.ToastMaker;
import shared.mobile.components.core.runtime.RuntimeChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Properties;

public final class ConfigPropertiesFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<RuntimeChecker> runtimeCheckerProvider;

  private final Provider<FileOpener> fileOpenerProvider;

  /**
   * Supplies the relative file path that ConfigProperties joins to a storage root.
   */
  private final Provider<String> pathProvider;

  private final Provider<StorageDirectories> storageDirectoriesProvider;

  private final Provider<ToastMaker> toastMakerProvider;

  private final Provider<MainThreadCompat> mainThreadCompatProvider;

  private final Provider<Properties> propertiesProvider;

  public ConfigPropertiesFactory(Provider<Context> contextProvider,
      Provider<RuntimeChecker> runtimeCheckerProvider, Provider<FileOpener> fileOpenerProvider,
      Provider<String> pathProvider, Provider<StorageDirectories> storageDirectoriesProvider,
      Provider<ToastMaker> toastMakerProvider, Provider<MainThreadCompat> mainThreadCompatProvider,
      Provider<Properties> propertiesProvider) {
    this.contextProvider = contextProvider;
    this.runtimeCheckerProvider = runtimeCheckerProvider;
    this.fileOpenerProvider = fileOpenerProvider;
    this.pathProvider = pathProvider;
    this.storageDirectoriesProvider = storageDirectoriesProvider;
    this.toastMakerProvider = toastMakerProvider;
    this.mainThreadCompatProvider = mainThreadCompatProvider;
    this.propertiesProvider = propertiesProvider;
  }

  /**
   * Each call builds a new ConfigProperties, which repeats the storage lookup and file read and
   * may post another toast.
   */
  @Override
  public Object get() {
    return new ConfigProperties(contextProvider.get(),
        runtimeCheckerProvider.get(),
        fileOpenerProvider.get(),
        pathProvider.get(),
        storageDirectoriesProvider.get(),
        toastMakerProvider.get(),
        mainThreadCompatProvider.get(),
        propertiesProvider);
  }
}
