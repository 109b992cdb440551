/*
 * Supplies a DefaultGalroNex by pulling it from an injected Provider and passing it through
 * CoreUtils.requireNonNullWith before returning it.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.galronex.DefaultGalroNex;
import app.core.util.CoreUtils;

/**
 * Returns the DefaultGalroNex from provider as is. The module reference serves only as a null
 * check.
 */
public final class ProvideDefaultGalroNexFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<DefaultGalroNex> provider;

    public ProvideDefaultGalroNexFactory(ApplicationModule module, Provider<DefaultGalroNex> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The provider runs before module is tested, so its work happens even when the call then
        // fails.
        DefaultGalroNex defaultGalroNex = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(defaultGalroNex, "Cannot return null from a non-@Nullable @Provides method");
            return defaultGalroNex;
        }
        // throw null raises a NullPointerException.
        throw null;
    }
}
