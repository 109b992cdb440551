package com.minonia.android.features.familyshare;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.vault.VaultChecksumLookup;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.familyshare.sdk.FamilyShareConfiguration;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import app.compat.BundleFactory;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareCopyManagerFactory implements Factory {
    private final Provider<CopyFileAndMonitorJobOperationFactory> copyFactory;
    private final Provider<Logger> accountProvider;
    private final Provider<FamilyShareConfiguration> sdkProvider;
    private final Provider<DvApi> dvApi;
    private final Provider<ApiConfigManager> configManager;
    private final Provider<AtpAuthService> userProfileProvider;
    private final Provider<LocalBroadcastHelper> syncStateProvider;
    private final Provider<Options> accountInfo;
    private final Provider<BundleFactory> metadataProvider;
    private final Provider<VaultSyncRequestFactory> fileInfoProvider;
    private final Provider<VaultChecksumLookup> storageProvider;
    private final Provider<String> copyTarget;
    private final Provider<String> copySource;
    private final Provider<DvApi> backupDvApi;
    private final Provider<FamilyShareAnalytics> deleteProvider;
    private final Provider<DispatcherProvider> threadPolicy;

    public FamilyShareCopyManagerFactory(Provider<CopyFileAndMonitorJobOperationFactory> copyFactory,
            Provider<Logger> accountProvider, Provider<FamilyShareConfiguration> sdkProvider, Provider<DvApi> dvApi,
            Provider<ApiConfigManager> configManager, Provider<AtpAuthService> userProfileProvider,
            Provider<LocalBroadcastHelper> syncStateProvider, Provider<Options> accountInfo,
            Provider<BundleFactory> metadataProvider, Provider<VaultSyncRequestFactory> fileInfoProvider,
            Provider<VaultChecksumLookup> storageProvider, Provider<String> copyTarget, Provider<String> copySource,
            Provider<DvApi> backupDvApi, Provider<FamilyShareAnalytics> deleteProvider,
            Provider<DispatcherProvider> threadPolicy) {
        this.copyFactory = copyFactory;
        this.accountProvider = accountProvider;
        this.sdkProvider = sdkProvider;
        this.dvApi = dvApi;
        this.configManager = configManager;
        this.userProfileProvider = userProfileProvider;
        this.syncStateProvider = syncStateProvider;
        this.accountInfo = accountInfo;
        this.metadataProvider = metadataProvider;
        this.fileInfoProvider = fileInfoProvider;
        this.storageProvider = storageProvider;
        this.copyTarget = copyTarget;
        this.copySource = copySource;
        this.backupDvApi = backupDvApi;
        this.deleteProvider = deleteProvider;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Object get() {
        // dvApi, copyTarget, copySource and backupDvApi go in as Providers, resolved later by the
        // manager. Everything else is resolved here. Two Provider<String> and two Provider<DvApi>
        // share a type, so swapping target and source, or the two DvApi Providers, still compiles.
        // Order must match the constructor: target before source, and primary dvApi before the
        // backup.
        return new FamilyShareCopyManager(this.copyFactory.get(), this.accountProvider.get(), this.sdkProvider.get(), this.dvApi, this.configManager.get(), this.userProfileProvider.get(), this.syncStateProvider.get(), this.accountInfo.get(), this.metadataProvider.get(), this.fileInfoProvider.get(), this.storageProvider.get(), this.copyTarget, this.copySource, this.backupDvApi, this.deleteProvider.get(), this.threadPolicy.get());
    }
}
