/*
 * Dagger-style factory that builds a new SpotifySearchMusicPresenterImpl on each get() from a
 * view, a model and a coroutine context provider.
 */
package com.minonia.android.music.provider.spotify.search.presenter;

import com.minonia.android.music.provider.cloud.coroutines.CoroutineContextProvider;
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModel;
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpotifySearchMusicPresenterFactory implements Factory<SpotifySearchMusicPresenterImpl> {
    private final Provider<SpotifySearchView> viewProvider;
    private final Provider<SpotifySearchMusicModel> modelProvider;
    private final Provider<CoroutineContextProvider> contextProvider;

    public SpotifySearchMusicPresenterFactory(Provider<SpotifySearchView> viewProvider, Provider<SpotifySearchMusicModel> modelProvider, Provider<CoroutineContextProvider> contextProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SpotifySearchMusicPresenterImpl get() {
        // Each provider is resolved at call time, so every presenter receives the instances those
        // providers return at the moment it is built.
        return new SpotifySearchMusicPresenterImpl(viewProvider.get(), modelProvider.get(), contextProvider.get());
    }

}
