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

/**
 * Builds a new LocalMediaDocumentQuery on every get(), taking each dependency from its provider at
 * that moment. Provider scoping therefore decides whether instances are shared. Returns Object, so
 * callers cast.
 */
public final class LocalMediaDocumentQueryFactory implements Factory {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<BackupManager> syncSettingsProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<StorageDirectories> storageHandlerProvider;

  private final Provider<DataStorage> pathProviderProvider;

  private final Provider<PermissionManager> permissionCheckerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the PreferencesStore dependency, despite its name.
   */
  private final Provider<PreferencesStore> syncConfigProvider;

  private final Provider<MediaItemFilter> itemFilterProvider;

  private final Provider<SncConfigProvider> downloadConfigProvider;

  /**
   * Provider order mirrors the constructor parameter order of LocalMediaDocumentQuery.
   */
  public LocalMediaDocumentQueryFactory(Provider<ContentResolver> contentResolverProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BackupManager> syncSettingsProvider, Provider<Logger> loggerProvider,
      Provider<StorageDirectories> storageHandlerProvider,
      Provider<DataStorage> pathProviderProvider,
      Provider<PermissionManager> permissionCheckerProvider, Provider<Context> contextProvider,
      Provider<PreferencesStore> syncConfigProvider,
      Provider<MediaItemFilter> itemFilterProvider,
      Provider<SncConfigProvider> downloadConfigProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncSettingsProvider = syncSettingsProvider;
    this.loggerProvider = loggerProvider;
    this.storageHandlerProvider = storageHandlerProvider;
    this.pathProviderProvider = pathProviderProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.contextProvider = contextProvider;
    this.syncConfigProvider = syncConfigProvider;
    this.itemFilterProvider = itemFilterProvider;
    this.downloadConfigProvider = downloadConfigProvider;
  }

  @Override
  public Object get() {
    // Arguments are passed by position. All twelve types differ, so a swapped pair fails to
    // compile. syncConfigProvider fills the PreferencesStore parameter, and the providers are
    // called left to right.
    return new LocalMediaDocumentQuery(contentResolverProvider.get(), excludePathsHelperProvider
        .get(), apiConfigManagerProvider.get(), syncSettingsProvider.get(), loggerProvider
        .get(), storageHandlerProvider.get(), pathProviderProvider.get(),
        permissionCheckerProvider.get(), contextProvider.get(), syncConfigProvider.get(),
        itemFilterProvider.get(), downloadConfigProvider.get());
  }
}
