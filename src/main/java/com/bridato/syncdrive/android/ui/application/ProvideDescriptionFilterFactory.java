/*
 * Returns the DescriptionFilter from the injected Provider as is, after the module reference check
 * and CoreUtils.checkNotNull.
 */
package com.bridato.syncdrive.android.ui.application;

import app.description.filter.DescriptionFilter;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideDescriptionFilterFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<DescriptionFilter> provider;

    public ProvideDescriptionFilterFactory(ApplicationModule module, Provider<DescriptionFilter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The factory holds no state besides the two final fields, so concurrent get() calls share
        // only whatever the Provider itself shares.
        DescriptionFilter filter = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
        return filter;
    }
}
