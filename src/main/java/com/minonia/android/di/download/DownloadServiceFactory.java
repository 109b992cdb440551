/*
 * Dagger factory for SpotifyRetrofitBuilder: each get() call asks both providers for their current
 * values and passes them to a newly constructed builder.
 */
package com.minonia.android.di.download;

import com.minonia.android.logging.Logger;
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials;

import dagger.internal.Factory;

public final class DownloadServiceFactory implements Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SpotifyCredentials> spotifyCredentialsProvider;

    public DownloadServiceFactory(javax.inject.Provider<Logger> loggerProvider,
                                  javax.inject.Provider<SpotifyCredentials> spotifyCredentialsProvider) {
        this.loggerProvider = loggerProvider;
        this.spotifyCredentialsProvider = spotifyCredentialsProvider;
    }

    @Override
    public Object get() {
        // The providers are resolved only here, not in the constructor, so each built object gets
        // the values current at call time.
        return new SpotifyRetrofitBuilder(loggerProvider.get(),
            spotifyCredentialsProvider.get());
    }
}
