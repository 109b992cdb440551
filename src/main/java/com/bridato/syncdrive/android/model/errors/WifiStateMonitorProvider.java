/*
 * Dagger factory that creates a new WifiStateMonitor on each get call, first obtaining the Logger
 * and then the WifiManager from their providers. The monitor is returned as Object, so callers
 * must cast it.
 */
package com.bridato.syncdrive.android.model.errors;

import android.net.wifi.WifiManager;

import com.minonia.android.logging.Logger;

public final class WifiStateMonitorProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<WifiManager> wifiManagerProvider;

    public WifiStateMonitorProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<WifiManager> wifiManagerProvider) {
        this.loggerProvider = loggerProvider;
        this.wifiManagerProvider = wifiManagerProvider;
    }

    @Override
    public Object get() {
        Logger l = loggerProvider.get();
        WifiManager wm = wifiManagerProvider.get();
        return new WifiStateMonitor(l, wm);
    }
}
