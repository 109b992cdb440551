/*
 * Bridges injection to FolderPathsTaskFactory: the constructor keeps six providers, and get wraps
 * them in a factory.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

/**
 * Supplies a FolderPathsTaskFactory built from the same six stored fields.
 */
public final class FolderPathsTaskFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> handlerProvider;

    private final javax.inject.Provider<PlaylistDefinitionRepository> itemWriterProvider;

    private final javax.inject.Provider<ModelContext> queryBuilderProvider;

    private final javax.inject.Provider<DetailedItemProvider> queryExecutorProvider;

    private final javax.inject.Provider<SelectionHandler> selectionManagerProvider;

    /**
     * Keeps the providers without calling get on any of them. Parameter names differ from field
     * names for the LooperUtils and SelectionHandler providers.
     */
    public FolderPathsTaskFactoryProvider(
            javax.inject.Provider<Logger> logger,
            javax.inject.Provider<LooperUtils> handler,
            javax.inject.Provider<PlaylistDefinitionRepository> itemWriterProvider,
            javax.inject.Provider<ModelContext> queryBuilderProvider,
            javax.inject.Provider<DetailedItemProvider> queryExecutorProvider,
            javax.inject.Provider<SelectionHandler> manager) {

        this.loggerProvider = logger;
        this.handlerProvider = handler;
        this.itemWriterProvider = itemWriterProvider;
        this.queryBuilderProvider = queryBuilderProvider;
        this.queryExecutorProvider = queryExecutorProvider;
        this.selectionManagerProvider = manager;
    }

    /**
     * Builds a new FolderPathsTaskFactory on every call and returns it as Object under the raw
     * Factory interface, so callers must cast it. The providers themselves are forwarded, so no
     * collaborator is resolved until that factory's create runs.
     */
    @Override
    public Object get() {
        return new FolderPathsTaskFactory(loggerProvider, handlerProvider, itemWriterProvider,
                queryBuilderProvider, queryExecutorProvider, selectionManagerProvider);
    }

}
