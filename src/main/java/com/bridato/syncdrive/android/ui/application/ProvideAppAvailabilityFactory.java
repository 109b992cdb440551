/*
 * Returns the NoOpAppAvailability from the injected Provider unchanged, so consumers of this
 * binding receive that concrete type. get() checks the module before calling checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import app.availability.NoOpAppAvailability;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideAppAvailabilityFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<NoOpAppAvailability> provider;

    public ProvideAppAvailabilityFactory(ApplicationModule module, Provider<NoOpAppAvailability> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider is queried before the module check; a null module therefore fails only
        // after the dependency has been built.
        NoOpAppAvailability availability = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(availability, "Cannot return null from a non-@Nullable @Provides method");
        return availability;
    }
}
