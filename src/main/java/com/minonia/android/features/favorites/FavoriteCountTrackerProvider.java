/*
 * Dagger factory that creates a new FavoriteCountTracker on each get(), resolving the logger,
 * context, analytics service and vault URIs from providers. Each call yields a separate tracker
 * with its own items, direction and source fields.
 */
package com.minonia.android.features.favorites;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteCountTrackerProvider implements Factory<FavoriteCountTracker> {
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<VaultContentUris.VaultUris> uriProvider;

    public FavoriteCountTrackerProvider(Provider<Logger> provider,
                                         Provider<Context> contextProvider,
                                         Provider<AnalyticsService> eventTrackerProvider,
                                         Provider<VaultContentUris.VaultUris> uriProvider){
        this.loggerProvider = provider;
        this.contextProvider = contextProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.uriProvider = uriProvider;
    }

    @Override
    public FavoriteCountTracker get(){
        // Argument order follows the tracker constructor, which takes the logger before the
        // context, unlike a context-first order.
        return new FavoriteCountTracker(loggerProvider.get(),
                contextProvider.get(),
                eventTrackerProvider.get(),
                uriProvider.get());
    }

}
