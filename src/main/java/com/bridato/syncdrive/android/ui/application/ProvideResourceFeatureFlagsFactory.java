/*
 * Returns the ResourceFeatureFlags obtained from an injected Provider, after passing it to
 * CoreUtils.requireNonNullWith. The stored module is read only to test it for null.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.vault.featureflags.ResourceFeatureFlags;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

public final class ProvideResourceFeatureFlagsFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<ResourceFeatureFlags> provider;

    public ProvideResourceFeatureFlagsFactory(ApplicationModule module, Provider<ResourceFeatureFlags> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // provider.get() runs first, so whatever it does has already happened by the time module
        // is checked.
        ResourceFeatureFlags resourceFeatureFlags = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(resourceFeatureFlags, "Cannot return null from a non-@Nullable @Provides method");
            return resourceFeatureFlags;
        }
        // Throwing null raises NullPointerException, and only a null module gets here.
        throw null;
    }
}
