/*
 * Dependency-injection factory for BackupEventTracker. Each get call pulls the context, analytics
 * service, preference helper, network manager and configuration manager from their providers and
 * builds a new tracker. The pending backup flags therefore belong to each tracker instance and are
 * shared only if the binding caches the tracker.
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.network.NetworkManager;

public final class BackupEventTrackerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<NetworkManager> networkProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;

    public BackupEventTrackerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsService> analyticsProvider, javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<NetworkManager> networkProvider,javax.inject.Provider<ApiConfigManager> apiConfigProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.networkProvider = networkProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        AnalyticsService analytics = analyticsProvider.get();
        SellaLio sellaLio = sellaLioProvider.get();
        NetworkManager networkManager = networkProvider.get();
        ApiConfigManager apiConfigManager = apiConfigProvider.get();
        // A new tracker starts with all three pending flags false, so nothing is reported until
        // markBackupStarted runs on that same instance.
        return new BackupEventTracker(context,analytics,sellaLio,networkManager,apiConfigManager);

    }
}
