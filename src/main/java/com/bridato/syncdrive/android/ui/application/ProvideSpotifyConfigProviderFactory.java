package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.stories.sharalike.media.SpotifyConfigProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.util.CoreUtils;

/**
 * Hands out the SpotifyConfigProvider from provider as is. module serves purely as a
 * null check.
 */
public final class ProvideSpotifyConfigProviderFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<SpotifyConfigProvider> provider;

    public ProvideSpotifyConfigProviderFactory(ApplicationModule applicationModule, Provider<SpotifyConfigProvider> provider) {
        this.module = applicationModule;
        this.provider = provider;
    }

    @Override
    public Object get() {
        SpotifyConfigProvider spotifyConfigProvider = this.provider.get();
        if (this.module != null) {
            CoreUtils.requireNonNullWith(spotifyConfigProvider, "Cannot return null from a non-@Nullable @Provides method");
            return spotifyConfigProvider;
        }
        // A null module gets here and throws NullPointerException, with the provider
        // already called.
        throw null;
    }
}
