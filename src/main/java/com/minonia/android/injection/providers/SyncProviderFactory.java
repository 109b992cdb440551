package com.minonia.android.injection.providers;

import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.hints.ui.model.MediaActionsHandler;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SelveTroHelper on every get(). syncHelperProvider supplies the
 * MediaActionsHandler and preferencesProvider the Logger.
 */
public final class SyncProviderFactory implements Factory {
    private final Provider<Logger> preferencesProvider;
    private final Provider<VaultSyncRequestFactory> vaultSyncProvider;
    private final Provider<MediaActionsHandler> syncHelperProvider;
    private final Provider<AnalyticsService> analyticsProvider;

    public SyncProviderFactory(Provider<Logger> preferencesProvider, Provider<VaultSyncRequestFactory> vaultSyncProvider,
            Provider<MediaActionsHandler> syncHelperProvider, Provider<AnalyticsService> analyticsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.vaultSyncProvider = vaultSyncProvider;
        this.syncHelperProvider = syncHelperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // All four dependencies are resolved again on each call. The argument order below must
        // match the SelveTroHelper constructor.
        Logger logger = this.preferencesProvider.get();
        VaultSyncRequestFactory vaultSyncRequestFactory = this.vaultSyncProvider.get();
        MediaActionsHandler mediaActionsHandler = this.syncHelperProvider.get();
        AnalyticsService analyticsTracker = this.analyticsProvider.get();
        return new SelveTroHelper(logger, vaultSyncRequestFactory, mediaActionsHandler, analyticsTracker);
    }
}
