/*
 * Builds MessageManagerImpl instances for dependency injection from seventeen providers. Each
 * get() resolves fifteen of them into instances and passes the message API provider and the ossApi
 * provider themselves, unresolved, to the MessageManagerImpl constructor. Nothing is cached, so
 * whether two managers share collaborators depends only on what the providers return.
 */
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
    private final Provider<Logger> loggerProvider;
    private final Provider<MessageApi> messageApiProvider;
    /**
     * Resolved on each get() into the map that gives every MessageType its handler, state store
     * and batch sizes.
     */
    private final Provider<Map<MessageType, MessageTypeConfig>> messageTypeConfigsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ConnectivityState> connectivityStateProvider;
    private final Provider<TelephonyState> telephonyStateProvider;
    private final Provider<BatteryState> batteryStateProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<UsageProvider> usageProviderProvider;
    /**
     * Typed to the MessageApi interface of the api subpackage, which differs from this package's
     * MessageApi held in messageApiProvider, hence the fully qualified name.
     */
    private final Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> ossApiProvider;
    private final Provider<DataStorage> storageProvider;
    private final Provider<SyncCondition> syncConditionProvider;
    private final Provider<RcsSupportChecker> rcsSupportCheckerProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final Provider<RequestHeaders> requestHeadersProvider;

    /**
     * Only stores the providers and calls none of them, so creating the factory resolves no
     * dependency; all resolution happens in get().
     */
    public MessageManagerFactory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Logger> loggerProvider,
                                 Provider<MessageApi> messageApiProvider, Provider<Map<MessageType, MessageTypeConfig>> messageTypeConfigsProvider,
                                 Provider<PermissionManager> permissionManagerProvider, Provider<Context> contextProvider,
                                 Provider<ConnectivityState> connectivityStateProvider, Provider<TelephonyState> telephonyStateProvider,
                                 Provider<BatteryState> batteryStateProvider, Provider<AtpAuthService> atpAuthServiceProvider,
                                 Provider<UsageProvider> usageProviderProvider, Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> ossApiProvider,
                                 Provider<DataStorage> storageProvider, Provider<SyncCondition> syncConditionProvider,
                                 Provider<RcsSupportChecker> rcsSupportCheckerProvider, Provider<LocalBroadcastHelper> localBroadcastHelperProvider,
                                 Provider<RequestHeaders> requestHeadersProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.loggerProvider = loggerProvider;
        this.messageApiProvider = messageApiProvider;
        this.messageTypeConfigsProvider = messageTypeConfigsProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.contextProvider = contextProvider;
        this.connectivityStateProvider = connectivityStateProvider;
        this.telephonyStateProvider = telephonyStateProvider;
        this.batteryStateProvider = batteryStateProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.usageProviderProvider = usageProviderProvider;
        this.ossApiProvider = ossApiProvider;
        this.storageProvider = storageProvider;
        this.syncConditionProvider = syncConditionProvider;
        this.rcsSupportCheckerProvider = rcsSupportCheckerProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.requestHeadersProvider = requestHeadersProvider;
    }

    /**
     * The providers are called in a fixed order: the four locals first (api config, logger, type
     * configs, permissions), then the remaining eleven in the left-to-right order of the
     * constructor arguments.
     */
    @Override
    public MessageManagerImpl get() {
        // messageApiProvider and ossApiProvider are not resolved here. The adapter decides when,
        // and how often, to obtain the two message APIs.
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        // Each call obtains a logger from the provider again rather than reusing one held by the
        // factory.
        Logger logger = this.loggerProvider.get();
        Map<MessageType, MessageTypeConfig> messageTypeConfigs = this.messageTypeConfigsProvider.get();
        PermissionManager permissionManager = this.permissionManagerProvider.get();
        // The API and listener are handed over as providers, the rest as instances
        return new MessageManagerImpl(
                apiConfigManager, logger, this.messageApiProvider, messageTypeConfigs, permissionManager,
                this.contextProvider.get(), this.connectivityStateProvider.get(),
                this.telephonyStateProvider.get(), this.batteryStateProvider.get(), this.atpAuthServiceProvider.get(),
                this.usageProviderProvider.get(), this.ossApiProvider, this.storageProvider.get(),
                this.syncConditionProvider.get(), this.rcsSupportCheckerProvider.get(), this.localBroadcastHelperProvider.get(),
                this.requestHeadersProvider.get());
    }
}
