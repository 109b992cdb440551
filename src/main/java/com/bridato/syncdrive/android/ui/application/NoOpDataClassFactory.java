/*
 * Passes through the NoOpDataClass from an injected Provider as an Object, with no caching; each
 * get() call reads the provider again before checking the module and the value.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.database.defaults.NoOpDataClass;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoOpDataClassFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<NoOpDataClass> provider;

    public NoOpDataClassFactory(ApplicationModule module, Provider<NoOpDataClass> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        NoOpDataClass dataClass = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // Returns the provider's own reference after CoreUtils.checkNotNull, without wrapping it.
        CoreUtils.checkNotNull(dataClass, "Cannot return null from a non-@Nullable @Provides method");
        return dataClass;
    }
}
