package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

public final class FeedbackDeviceInfoFactory implements e.b.d_2 {
    private final f.a.a<ApiConfigManager> configManagerProvider;
    private final f.a.a<String> appNameProvider;
    private final f.a.a<InstallationIdProvider> installationIdProvider;
    private final f.a.a<DeviceInfo> deviceInfoProvider;

    public FeedbackDeviceInfoFactory(f.a.a<ApiConfigManager> provider, f.a.a<String> provider2, f.a.a<InstallationIdProvider> provider3, f.a.a<DeviceInfo> provider4) {
        this.configManagerProvider = provider;
        this.appNameProvider = provider2;
        this.installationIdProvider = provider3;
        this.deviceInfoProvider = provider4;
    }

    @Override
    public Object get() {
        // Each call builds a new instance. Its constructor asks for the installation id, which on
        // a provider's first use may create and read a file.
        FeedbackDeviceInfo feedbackDeviceInfo = new FeedbackDeviceInfo(this.configManagerProvider.get(), this.appNameProvider.get(), this.installationIdProvider.get(), this.deviceInfoProvider.get());
        return feedbackDeviceInfo;
    }
}
