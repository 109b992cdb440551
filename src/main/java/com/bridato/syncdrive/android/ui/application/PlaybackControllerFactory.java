/*
 * Passes through the PlaybackController from an injected Provider as an Object; no instance is
 * stored here, so each get() reaches the provider again.
 */
package com.bridato.syncdrive.android.ui.application;

import app.core.util.CoreUtils;

import com.minonia.android.playback.PlaybackController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackControllerFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<PlaybackController> provider;

    public PlaybackControllerFactory(ApplicationModule module, Provider<PlaybackController> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Read before the module check, so a provider exception comes out ahead of the
        // NullPointerException for a missing module.
        PlaybackController controller = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }
}
