/*
 * Assembles a FamilyShareCopyManager for dependency injection from sixteen dependencies and builds
 * a new manager on each get(). Twelve providers are resolved at call time and passed as instances.
 * dvApi, copyTarget, copySource and backupDvApi are passed as the Provider objects themselves,
 * leaving the manager to obtain those values. Several inputs are products of sibling factories:
 * the copy operation factory is the type FamilyShareTaskFactory builds, the configuration the type
 * FamilyShareSdkFactory builds, and the analytics the type FamilyShareProviderFactory builds.
 */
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
    /**
     * Supplies the CopyFileAndMonitorJobOperationFactory type, which FamilyShareTaskFactory builds
     * from providers it forwards unresolved.
     */
    private final Provider<CopyFileAndMonitorJobOperationFactory> copyFactory;
    private final Provider<Logger> loggerProvider;
    private final Provider<FamilyShareConfiguration> familyShareConfigurationProvider;
    private final Provider<DvApi> dvApi;
    private final Provider<ApiConfigManager> configManager;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<VaultSyncRequestFactory> vaultSyncRequestFactoryProvider;
    private final Provider<VaultChecksumLookup> vaultChecksumLookupProvider;
    /**
     * copyTarget and copySource share the type Provider<String>, just as dvApi and backupDvApi
     * share Provider<DvApi>. Only their positions tell them apart, so the compiler cannot catch a
     * swap in the constructor or in get().
     */
    private final Provider<String> copyTarget;
    private final Provider<String> copySource;
    private final Provider<DvApi> backupDvApi;
    private final Provider<FamilyShareAnalytics> familyShareAnalyticsProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    public FamilyShareCopyManagerFactory(Provider<CopyFileAndMonitorJobOperationFactory> copyFactory,
            Provider<Logger> loggerProvider, Provider<FamilyShareConfiguration> familyShareConfigurationProvider, Provider<DvApi> dvApi,
            Provider<ApiConfigManager> configManager, Provider<AtpAuthService> atpAuthServiceProvider,
            Provider<LocalBroadcastHelper> localBroadcastHelperProvider, Provider<Options> optionsProvider,
            Provider<BundleFactory> bundleFactoryProvider, Provider<VaultSyncRequestFactory> vaultSyncRequestFactoryProvider,
            Provider<VaultChecksumLookup> vaultChecksumLookupProvider, Provider<String> copyTarget, Provider<String> copySource,
            Provider<DvApi> backupDvApi, Provider<FamilyShareAnalytics> familyShareAnalyticsProvider,
            Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.copyFactory = copyFactory;
        this.loggerProvider = loggerProvider;
        this.familyShareConfigurationProvider = familyShareConfigurationProvider;
        this.dvApi = dvApi;
        this.configManager = configManager;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.optionsProvider = optionsProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.vaultSyncRequestFactoryProvider = vaultSyncRequestFactoryProvider;
        this.vaultChecksumLookupProvider = vaultChecksumLookupProvider;
        this.copyTarget = copyTarget;
        this.copySource = copySource;
        this.backupDvApi = backupDvApi;
        this.familyShareAnalyticsProvider = familyShareAnalyticsProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        // Each get() calls every resolved provider once, in argument order, so a provider that
        // throws makes the whole construction fail here. The four pass-through Providers are not
        // called by this method.
        return new FamilyShareCopyManager(this.copyFactory.get(), this.loggerProvider.get(), this.familyShareConfigurationProvider.get(), this.dvApi, this.configManager.get(), this.atpAuthServiceProvider.get(), this.localBroadcastHelperProvider.get(), this.optionsProvider.get(), this.bundleFactoryProvider.get(), this.vaultSyncRequestFactoryProvider.get(), this.vaultChecksumLookupProvider.get(), this.copyTarget, this.copySource, this.backupDvApi, this.familyShareAnalyticsProvider.get(), this.dispatcherProviderProvider.get());
    }
}
