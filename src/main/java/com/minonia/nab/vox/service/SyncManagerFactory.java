/*
 * Dagger factory that builds a SyncManager: get() pulls one instance from each provider except the
 * NabApi provider and passes them, together with that provider, to the SyncManager constructor.
 * Each call to get() makes a new SyncManager and calls every other provider again, so any sharing
 * of instances comes from how those providers are scoped.
 */
package com.minonia.nab.vox.service;

import android.content.Context;

import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.PermissionBase;
import app.text.TextComparer;
import app.vox.api.NabApi;
import app.backup.observer.SyncDispatcher;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory so the injection graph can obtain a SyncManager through
 * get().
 */
public final class SyncManagerFactory implements Factory<SyncManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<PermissionBase> permissionBaseProvider;
    private final Provider<NabSession> sessionProvider;
    private final Provider<SyncSettings> settingsProvider;
    private final Provider<SyncDispatcher> syncDispatcherProvider;
    private final Provider<NabApi> nabApiProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<NetworkManager> networkProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs, so constructing the factory
     * has no side effects.
     */
    public SyncManagerFactory(Provider<Context> contextProvider,
                              Provider<Logger> loggerProvider,
                              Provider<TextComparer> textComparerProvider,
                              Provider<PermissionBase> permissionBaseProvider,
                              Provider<NabSession> sessionProvider,
                              Provider<SyncSettings> settingsProvider,
                              Provider<SyncDispatcher> syncDispatcherProvider,
                              Provider<NabApi> nabApiProvider,
                              Provider<LooperUtils> looperUtilsProvider,
                              Provider<NetworkManager> networkProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.textComparerProvider = textComparerProvider;
        this.permissionBaseProvider = permissionBaseProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.syncDispatcherProvider = syncDispatcherProvider;
        this.nabApiProvider = nabApiProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public SyncManager get() {
        // Providers are resolved in field order; the dispatcher provider's result is held in the
        // local named engine and passed as the SyncDispatcher argument.
        final Context context = contextProvider.get();
        final Logger logger = loggerProvider.get();
        final TextComparer validator = textComparerProvider.get();
        final PermissionBase permissionChecker = permissionBaseProvider.get();
        final NabSession session = sessionProvider.get();
        final SyncSettings settings = settingsProvider.get();
        final SyncDispatcher engine = syncDispatcherProvider.get();
        final LooperUtils contactObserverHelper = looperUtilsProvider.get();
        final NetworkManager network = networkProvider.get();
        // Arguments follow SyncManager's constructor order, so settings, dispatcher and the NabApi
        // provider must stay in that order. nabApiProvider itself is passed on, not a NabApi:
        // SyncManager calls get() each time it builds a RestApiManager, including after a reset.
        return new SyncManager(context, logger, validator,
                permissionChecker, session, settings, engine, nabApiProvider,
                contactObserverHelper, network);
    }
}
