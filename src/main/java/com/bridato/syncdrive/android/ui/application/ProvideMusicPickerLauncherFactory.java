package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.stories.sharalike.media.MusicPickerLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

/**
 * Returns the MusicPickerLauncher from provider as is. module serves only as a null
 * check.
 */
public final class ProvideMusicPickerLauncherFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<MusicPickerLauncher> provider;

    public ProvideMusicPickerLauncherFactory(ApplicationModule module, Provider<MusicPickerLauncher> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        MusicPickerLauncher musicPickerLauncher = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(musicPickerLauncher, "Cannot return null from a non-@Nullable @Provides method");
            return musicPickerLauncher;
        }
        // A null module lands here and throws NullPointerException once the provider
        // has been called.
        throw null;
    }
}
