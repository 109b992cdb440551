/*
 * Passes through the DisabledFeatureToggle from an injected Provider as an Object, with no
 * caching; every get() reaches the provider again, so any sharing of instances comes from the
 * provider.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.feature.flags.DisabledFeatureToggle;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DisabledFeatureToggleFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<DisabledFeatureToggle> provider;

    public DisabledFeatureToggleFactory(ApplicationModule module, Provider<DisabledFeatureToggle> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Taken before the module check, so the provider runs first even when module is null.
        DisabledFeatureToggle toggle = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(toggle, "Cannot return null from a non-@Nullable @Provides method");
        return toggle;
    }
}
