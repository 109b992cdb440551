/*
 * Dagger factory that builds a new BatteryState on each get call from Context, Logger,
 * ApiConfigManager and Looper providers.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public final class BatteryStateFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<Looper> looperProvider;

    public BatteryStateFactory(
            final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<Logger> loggerProvider,
            final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            final javax.inject.Provider<Looper> looperProvider) {

        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.looperProvider = looperProvider;
    }

    @Override
    public Object get() {
        // Arguments follow BatteryState's constructor order, with the Looper last, unlike the
        // other receivers in this package, whose Looper comes before a later argument.
        return new BatteryState(
            contextProvider.get(),
            loggerProvider.get(),
            apiConfigManagerProvider.get(),
            looperProvider.get());
    }
}
