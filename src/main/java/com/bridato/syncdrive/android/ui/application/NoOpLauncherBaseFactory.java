/*
 * Returns the NoOpLauncher from the Provider given at construction, typed as Object; get() matches
 * NoOpLauncherAltFactory and NoOpLauncherFactory, so the three differ only in the provider each
 * holds.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.injection.singleton.NoOpLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoOpLauncherBaseFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<NoOpLauncher> provider;

    public NoOpLauncherBaseFactory(ApplicationModule module, Provider<NoOpLauncher> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Fetched first, then the module is checked, so the provider runs even if module is null.
        NoOpLauncher launcher = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method");
        return launcher;
    }
}
