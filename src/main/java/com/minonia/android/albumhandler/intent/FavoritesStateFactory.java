/*
 * Dagger factory that creates a new AlbumHandlerIntentFactory on each get(), resolving the Options
 * dependency from its provider at that moment.
 */
package com.minonia.android.albumhandler.intent;

import app.options.Options;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoritesStateFactory implements Factory<AlbumHandlerIntentFactory> {
    private final Provider<Options> optionsProvider;

    public FavoritesStateFactory(Provider<Options> optionsProvider) {
        this.optionsProvider = optionsProvider;
    }

    @Override
    public AlbumHandlerIntentFactory get() {
        return new AlbumHandlerIntentFactory(optionsProvider.get());
    }
}
