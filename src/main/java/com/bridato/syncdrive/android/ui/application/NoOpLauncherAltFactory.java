/*
 * Passes through a NoOpLauncher from its own injected Provider as an Object; it matches
 * NoOpLauncherBaseFactory and NoOpLauncherFactory line for line, differing only in which provider
 * instance it was given.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.injection.singleton.NoOpLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoOpLauncherAltFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<NoOpLauncher> provider;

    public NoOpLauncherAltFactory(ApplicationModule module, Provider<NoOpLauncher> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        NoOpLauncher launcher = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        // The launcher reaches the caller unchanged after CoreUtils.checkNotNull.
        CoreUtils.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method");
        return launcher;
    }
}
