package com.minonia.android.snc;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

/**
 * Builds a new ConfigIdentifierHelper on every get() call. Nothing is cached here, so each caller
 * gets its own helper.
 */
public final class ResourcesConfigFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<PreferenceManager> deviceUtilProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public ResourcesConfigFactory(javax.inject.Provider<Resources> resourcesProvider,
                                  javax.inject.Provider<PreferenceManager> deviceUtilProvider,
                                  javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.deviceUtilProvider = deviceUtilProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        // deviceUtilProvider is the supplier for the PreferenceManager argument.
        PreferenceManager preferenceManager = this.deviceUtilProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        return new ConfigIdentifierHelper(resources, preferenceManager, apiConfigManager);
    }
}
