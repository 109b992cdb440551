/*
 * Dagger factory that builds a new WifiStatusProvider on each get() from five providers: the
 * Wi-Fi, connectivity and telephony services, the logger and the content resolver. The
 * dependencies are fetched from the providers at every call, not at construction, so the factory
 * itself holds only the providers.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WifiStatusProviderFactory implements Factory<WifiStatusProvider> {
    private final Provider<WifiManager> wifiManagerProvider;
    private final Provider<ConnectivityManager> connectivityProvider;
    private final Provider<TelephonyManager> telephonyProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ContentResolver> resolverProvider;

    public WifiStatusProviderFactory(Provider<WifiManager> wifiManagerProvider,
                                     Provider<ConnectivityManager> connectivityProvider,
                                     Provider<TelephonyManager> telephonyProvider,
                                     Provider<Logger> loggerProvider,
                                     Provider<ContentResolver> resolverProvider) {
        this.wifiManagerProvider = wifiManagerProvider;
        this.connectivityProvider = connectivityProvider;
        this.telephonyProvider = telephonyProvider;
        this.loggerProvider = loggerProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public WifiStatusProvider get() {
        // Each provider is read once per call, in constructor-argument order. The
        // WifiStatusProvider constructor then logs a debug line through the logger it was given,
        // so every get() produces a log entry.
        WifiManager wifiManager = wifiManagerProvider.get();
        ConnectivityManager connectivity = connectivityProvider.get();
        TelephonyManager telephonyManager = telephonyProvider.get();
        Logger logger = loggerProvider.get();
        ContentResolver contentResolver = resolverProvider.get();
        return new WifiStatusProvider(wifiManager, connectivity, telephonyManager, logger, contentResolver);
    }
}
