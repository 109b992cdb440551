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
 * Dagger factory that builds a new AuthenticationHelper on every get().
 */
public final class AuthenticationHelperFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AtpHelper> apiProvider;
    private final Provider<AuthTokenStorage> tokenStoreProvider;
    private final Provider<TextComparer> authSdkProvider;
    private final Provider<AnalyticsService> identityStoreProvider;
    private final Provider<SyncSource> appInfoProvider;
    private final Provider<AppVersionInfo> dataStoreProvider;
    private final Provider<DownloadEndPoint> endpointProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<WifiStatusProvider> networkProvider;
    private final Provider<PreferenceManager> settingsProvider;
    private final Provider<DataStorage> pathProvider;
    private final Provider<GammaItem> storageProvider;
    private final Provider<OfflineModeManager> configProvider;
    private final Provider<UsageTaskFactory> taskFactoryProvider;
    private final Provider<VaultSyncManager> vaultSyncProvider;
    private final Provider<TelephonyManager> telephonyProvider;
    private final Provider<AuthenticationCallback> listenerProvider;
    private final Provider<LocalFileDao> thumbnailProvider;
    private final Provider<LocalMediaScanner> mediaScannerProvider;
    private final Provider<LocalDocumentsHandler> localDescriptionProvider;
    private final Provider<AppVersionUpdater> initializerProvider;

    public AuthenticationHelperFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<AtpHelper> apiProvider, Provider<AuthTokenStorage> tokenStoreProvider, Provider<TextComparer> authSdkProvider, Provider<AnalyticsService> identityStoreProvider,Provider<SyncSource> appInfoProvider, Provider<AppVersionInfo> dataStoreProvider,
                                       Provider<DownloadEndPoint> endpointProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<WifiStatusProvider> networkProvider, Provider<PreferenceManager> settingsProvider, Provider<DataStorage> pathProvider, Provider<GammaItem> storageProvider,
                                       Provider<OfflineModeManager> configProvider, Provider<UsageTaskFactory> taskFactoryProvider, Provider<VaultSyncManager> vaultSyncProvider, Provider<TelephonyManager> telephonyProvider, Provider<AuthenticationCallback> listenerProvider, Provider<LocalFileDao> thumbnailProvider,
                                       Provider<LocalMediaScanner> mediaScannerProvider, Provider<LocalDocumentsHandler> localDescriptionProvider, Provider<AppVersionUpdater> initializerProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.authSdkProvider = authSdkProvider;
        this.identityStoreProvider = identityStoreProvider;
        this.appInfoProvider = appInfoProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.endpointProvider = endpointProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
        this.pathProvider = pathProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.taskFactoryProvider = taskFactoryProvider;
        this.vaultSyncProvider = vaultSyncProvider;
        this.telephonyProvider = telephonyProvider;
        this.listenerProvider = listenerProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.mediaScannerProvider = mediaScannerProvider;
        this.localDescriptionProvider = localDescriptionProvider;
        this.initializerProvider = initializerProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the constructor. Some provider names differ from the
        // fields they fill: appInfoProvider gives the SyncSource, dataStoreProvider the Notifier,
        // apiProvider the AtpHelper.
        return new AuthenticationHelper(loggerProvider.get(), contextProvider.get(), apiProvider.get(), tokenStoreProvider.get(),
                authSdkProvider.get(), identityStoreProvider.get(), appInfoProvider.get(), dataStoreProvider.get(), endpointProvider.get(), apiConfigProvider.get(), networkProvider.get(),
                settingsProvider.get(), pathProvider.get(), storageProvider.get(), configProvider.get(), taskFactoryProvider.get(), vaultSyncProvider.get(), telephonyProvider.get(),
                listenerProvider.get(), thumbnailProvider.get(), mediaScannerProvider.get(), localDescriptionProvider.get(), initializerProvider.get());
    }
}
