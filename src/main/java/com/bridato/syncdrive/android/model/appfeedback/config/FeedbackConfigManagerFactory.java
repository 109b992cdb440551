/*
 * Dagger factory that resolves the device-info source and the cached config store, then builds a
 * new FeedbackConfigManager from them on each get call.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import com.bridato.syncdrive.android.model.appfeedback.FeedbackDeviceInfo;

import dagger.internal.Factory;

public final class FeedbackConfigManagerFactory implements Factory {

    private final javax.inject.Provider<FeedbackDeviceInfo> feedbackDeviceInfoProvider;

    private final javax.inject.Provider<CachedConfigStore> configStoreProvider;

    public FeedbackConfigManagerFactory(
        javax.inject.Provider<FeedbackDeviceInfo> feedbackDeviceInfoProvider,
        javax.inject.Provider<CachedConfigStore> configStoreProvider) {
        this.feedbackDeviceInfoProvider = feedbackDeviceInfoProvider;
        this.configStoreProvider = configStoreProvider;
    }

    /**
     * @return FeedbackConfigManager
     */
    @Override
    public Object get() {
        FeedbackDeviceInfo feedbackDeviceInfo = feedbackDeviceInfoProvider.get();
        // The manager receives the CachedConfigStore itself, so its reads use that store's cache
        // and its saves invalidate it.
        return new FeedbackConfigManager(feedbackDeviceInfo, configStoreProvider.get());
    }
}
