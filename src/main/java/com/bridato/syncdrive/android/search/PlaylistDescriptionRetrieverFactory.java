package com.bridato.syncdrive.android.search;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import e.b.d_2;

/**
 * A factory to instantiate and inject a {@link PlaylistDescriptionRetriever}.
 */
public final class PlaylistDescriptionRetrieverFactory implements d_2 {
    /**
     * Names do not follow types: settingsProvider holds the Logger source and settingsProvider2
     * holds the DispatcherProvider source. The argument order below depends on this.
     */
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<PlaylistDefinitionRepository> playlistDataLayerProvider;
    private final f.a.a<PlaylistDefinitionService> playlistApiProvider;
    private final f.a.a<ConverterUtil> utilProvider;
    private final f.a.a<DispatcherProvider> settingsProvider2;

    /**
     * A constructor, injecting all required parameters.
     */
    public PlaylistDescriptionRetrieverFactory(f.a.a<Logger> settingsProvider,
                                               f.a.a<PlaylistDefinitionRepository> playlistDataLayerProvider,
                                               f.a.a<PlaylistDefinitionService> playlistApiProvider,
                                               f.a.a<ConverterUtil> utilProvider,
                                               f.a.a<DispatcherProvider> settingsProvider2) {
        this.settingsProvider = settingsProvider;
        this.playlistDataLayerProvider = playlistDataLayerProvider;
        this.playlistApiProvider = playlistApiProvider;
        this.utilProvider = utilProvider;
        this.settingsProvider2 = settingsProvider2;
    }

    @Override
    public Object get() {
        // Each call builds a new PlaylistDescriptionRetriever from the current value of every
        // field. The return type is Object, so callers cast the result.
        return new PlaylistDescriptionRetriever(settingsProvider.get(),
                                                playlistDataLayerProvider.get(),
                                                playlistApiProvider.get(),
                                                utilProvider.get(),
                                                settingsProvider2.get());
    }
}
