package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryQueueManager;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.android.features.privatefolder.PrivateFolderUsageProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.common.components.android.feature.FeatureGate;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new SyncAdapterHelper; the factory keeps no instance of its
 * own.
 */
public final class SyncAdapterHelperFactory implements Factory {

  private final Provider<ApiConfigManager> apiConfigProvider;
  private final Provider<AtpAuthService> userInfoProvider;
  private final Provider<RecoveryQueueManager> clientRecoveryProvider;
  private final Provider<ContentResolver> resolverProvider;
  private final Provider<DvApi> dvApiProvider;
  private final Provider<FeatureGate> featureGateProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<VaultDatabaseHelper> databaseProvider;
  private final Provider<PrivateVaultDatabase> privateFolderDatabaseProvider;

  private final Provider<VaultContentUris> dvUrisProvider;
  private final Provider<TextComparer> syncMetaProvider;
  private final Provider<RequestHeaders> networkHelperProvider;
  private final Provider<String> deviceNameProvider;
  private final Provider<LocalBroadcastHelper> broadcasterProvider;

  private final Provider<SyncJobFactory> helperBuilderProvider;
  private final Provider<PrivateFolderSyncHelper> privateFolderReposProvider;
  private final Provider<PreferenceManager> preferencesProvider;
  private final Provider<PrivateFolderUsageProvider> privateFolderFilterProvider;

  /**
   * Parameter order matches the SyncAdapterHelper constructor, so get() passes each provider's
   * value straight through in the same position.
   */
  public SyncAdapterHelperFactory(
      Provider<ContentResolver> resolverProvider,
      Provider<AtpAuthService> userInfoProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<Logger> loggerProvider,
      Provider<VaultDatabaseHelper> databaseProvider,
      Provider<PrivateVaultDatabase> privateFolderDatabaseProvider,
      Provider<VaultContentUris> dvUrisProvider,
      Provider<FeatureGate> featureGateProvider,
      Provider<TextComparer> syncMetaProvider,
      Provider<DvApi> dvApiProvider,
      Provider<RecoveryQueueManager> clientRecoveryProvider,
      Provider<RequestHeaders> networkHelperProvider,
      Provider<LocalBroadcastHelper> broadcasterProvider,
      Provider<PrivateFolderSyncHelper> privateFolderReposProvider,
      Provider<PreferenceManager> preferencesProvider,
      Provider<String> deviceNameProvider,
      Provider<PrivateFolderUsageProvider> privateFolderFilterProvider,
      Provider<SyncJobFactory> helperBuilderProvider) {
    this.resolverProvider = resolverProvider;
    this.userInfoProvider = userInfoProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.loggerProvider = loggerProvider;
    this.databaseProvider = databaseProvider;
    this.privateFolderDatabaseProvider = privateFolderDatabaseProvider;
    this.dvUrisProvider = dvUrisProvider;
    this.featureGateProvider = featureGateProvider;
    this.syncMetaProvider = syncMetaProvider;
    this.dvApiProvider = dvApiProvider;
    this.clientRecoveryProvider = clientRecoveryProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.broadcasterProvider = broadcasterProvider;
    this.privateFolderReposProvider = privateFolderReposProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceNameProvider = deviceNameProvider;
    this.privateFolderFilterProvider = privateFolderFilterProvider;
    this.helperBuilderProvider = helperBuilderProvider;
  }

  @Override
  public Object get() {
    // Most dependencies are resolved once, here. privateFolderDatabaseProvider, dvApiProvider and
    // deviceNameProvider are handed over as providers, so the helper calls get() on them when it
    // uses them. The private database is fetched only when the private folder branch runs, and
    // DvApi on every repository fetch.
    return new SyncAdapterHelper(
        resolverProvider.get(),
        userInfoProvider.get(),
        apiConfigProvider.get(),
        loggerProvider.get(),
        databaseProvider.get(),
        privateFolderDatabaseProvider,
        dvUrisProvider.get(),
        featureGateProvider.get(),
        syncMetaProvider.get(),
        dvApiProvider,
        clientRecoveryProvider.get(),
        networkHelperProvider.get(),
        broadcasterProvider.get(),
        privateFolderReposProvider.get(),
        preferencesProvider.get(),
        deviceNameProvider,
        privateFolderFilterProvider.get(),
        helperBuilderProvider.get());
  }
}
