/*
 * Dagger factory that builds a new FeedbackDeviceInfo on each get call from four providers.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class FeedbackDeviceInfoFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<String> appNameProvider;
    private final javax.inject.Provider<InstallationIdProvider> installationIdProvider;
    private final javax.inject.Provider<DeviceInfo> deviceInfoProvider;

    public FeedbackDeviceInfoFactory(javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<String> appNameProvider, javax.inject.Provider<InstallationIdProvider> installationIdProvider, javax.inject.Provider<DeviceInfo> deviceInfoProvider) {
        this.configManagerProvider = configManagerProvider;
        this.appNameProvider = appNameProvider;
        this.installationIdProvider = installationIdProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Object get() {
        // All four providers are resolved on every call. Because the FeedbackDeviceInfo
        // constructor asks for the installation id, a call may read or write the installation
        // file.
        return new FeedbackDeviceInfo(this.configManagerProvider.get(), this.appNameProvider.get(), this.installationIdProvider.get(), this.deviceInfoProvider.get());
    }
}
