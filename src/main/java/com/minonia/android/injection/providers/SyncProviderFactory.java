/*
 * Builds SelveTroHelper objects for injection from a Logger, a VaultSyncRequestFactory, a
 * MediaActionsHandler and an AnalyticsService. The providers are captured in the constructor and
 * called only inside get(), which produces one new helper per call. Because Factory is used as a
 * raw type, each helper reaches callers as a plain Object.
 */
package com.minonia.android.injection.providers;

import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.hints.ui.model.MediaActionsHandler;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SelveTroHelper on every get(). mediaActionsHandlerProvider supplies the
 * MediaActionsHandler and loggerProvider the Logger.
 */
public final class SyncProviderFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    /**
     * vaultSyncProvider supplies the VaultSyncRequestFactory and analyticsProvider the
     * AnalyticsService, the two sources the class comment does not name.
     */
    private final Provider<VaultSyncRequestFactory> vaultSyncProvider;
    private final Provider<MediaActionsHandler> mediaActionsHandlerProvider;
    private final Provider<AnalyticsService> analyticsProvider;

    /**
     * Only stores the references; nothing is resolved until get() is called.
     */
    public SyncProviderFactory(Provider<Logger> loggerProvider, Provider<VaultSyncRequestFactory> vaultSyncProvider,
            Provider<MediaActionsHandler> mediaActionsHandlerProvider, Provider<AnalyticsService> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.vaultSyncProvider = vaultSyncProvider;
        this.mediaActionsHandlerProvider = mediaActionsHandlerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // All four dependencies are resolved again on each call. The argument order below must
        // match the SelveTroHelper constructor.
        Logger logger = this.loggerProvider.get();
        VaultSyncRequestFactory vaultSyncRequestFactory = this.vaultSyncProvider.get();
        MediaActionsHandler mediaActionsHandler = this.mediaActionsHandlerProvider.get();
        AnalyticsService analyticsService = this.analyticsProvider.get();
        return new SelveTroHelper(logger, vaultSyncRequestFactory, mediaActionsHandler, analyticsService);
    }
}
