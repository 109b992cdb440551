/*
 * Produces PlaylistQuery objects through the Dagger Factory interface, which is the type both the
 * Factory parameter and get() declare. The constructor only stores ten providers. Each get() call
 * resolves every one of them and passes the results to a new PlaylistQuery. Unlike the two
 * controller factories in this package, no provider is passed on unresolved.
 */
package com.bridato.syncdrive.android.model.query;

import app.platform.tools.android.compat.LooperUtils;
import app.text.TextComparer;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchQueryControllerFactory implements Factory<PlaylistQuery> {
    private final Provider<ModelContext> modelContextProvider;

    private final Provider<ApiConfigManager> apiConfigManagerProvider;

    private final Provider<OfflineModeManager> offlineModeManagerProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<LooperUtils> looperUtilsProvider;

    private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    private final Provider<PlaylistDefinitionService> playlistDefinitionServiceProvider;

    private final Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider;

    private final Provider<PageSizeResolver> pageSizeResolverProvider;

    private final Provider<TextComparer> textComparerProvider;

    /**
     * Stores the providers only. Nothing is resolved until get(), so creating the factory creates
     * no dependency.
     */
    public SearchQueryControllerFactory(Provider<ModelContext> modelContextProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<OfflineModeManager> offlineModeManagerProvider,
            Provider<Logger> loggerProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<PlaylistDefinitionService> playlistDefinitionServiceProvider,
            Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider,
            Provider<PageSizeResolver> pageSizeResolverProvider,
            Provider<TextComparer> textComparerProvider) {
        this.modelContextProvider = modelContextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.offlineModeManagerProvider = offlineModeManagerProvider;
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.playlistDefinitionServiceProvider = playlistDefinitionServiceProvider;
        this.playlistDefinitionRepositoryProvider = playlistDefinitionRepositoryProvider;
        this.pageSizeResolverProvider = pageSizeResolverProvider;
        this.textComparerProvider = textComparerProvider;
    }

    /**
     * A new PlaylistQuery is built on every call. Each dependency is resolved at that moment, so
     * the query keeps whatever instances the providers yield at construction time, with no later
     * re-resolution. Arguments are positional and follow the PlaylistQuery constructor's parameter
     * order, ending with the TextComparer.
     */
    @Override
    public PlaylistQuery get() {
        return new PlaylistQuery(modelContextProvider.get(), apiConfigManagerProvider.get(),
                offlineModeManagerProvider.get(), loggerProvider.get(), looperUtilsProvider.get(),
                remoteDescriptionFactoryProvider.get(), playlistDefinitionServiceProvider.get(),
                playlistDefinitionRepositoryProvider.get(), pageSizeResolverProvider.get(),
                textComparerProvider.get());
    }
}
