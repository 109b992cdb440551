/*
 * Returns the PuzzleLaunchManager from an injected Provider as an Object, with no caching; callers
 * must cast, since Factory<Object> hides its type.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.injection.modules.PuzzleLaunchManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PuzzleLauncherFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<PuzzleLaunchManager> provider;

    public PuzzleLauncherFactory(ApplicationModule module, Provider<PuzzleLaunchManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Fetched before the module check, so the provider runs even when module turns out to be
        // null.
        PuzzleLaunchManager launcher = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(launcher, "Cannot return null from a non-@Nullable @Provides method");
        return launcher;
    }
}
