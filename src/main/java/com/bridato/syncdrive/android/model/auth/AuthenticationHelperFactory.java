/*
 * Dagger factory that builds AuthenticationHelper from twenty-three providers, one per constructor
 * parameter. The constructor only stores the providers, and nothing is resolved until get runs.
 * get then calls each provider once and passes the results in constructor order. Whether two
 * helpers share a dependency depends on how each provider is scoped, since get keeps no instance
 * of its own.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.logging.Logger;

import app.backup.observer.SyncSource;
import app.gamma.GammaItem;
import app.text.TextComparer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object and the result must be cast
 * before it can be used as an AuthenticationHelper.
 */
public final class AuthenticationHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    /**
     * Supplies the constructor parameter named authSdkInit, which the helper stores as
     * textComparer.
     */
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<SyncSource> syncSourceProvider;
    private final Provider<AppVersionInfo> appVersionInfoProvider;
    private final Provider<DownloadEndPoint> downloadEndPointProvider;
    /**
     * Feeds apiConfig, which the helper reads for the app-exit state, the auth flags and the
     * location URIs.
     */
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<DataStorage> dataStorageProvider;
    private final Provider<GammaItem> gammaItemProvider;
    private final Provider<OfflineModeManager> offlineModeManagerProvider;
    private final Provider<UsageTaskFactory> taskFactoryProvider;
    private final Provider<VaultSyncManager> vaultSyncProvider;
    /**
     * Supplies the TelephonyManager whose data state the helper checks when Wi-Fi is down.
     */
    private final Provider<TelephonyManager> telephonyProvider;
    private final Provider<AuthenticationCallback> authenticationCallbackProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<LocalMediaScanner> mediaScannerProvider;
    private final Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;
    private final Provider<AppVersionUpdater> appVersionUpdaterProvider;

    /**
     * Stores the providers without calling them, so creating the factory creates no dependency.
     * Its parameter order matches the AuthenticationHelper constructor position by position,
     * except that the fifth parameter there is named authSdkInit.
     */
    public AuthenticationHelperFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<AtpHelper> atpHelperProvider, Provider<AuthTokenStorage> authTokenStorageProvider, Provider<TextComparer> textComparerProvider, Provider<AnalyticsService> analyticsServiceProvider,Provider<SyncSource> syncSourceProvider, Provider<AppVersionInfo> appVersionInfoProvider,
                                       Provider<DownloadEndPoint> downloadEndPointProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<WifiStatusProvider> wifiStatusProviderProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<DataStorage> dataStorageProvider, Provider<GammaItem> gammaItemProvider,
                                       Provider<OfflineModeManager> offlineModeManagerProvider, Provider<UsageTaskFactory> taskFactoryProvider, Provider<VaultSyncManager> vaultSyncProvider, Provider<TelephonyManager> telephonyProvider, Provider<AuthenticationCallback> authenticationCallbackProvider, Provider<LocalFileDao> localFileDaoProvider,
                                       Provider<LocalMediaScanner> mediaScannerProvider, Provider<LocalDocumentsHandler> localDocumentsHandlerProvider, Provider<AppVersionUpdater> appVersionUpdaterProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.atpHelperProvider = atpHelperProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.textComparerProvider = textComparerProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.syncSourceProvider = syncSourceProvider;
        this.appVersionInfoProvider = appVersionInfoProvider;
        this.downloadEndPointProvider = downloadEndPointProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.gammaItemProvider = gammaItemProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.taskFactoryProvider = taskFactoryProvider;
        this.vaultSyncProvider = vaultSyncProvider;
        this.telephonyProvider = telephonyProvider;
        this.authenticationCallbackProvider = authenticationCallbackProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.mediaScannerProvider = mediaScannerProvider;
        this.localDocumentsHandlerProvider = localDocumentsHandlerProvider;
        this.appVersionUpdaterProvider = appVersionUpdaterProvider;
    }

    /**
     * Builds a new AuthenticationHelper on every call and never caches one. Each provider's get
     * runs once per call, from left to right. If one of them throws, the constructor never runs
     * and no helper is returned.
     */
    @Override
    public Object get() {
        // The argument order must match the constructor.
        return new AuthenticationHelper(loggerProvider.get(), contextProvider.get(), atpHelperProvider.get(), authTokenStorageProvider.get(),
                textComparerProvider.get(), analyticsServiceProvider.get(), syncSourceProvider.get(), appVersionInfoProvider.get(), downloadEndPointProvider.get(), apiConfigProvider.get(), wifiStatusProviderProvider.get(),
                preferenceManagerProvider.get(), dataStorageProvider.get(), gammaItemProvider.get(), offlineModeManagerProvider.get(), taskFactoryProvider.get(), vaultSyncProvider.get(), telephonyProvider.get(),
                authenticationCallbackProvider.get(), localFileDaoProvider.get(), mediaScannerProvider.get(), localDocumentsHandlerProvider.get(), appVersionUpdaterProvider.get());
    }
}
