/*
 * Builds a ServiceHelper on demand for dependency injection. Each get() call pulls a Logger, a
 * Context and a DispatcherProvider from the three injected providers and passes them to a new
 * ServiceHelper, so nothing is cached here.
 */
package com.minonia.android.common.service;

import android.content.Context;

import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class ServiceHelperFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;

    public ServiceHelperFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
    }

    @Override
    public Object get() {
        // The providers are queried in logger, context, dispatcher order on every call, and each
        // call returns a distinct ServiceHelper.
        return new ServiceHelper(loggerProvider.get(), contextProvider.get(), dispatcherProviderProvider.get());
    }
}
