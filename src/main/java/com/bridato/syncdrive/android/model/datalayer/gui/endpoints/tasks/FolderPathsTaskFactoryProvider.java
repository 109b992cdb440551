package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;

/**
 * Supplies a FolderPathsTaskFactory2 built from the same six stored fields.
 */
public final class FolderPathsTaskFactoryProvider implements e.b.d_2 {

    private final f.a.a<Logger> contextProvider;

    private final f.a.a<CompatItemH> handlerProvider;

    private final f.a.a<PlaylistDefinitionRepository> itemWriterProvider;

    private final f.a.a<ModelContext> queryBuilderProvider;

    private final f.a.a<DetailedItemProvider> queryExecutorProvider;

    private final f.a.a<SelectionHandler> selectionManagerProvider;

    public FolderPathsTaskFactoryProvider(
            f.a.a<Logger> context,
            f.a.a<CompatItemH> handler,
            f.a.a<PlaylistDefinitionRepository> itemWriterProvider,
            f.a.a<ModelContext> queryBuilderProvider,
            f.a.a<DetailedItemProvider> queryExecutorProvider,
            f.a.a<SelectionHandler> manager) {

        this.contextProvider = context;
        this.handlerProvider = handler;
        this.itemWriterProvider = itemWriterProvider;
        this.queryBuilderProvider = queryBuilderProvider;
        this.queryExecutorProvider = queryExecutorProvider;
        this.selectionManagerProvider = manager;
    }

    /**
     * Each call builds a new factory. The fields are handed over without calling get() on them, so
     * dependencies are resolved only when the factory's create runs.
     */
    @Override
    public Object get() {
        return new FolderPathsTaskFactory2(contextProvider, handlerProvider, itemWriterProvider,
                queryBuilderProvider, queryExecutorProvider, selectionManagerProvider);
    }

}
