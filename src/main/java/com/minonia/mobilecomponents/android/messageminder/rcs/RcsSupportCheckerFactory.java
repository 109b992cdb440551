/*
 * Dagger factory that assembles a new RcsSupportChecker on each get() call from the configuration
 * properties, feature flags and API configuration supplied by its three providers.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;

public final class RcsSupportCheckerFactory implements dagger.internal.Factory {

    /**
     * Source of the local property isRcsEnabled reads first.
     */
    private final javax.inject.Provider<ConfigProperties> configPropertiesProvider;
    /**
     * Consulted by isRcsEnabled only when the local property is absent.
     */
    private final javax.inject.Provider<FeatureFlags> featureFlagsProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public RcsSupportCheckerFactory(javax.inject.Provider<ConfigProperties> configPropertiesProvider,
            javax.inject.Provider<FeatureFlags> featureFlagsProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.configPropertiesProvider = configPropertiesProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        ConfigProperties configProperties = this.configPropertiesProvider.get();
        FeatureFlags featureFlags = this.featureFlagsProvider.get();
        // The API configuration held here is what the checker queries for its supported-device
        // list.
        ApiConfigManager deviceUtil = this.apiConfigManagerProvider.get();
        return new RcsSupportChecker(configProperties, featureFlags, deviceUtil);
    }
}
