/*
 * Dagger factory that builds a LocalMediaDocumentQuery on demand from twelve injected Providers.
 * The constructor only stores the providers; nothing is resolved until get() runs, and each
 * provider is then asked exactly once for that call. Because the raw Factory type is implemented,
 * get() returns Object and callers must cast the result.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.serialization.SncConfigProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalMediaDocumentQueryFactory implements Factory {
  /**
   * One Provider per constructor parameter of LocalMediaDocumentQuery, so dependencies are looked
   * up at each get() rather than when the factory is built.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<StorageDirectories> storageDirectoriesProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesStore> preferencesStoreProvider;

  private final Provider<MediaItemFilter> itemFilterProvider;

  /**
   * Yields the configuration whose download folder name the query uses to exclude download
   * directories from its results.
   */
  private final Provider<SncConfigProvider> sncConfigProviderProvider;

  /**
   * Stores the providers as given without calling any, so no binding is resolved while the factory
   * is being constructed.
   */
  public LocalMediaDocumentQueryFactory(Provider<ContentResolver> contentResolverProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BackupManager> backupManagerProvider, Provider<Logger> loggerProvider,
      Provider<StorageDirectories> storageDirectoriesProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<Context> contextProvider,
      Provider<PreferencesStore> preferencesStoreProvider,
      Provider<MediaItemFilter> itemFilterProvider,
      Provider<SncConfigProvider> sncConfigProviderProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.loggerProvider = loggerProvider;
    this.storageDirectoriesProvider = storageDirectoriesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.contextProvider = contextProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.itemFilterProvider = itemFilterProvider;
    this.sncConfigProviderProvider = sncConfigProviderProvider;
  }

  /**
   * Every call builds a new LocalMediaDocumentQuery. Whether its collaborators are shared between
   * calls depends on what each Provider returns; a scoped binding, for example, hands back the
   * same instance each time.
   */
  @Override
  public Object get() {
    // Arguments are passed by position. All twelve types differ, so a swapped pair fails to
    // compile. preferencesStoreProvider fills the PreferencesStore parameter, and the providers are
    // called left to right.
    return new LocalMediaDocumentQuery(contentResolverProvider.get(), excludePathsHelperProvider
        .get(), apiConfigManagerProvider.get(), backupManagerProvider.get(), loggerProvider
        .get(), storageDirectoriesProvider.get(), dataStorageProvider.get(),
        permissionManagerProvider.get(), contextProvider.get(), preferencesStoreProvider.get(),
        itemFilterProvider.get(), sncConfigProviderProvider.get());
  }
}
