/*
 * Dagger factory that builds a new SyncAdapterHelper from eighteen injected providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs. Each get() call
 * creates a separate helper with its own statement holders and its own startSync lock. Fifteen
 * providers are resolved with get() at that moment, while the private vault database, DvApi and
 * device name providers are passed through as Provider objects, so those three values are looked
 * up only when the helper itself calls get() on them during a sync.
 */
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
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * SyncAdapterHelper.
 */
public final class SyncAdapterHelperFactory implements Factory {

  /**
   * One provider per constructor argument of SyncAdapterHelper; holding providers rather than
   * values lets each get() call see the current bindings.
   */
  private final Provider<ApiConfigManager> apiConfigProvider;
  private final Provider<AtpAuthService> atpAuthServiceProvider;
  private final Provider<RecoveryQueueManager> recoveryQueueManagerProvider;
  private final Provider<ContentResolver> resolverProvider;
  private final Provider<DvApi> dvApiProvider;
  private final Provider<FeatureGate> featureGateProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
  private final Provider<PrivateVaultDatabase> privateFolderDatabaseProvider;

  private final Provider<VaultContentUris> vaultContentUrisProvider;
  private final Provider<TextComparer> textComparerProvider;
  private final Provider<RequestHeaders> requestHeadersProvider;
  private final Provider<String> deviceNameProvider;
  private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;

  private final Provider<SyncJobFactory> syncJobFactoryProvider;
  private final Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<PrivateFolderUsageProvider> privateFolderUsageProviderProvider;

  /**
   * Parameter order matches the SyncAdapterHelper constructor, and get() passes the fields back in
   * that same order; both lists must change together, since several arguments share a type and a
   * swap would still compile.
   */
  public SyncAdapterHelperFactory(
      Provider<ContentResolver> resolverProvider,
      Provider<AtpAuthService> atpAuthServiceProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<Logger> loggerProvider,
      Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
      Provider<PrivateVaultDatabase> privateFolderDatabaseProvider,
      Provider<VaultContentUris> vaultContentUrisProvider,
      Provider<FeatureGate> featureGateProvider,
      Provider<TextComparer> textComparerProvider,
      Provider<DvApi> dvApiProvider,
      Provider<RecoveryQueueManager> recoveryQueueManagerProvider,
      Provider<RequestHeaders> requestHeadersProvider,
      Provider<LocalBroadcastHelper> localBroadcastHelperProvider,
      Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<String> deviceNameProvider,
      Provider<PrivateFolderUsageProvider> privateFolderUsageProviderProvider,
      Provider<SyncJobFactory> syncJobFactoryProvider) {
    this.resolverProvider = resolverProvider;
    this.atpAuthServiceProvider = atpAuthServiceProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.loggerProvider = loggerProvider;
    this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
    this.privateFolderDatabaseProvider = privateFolderDatabaseProvider;
    this.vaultContentUrisProvider = vaultContentUrisProvider;
    this.featureGateProvider = featureGateProvider;
    this.textComparerProvider = textComparerProvider;
    this.dvApiProvider = dvApiProvider;
    this.recoveryQueueManagerProvider = recoveryQueueManagerProvider;
    this.requestHeadersProvider = requestHeadersProvider;
    this.localBroadcastHelperProvider = localBroadcastHelperProvider;
    this.privateFolderSyncHelperProvider = privateFolderSyncHelperProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.deviceNameProvider = deviceNameProvider;
    this.privateFolderUsageProviderProvider = privateFolderUsageProviderProvider;
    this.syncJobFactoryProvider = syncJobFactoryProvider;
  }

  @Override
  public Object get() {
    // No instance is cached here: two get() calls give two helpers that share neither statement
    // holders nor the synchronized startSync lock, so callers that need serialized syncs must keep
    // one instance.
    return new SyncAdapterHelper(
        resolverProvider.get(),
        atpAuthServiceProvider.get(),
        apiConfigProvider.get(),
        loggerProvider.get(),
        vaultDatabaseHelperProvider.get(),
        privateFolderDatabaseProvider,
        vaultContentUrisProvider.get(),
        featureGateProvider.get(),
        textComparerProvider.get(),
        dvApiProvider,
        recoveryQueueManagerProvider.get(),
        requestHeadersProvider.get(),
        localBroadcastHelperProvider.get(),
        privateFolderSyncHelperProvider.get(),
        preferenceManagerProvider.get(),
        deviceNameProvider,
        privateFolderUsageProviderProvider.get(),
        syncJobFactoryProvider.get());
  }
}
