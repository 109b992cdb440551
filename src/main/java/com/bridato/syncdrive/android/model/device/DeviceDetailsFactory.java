/*
 * Dagger factory that builds a new DeviceDetails on each get(). It resolves the context, logger,
 * config and telephony providers in that order and passes them straight to the constructor. The
 * providers are stored by the constructor and not called until get().
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceDetailsFactory implements Factory<DeviceDetails> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConfigProperties> configProvider;
    private final Provider<TelephonyManager> telephonyProvider;

    /**
     * Stores the four providers as given, with no null checks.
     */
    public DeviceDetailsFactory(final Provider<Context> contextProvider,
                               final Provider<Logger> loggerProvider, final Provider<ConfigProperties> configProvider,
                               final Provider<TelephonyManager> telephonyProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this. configProvider =  configProvider;
        this.telephonyProvider = telephonyProvider;
    }

    @Override
    public DeviceDetails get( ) {
        // A provider that throws aborts the call before any DeviceDetails is made.
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        ConfigProperties configProperties = configProvider.get();
        TelephonyManager telephonyManager = telephonyProvider.get();
        return new DeviceDetails(context,
                logger, configProperties, telephonyManager);
    }
}
