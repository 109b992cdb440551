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
 * DvApi, whose provider is passed through, so getUsage2 obtains the api on each call.
 */
public final class DvUsageRepository_Factory implements Factory {
    private final Provider<AtpAuthService> accountSessionProvider;
    private final Provider<DispatcherProvider> connectivityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PreferencesStore> settingsProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    private final Provider<PendingUploadRequestBuilder> urlBuilderProvider;
    private final Provider<DvApi> dvApiProvider;

    /**
     * Parameter order mirrors the DvUsageRepository constructor: context, auth service,
     * service-unavailable handler, logger, preferences, dispatcher, url builder and DvApi.
     */
    public DvUsageRepository_Factory(Provider<Context> provider, Provider<AtpAuthService> provider2, Provider<ServiceUnavailableHandler> provider3, Provider<Logger> provider4, Provider<PreferencesStore> provider5, Provider<DispatcherProvider> provider6, Provider<PendingUploadRequestBuilder> provider7, Provider<DvApi> provider8) {
        contextProvider = provider;
        accountSessionProvider = provider2;
        serviceUnavailableHandlerProvider = provider3;
        loggerProvider = provider4;
        settingsProvider = provider5;
        connectivityProvider = provider6;
        urlBuilderProvider = provider7;
        dvApiProvider = provider8;
    }

    @Override
    public Object get() {
        return new DvUsageRepository(contextProvider.get(), accountSessionProvider.get(), serviceUnavailableHandlerProvider.get(), loggerProvider.get(), settingsProvider.get(), connectivityProvider.get(), urlBuilderProvider.get(), dvApiProvider);
    }
}
