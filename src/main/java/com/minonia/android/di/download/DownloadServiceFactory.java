package com.minonia.android.di.download;

import com.minonia.android.logging.Logger;
import com.minonia.android.music.provider.spotify.search.api.SpotifyCredentials;

import e.b.d_2;

public final class DownloadServiceFactory implements d_2 {
    private final f.a.a<Logger> coreContextProvider;
    private final f.a.a<SpotifyCredentials> downloadTaskProvider;

    public DownloadServiceFactory(f.a.a<Logger> coreContextProvider,
                                  f.a.a<SpotifyCredentials> downloadTaskProvider) {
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
