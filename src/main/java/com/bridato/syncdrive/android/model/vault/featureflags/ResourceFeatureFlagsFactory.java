package com.bridato.syncdrive.android.model.vault.featureflags;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;

import e.b.d_2;

public final class ResourceFeatureFlagsFactory implements d_2 {
    private final f.a.a<ConfigProperties> configurationProvider;
    private final f.a.a<Resources> resourcesProvider;

    public ResourceFeatureFlagsFactory(f.a.a<ConfigProperties> paramProvider1, f.a.a<Resources> paramProvider2) {
        this.configurationProvider = paramProvider1;
        this.resourcesProvider = paramProvider2;
    }

    /**
     * Each call builds a new instance whose defaults stay empty until loadDefaults() is called;
     * configuration alone answers isEnabled() until then.
     */
    @Override
    public Object get() {
        return new ResourceFeatureFlags(configurationProvider.get(), resourcesProvider.get());
    }
}
