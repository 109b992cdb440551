package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import app.permission.base.LocalBroadcastHelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Map;

/**
 * Each get() builds a new MessageManagerImpl and asks each provider again, except the two that
 * are passed on unresolved.
 */
public final class MessageManagerFactory implements Factory<MessageManagerImpl> {
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * Field names do not follow their types: accountProvider supplies the Logger,
     * backupTaskProvider the MessageApi, sessionProvider the AtpAuthService, apiServiceProvider
     * the UsageProvider, cacheProvider the SyncCondition, and networkProvider the RequestHeaders.
     */
    private final Provider<Logger> accountProvider;
    private final Provider<MessageApi> backupTaskProvider;
    private final Provider<Map<MessageType, MessageTypeConfig>> messageTypeConfigsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityState> connectivityStateProvider;
    private final Provider<TelephonyState> telephonyManagerProvider;
    private final Provider<BatteryState> batteryStateProvider;
    private final Provider<AtpAuthService> sessionProvider;
    private final Provider<UsageProvider> apiServiceProvider;
    private final Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> listenerProvider;
    private final Provider<DataStorage> storageProvider;
    private final Provider<SyncCondition> cacheProvider;
    private final Provider<RcsSupportChecker> rcsServiceProvider;
    private final Provider<LocalBroadcastHelper> rcsClientProvider;
    private final Provider<RequestHeaders> networkProvider;

    /**
     * Only stores the providers, so nothing is resolved until get(). The parameter order must stay
     * aligned with the argument order that get() passes to the adapter constructor.
     */
    public MessageManagerFactory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Logger> accountProvider,
                                 Provider<MessageApi> backupTaskProvider, Provider<Map<MessageType, MessageTypeConfig>> messageTypeConfigsProvider,
                                 Provider<PermissionManager> permissionManagerProvider, Provider<Context> contextProvider,
                                 Provider<ConnectivityState> connectivityStateProvider, Provider<TelephonyState> telephonyManagerProvider,
                                 Provider<BatteryState> batteryStateProvider, Provider<AtpAuthService> sessionProvider,
                                 Provider<UsageProvider> apiServiceProvider, Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> listenerProvider,
                                 Provider<DataStorage> storageProvider, Provider<SyncCondition> cacheProvider,
                                 Provider<RcsSupportChecker> rcsServiceProvider, Provider<LocalBroadcastHelper> rcsClientProvider,
                                 Provider<RequestHeaders> networkProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.accountProvider = accountProvider;
        this.backupTaskProvider = backupTaskProvider;
        this.messageTypeConfigsProvider = messageTypeConfigsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.contextProvider = contextProvider;
        this.connectivityStateProvider = connectivityStateProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.sessionProvider = sessionProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.listenerProvider = listenerProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.rcsServiceProvider = rcsServiceProvider;
        this.rcsClientProvider = rcsClientProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public MessageManagerImpl get() {
        // backupTaskProvider and listenerProvider are not resolved here. The adapter decides when,
        // and how often, to obtain the two message APIs.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        Logger logger = this.accountProvider.get();
        Map<MessageType, MessageTypeConfig> map = this.messageTypeConfigsProvider.get();
        PermissionManager permissionManager = this.permissionManagerProvider.get();
        // The API and listener are handed over as providers, the rest as instances
        return new MessageManagerImpl(
                apiConfigManager, logger, this.backupTaskProvider, map, permissionManager,
                this.contextProvider.get(), this.connectivityStateProvider.get(),
                this.telephonyManagerProvider.get(), this.batteryStateProvider.get(), this.sessionProvider.get(),
                this.apiServiceProvider.get(), this.listenerProvider, this.storageProvider.get(),
                this.cacheProvider.get(), this.rcsServiceProvider.get(), this.rcsClientProvider.get(),
                this.networkProvider.get());
    }
}
