/*
 * Dagger factory that creates a new ResourceFeatureFlags from the injected configuration and
 * Resources on each get call.
 */
package com.bridato.syncdrive.android.model.vault.featureflags;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;

import dagger.internal.Factory;

public final class ResourceFeatureFlagsFactory implements Factory {
    private final javax.inject.Provider<ConfigProperties> configurationProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;

    public ResourceFeatureFlagsFactory(javax.inject.Provider<ConfigProperties> configurationProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.configurationProvider = configurationProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // loadDefaults is not called here, so the returned flags start with empty defaults until a
        // caller loads them.
        return new ResourceFeatureFlags(configurationProvider.get(), resourcesProvider.get());
    }
}
