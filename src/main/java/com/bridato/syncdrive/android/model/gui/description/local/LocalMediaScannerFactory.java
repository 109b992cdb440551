/*
 * Dagger factory that assembles a LocalMediaScanner from nineteen injected Providers. The
 * constructor only stores the providers, and get() resolves every one and passes the results by
 * position into a new scanner. Arguments are evaluated left to right, so the providers run in the
 * order they are listed. The raw Factory type makes get() return Object, so callers cast the
 * result to LocalMediaScanner.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;

import app.gamma.GammaItem;

import dagger.internal.Factory;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class LocalMediaScannerFactory implements Factory {
  /**
   * Each field holds a Provider rather than an instance, so dependencies are resolved only when
   * get() runs, and again on every later call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<FilePathHashCache> filePathHashCacheProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<StorageDirectories> storageDirectoriesProvider;

  private final Provider<LocalDescriptionSource> localDescriptionSourceProvider;

  private final Provider<MediaUriHelper> mediaUriHelperProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MediaTypeResolver> mediaTypeResolverProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * Supplies the document scan handler; whether successive scanners share one
   * LocalDocumentsHandler depends on how this provider is bound.
   */
  private final Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<GammaItem> gammaItemProvider;

  private final Provider<SyncSettingsManager> syncSettingsManagerProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;

  private final Provider<MediaItemFilter> itemFilterProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;

  /**
   * Takes the providers in the same order as the arguments get() passes to LocalMediaScanner, and
   * stores them without calling any.
   */
  public LocalMediaScannerFactory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FilePathHashCache> filePathHashCacheProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<StorageDirectories> storageDirectoriesProvider,
      Provider<LocalDescriptionSource> localDescriptionSourceProvider,
      Provider<MediaUriHelper> mediaUriHelperProvider,
      Provider<Logger> loggerProvider, Provider<MediaTypeResolver> mediaTypeResolverProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LocalDocumentsHandler> localDocumentsHandlerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<GammaItem> gammaItemProvider,
      Provider<SyncSettingsManager> syncSettingsManagerProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider,
      Provider<MediaItemFilter> itemFilterProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.filePathHashCacheProvider = filePathHashCacheProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.storageDirectoriesProvider = storageDirectoriesProvider;
    this.localDescriptionSourceProvider = localDescriptionSourceProvider;
    this.mediaUriHelperProvider = mediaUriHelperProvider;
    this.loggerProvider = loggerProvider;
    this.mediaTypeResolverProvider = mediaTypeResolverProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.localDocumentsHandlerProvider = localDocumentsHandlerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.gammaItemProvider = gammaItemProvider;
    this.syncSettingsManagerProvider = syncSettingsManagerProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.mediaScannerFinishedReceiverProvider = mediaScannerFinishedReceiverProvider;
    this.itemFilterProvider = itemFilterProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.mediaNewFolderHandlerProvider = mediaNewFolderHandlerProvider;
  }

  /**
   * Each call builds a fresh LocalMediaScanner; nothing is cached in the factory.
   */
  @Override
  public Object get() {
    // Each provider is called exactly once, left to right, so if one throws, construction stops
    // before any later provider is asked.
    return new LocalMediaScanner(contextProvider.get(), apiConfigManagerProvider.get(),
        filePathHashCacheProvider.get(), excludePathsHelperProvider.get(), storageDirectoriesProvider.get(),
        localDescriptionSourceProvider.get(), mediaUriHelperProvider.get(), loggerProvider.get(),
        mediaTypeResolverProvider.get(), preferenceManagerProvider.get(),
        localDocumentsHandlerProvider.get(), permissionManagerProvider.get(),
        gammaItemProvider.get(), syncSettingsManagerProvider.get(),
        threadFactoryProvider.get(), mediaScannerFinishedReceiverProvider.get(), itemFilterProvider.get(),
        mediaStoreHelperProvider.get(), mediaNewFolderHandlerProvider.get());
  }
}
