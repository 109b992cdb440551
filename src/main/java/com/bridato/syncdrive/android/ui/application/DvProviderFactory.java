/*
 * Supplies the DatabaseUpgradeHandler from an injected Provider as an Object through
 * Factory<Object>; get() reads the provider, checks the module, checks the value and returns it.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.DatabaseUpgradeHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DvProviderFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<DatabaseUpgradeHandler> provider;

    public DvProviderFactory(ApplicationModule module, Provider<DatabaseUpgradeHandler> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        DatabaseUpgradeHandler handler = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // The handler itself is returned, not wrapped by this class, after being passed to
        // CoreUtils.checkNotNull.
        CoreUtils.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }
}
