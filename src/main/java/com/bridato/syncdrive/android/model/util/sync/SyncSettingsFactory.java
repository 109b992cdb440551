/*
 * Dagger factory that builds a new SyncAttributesUpdater on each get with its no-argument
 * constructor, then assigns its API config and Wi-Fi status fields from the providers. Both fields
 * are assigned before the object leaves get.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;

public final class SyncSettingsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<WifiStatusProvider> networkUtilProvider;

    public SyncSettingsFactory(javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<WifiStatusProvider> networkUtilProvider) {
        this.apiConfigProvider = apiConfigProvider;
        this.networkUtilProvider = networkUtilProvider;
    }

    @Override
    public Object get() {
        // Fields are assigned directly rather than through constructor arguments, so the updater's
        // fields have to stay visible to this package.
        SyncAttributesUpdater syncAttributesUpdater = new SyncAttributesUpdater();
        syncAttributesUpdater.mApiConfigManager = this.apiConfigProvider.get();
        syncAttributesUpdater.mWifiStatusProvider = this.networkUtilProvider.get();
        return syncAttributesUpdater;
    }
}
