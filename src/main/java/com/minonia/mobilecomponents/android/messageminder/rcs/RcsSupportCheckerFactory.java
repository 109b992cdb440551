package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;

public final class RcsSupportCheckerFactory implements e.b.d_2 {

    private final f.a.a<ConfigProperties> configPropertiesProvider;
    private final f.a.a<FeatureFlags> featureFlagsProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;

    public RcsSupportCheckerFactory(f.a.a<ConfigProperties> configPropertiesProvider,
            f.a.a<FeatureFlags> featureFlagsProvider,
            f.a.a<ApiConfigManager> apiConfigManagerProvider) {
        this.configPropertiesProvider = configPropertiesProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    /**
     * Each call builds a new checker from the three providers. The ApiConfigManager supplies the
     * supported device list that isDeviceListed reads.
     */
    @Override
    public Object get() {
        ConfigProperties configProperties = (ConfigProperties) this.configPropertiesProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.featureFlagsProvider.get();
        ApiConfigManager deviceUtil = (ApiConfigManager) this.apiConfigManagerProvider.get();
        return new RcsSupportChecker(configProperties, featureFlags, deviceUtil);
    }
}
