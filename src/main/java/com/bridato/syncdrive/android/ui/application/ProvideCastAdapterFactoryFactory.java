/*
 * Passes through the CastAdapterFactory instance from the injected Provider; it does not create
 * adapters itself. Each get() resolves the Provider, requires the module reference, and runs
 * CoreUtils.checkNotNull on the result.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.adapter.CastAdapterFactory;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideCastAdapterFactoryFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<CastAdapterFactory> provider;

    public ProvideCastAdapterFactoryFactory(ApplicationModule module, Provider<CastAdapterFactory> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Any exception raised while the Provider builds the CastAdapterFactory propagates out of
        // get() unchanged.
        CastAdapterFactory adapterFactory = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(adapterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return adapterFactory;
    }
}
