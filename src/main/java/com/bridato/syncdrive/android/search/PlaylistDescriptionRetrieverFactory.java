/*
 * Dagger factory that builds a PlaylistDescriptionRetriever from five providers. The constructor
 * stores them unresolved. Each get() call resolves all five and hands them to a new retriever, so
 * every call yields a new object, while sharing of the dependencies depends on the providers' own
 * scoping.
 */
package com.bridato.syncdrive.android.search;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

/**
 * A factory to instantiate and inject a {@link PlaylistDescriptionRetriever}.
 */
public final class PlaylistDescriptionRetrieverFactory implements Factory {
    /**
     * Held as providers so nothing is resolved until get(); the field order matches the retriever
     * constructor's parameter order.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<PlaylistDefinitionRepository> playlistDataLayerProvider;
    private final javax.inject.Provider<PlaylistDefinitionService> playlistApiProvider;
    private final javax.inject.Provider<ConverterUtil> utilProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

    /**
     * A constructor, injecting all required parameters.
     */
    public PlaylistDescriptionRetrieverFactory(javax.inject.Provider<Logger> loggerProvider,
                                               javax.inject.Provider<PlaylistDefinitionRepository> playlistDataLayerProvider,
                                               javax.inject.Provider<PlaylistDefinitionService> playlistApiProvider,
                                               javax.inject.Provider<ConverterUtil> utilProvider,
                                               javax.inject.Provider<DispatcherProvider> dispatchersProvider) {
        // Stores the providers as given, without null checks, so a null one fails only when get()
        // runs.
        this.loggerProvider = loggerProvider;
        this.playlistDataLayerProvider = playlistDataLayerProvider;
        this.playlistApiProvider = playlistApiProvider;
        this.utilProvider = utilProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public Object get() {
        // Returns Object because Factory is used untyped, so callers must cast; an exception from
        // any provider propagates out of this call.
        return new PlaylistDescriptionRetriever(loggerProvider.get(),
                                                playlistDataLayerProvider.get(),
                                                playlistApiProvider.get(),
                                                utilProvider.get(),
                                                dispatchersProvider.get());
    }
}
