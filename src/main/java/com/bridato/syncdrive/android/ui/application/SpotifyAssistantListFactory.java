/*
 * Builds a new list of music fragments on each get(), choosing its members from the injected
 * ApiConfigManager. The flag-gated fragment goes in first when enabled, and MyMusicFragment always
 * goes in last, so the list holds one or two entries.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.music.provider.cloud.view.MyMusicFragment;
import com.minonia.android.music.provider.spotify.view.SpotifyMusicFragment;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.ArrayList;

public final class SpotifyAssistantListFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<ApiConfigManager> provider;

    public SpotifyAssistantListFactory(ApplicationModule module, Provider<ApiConfigManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        ApiConfigManager apiConfigManager = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        ArrayList<Object> list = new ArrayList<>();
        // The Spotify source is only offered when the feature is switched on
        if (apiConfigManager.isFeatureEnabled("spotifyMusicEnabled")) {
            list.add(new SpotifyMusicFragment());
        }
        // Example: with the flag on the list is [SpotifyMusicFragment, MyMusicFragment]; with it
        // off it is [MyMusicFragment] alone. Both fragments are new instances on each call.
        list.add(new MyMusicFragment());
        CoreUtils.checkNotNull(list, "Cannot return null from a non-@Nullable @Provides method");
        return list;
    }
}
