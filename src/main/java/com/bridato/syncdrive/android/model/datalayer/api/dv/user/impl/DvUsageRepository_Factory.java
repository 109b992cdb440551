/*
 * get() maps these eight providers positionally onto DvUsageRepository's constructor. Field
 * declaration order does not matter; only the constructor parameters and the argument order in
 * get() do.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.PendingUploadRequestBuilder;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new DvUsageRepository on each get(). Every dependency is resolved immediately except
 * DvApi, whose provider is passed through, so getUsage obtains the api on each call.
 */
public final class DvUsageRepository_Factory implements Factory {
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final Provider<PendingUploadRequestBuilder> pendingUploadRequestBuilderProvider;
    private final Provider<DvApi> dvApiProvider;

    /**
     * Parameters follow DvUsageRepository's own constructor order, from context to DvApi. Each
     * provider has a distinct type argument, so passing two in swapped positions fails to compile.
     */
    public DvUsageRepository_Factory(Provider<Context> contextProvider, Provider<AtpAuthService> atpAuthServiceProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<Logger> loggerProvider, Provider<PreferencesStore> preferencesStoreProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<PendingUploadRequestBuilder> pendingUploadRequestBuilderProvider, Provider<DvApi> dvApiProvider) {
        this.contextProvider = contextProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.loggerProvider = loggerProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.pendingUploadRequestBuilderProvider = pendingUploadRequestBuilderProvider;
        this.dvApiProvider = dvApiProvider;
    }

    /**
     * Returns Object because Factory is raw. Each call constructs a repository with its own new
     * UsageTracker, so code that needs to share usage state must share one returned instance
     * rather than call get() again.
     */
    @Override
    public Object get() {
        // Java evaluates arguments left to right, so contextProvider.get() runs first and the
        // DvApi provider is passed without being called.
        return new DvUsageRepository(contextProvider.get(), atpAuthServiceProvider.get(), serviceUnavailableHandlerProvider.get(), loggerProvider.get(), preferencesStoreProvider.get(), dispatcherProviderProvider.get(), pendingUploadRequestBuilderProvider.get(), dvApiProvider);
    }
}
