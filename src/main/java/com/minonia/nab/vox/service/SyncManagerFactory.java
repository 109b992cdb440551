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
 * Dagger factory. Each get() builds a new SyncManager from fresh provider values.
 */
public final class SyncManagerFactory implements Factory<SyncManager> {
    private final Provider<Context> contextProvider;
    /**
     * The field names do not match the types they supply: accountManagerProvider gives the Logger,
     * connectionProvider the PermissionBase and engineProvider the SyncDispatcher.
     */
    private final Provider<Logger> accountManagerProvider;
    private final Provider<TextComparer> validatorProvider;
    private final Provider<PermissionBase> connectionProvider;
    private final Provider<NabSession> sessionProvider;
    private final Provider<SyncSettings> settingsProvider;
    private final Provider<SyncDispatcher> engineProvider;
    private final Provider<NabApi> restFactoryProvider;
    private final Provider<LooperUtils> helperProvider;
    private final Provider<NetworkManager> networkProvider;

    public SyncManagerFactory(Provider<Context> contextProvider,
                              Provider<Logger> accountManagerProvider,
                              Provider<TextComparer> validatorProvider,
                              Provider<PermissionBase> connectionProvider,
                              Provider<NabSession> sessionProvider,
                              Provider<SyncSettings> settingsProvider,
                              Provider<SyncDispatcher> engineProvider,
                              Provider<NabApi> restFactoryProvider,
                              Provider<LooperUtils> helperProvider,
                              Provider<NetworkManager> networkProvider) {
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.validatorProvider = validatorProvider;
        this.connectionProvider = connectionProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.engineProvider = engineProvider;
        this.restFactoryProvider = restFactoryProvider;
        this.helperProvider = helperProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public SyncManager get() {
        final Context context = contextProvider.get();
        final Logger logger = accountManagerProvider.get();
        final TextComparer validator = validatorProvider.get();
        final PermissionBase permissionChecker = connectionProvider.get();
        final NabSession session = sessionProvider.get();
        final SyncSettings settings = settingsProvider.get();
        final SyncDispatcher engine = engineProvider.get();
        // The provider itself is passed on, not a NabApi. SyncManager calls get() each time it
        // builds a RestApiManager, including after a reset.
        final Provider<NabApi> restFactory = restFactoryProvider;
        final LooperUtils contactObserverHelper = helperProvider.get();
        final NetworkManager network = networkProvider.get();
        // Arguments follow SyncManager's constructor order, so settings, dispatcher and the NabApi
        // provider must stay in that order.
        return new SyncManager(context, logger, validator,
                permissionChecker, session, settings, engine, restFactory,
                contactObserverHelper, network);
    }
}
