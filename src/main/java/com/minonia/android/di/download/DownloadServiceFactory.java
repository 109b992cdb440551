package com.minonia.android.di.download;

import com.minonia.android.logging.Logger;
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials;

import dagger.internal.Factory;

public final class DownloadServiceFactory implements Factory {
    private final javax.inject.Provider<Logger> coreContextProvider;
    private final javax.inject.Provider<SpotifyCredentials> downloadTaskProvider;

    public DownloadServiceFactory(javax.inject.Provider<Logger> coreContextProvider,
                                  javax.inject.Provider<SpotifyCredentials> downloadTaskProvider) {
        this.coreContextProvider = coreContextProvider;
        this.downloadTaskProvider = downloadTaskProvider;
    }

    @Override
    public Object get() {
        // Every call creates a new SpotifyRetrofitBuilder. The arguments follow constructor order:
        // Logger first, then SpotifyCredentials.
        return new SpotifyRetrofitBuilder(coreContextProvider.get(),
            downloadTaskProvider.get());
    }
}
