/*
 * Builds FolderPathsTask instances by combining per-call arguments with collaborators drawn from
 * six injected providers. The providers are stored unresolved at construction. create calls get on
 * each one every time, so each task receives whatever instance its provider hands out at that
 * moment.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

import java.util.Map;

public class FolderPathsTaskFactory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> handlerProvider;

    private final javax.inject.Provider<PlaylistDefinitionRepository> itemWriterProvider;

    private final javax.inject.Provider<ModelContext> queryBuilderProvider;

    private final javax.inject.Provider<DetailedItemProvider> queryExecutorProvider;

    private final javax.inject.Provider<SelectionHandler> selectionManagerProvider;

    /**
     * Stores the six providers as given and resolves none here. The parameter named handler feeds
     * the LooperUtils provider, and manager feeds the SelectionHandler provider.
     */
    public FolderPathsTaskFactory(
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
     * Returns a new task on each call, with the per-call arguments passed through untouched. query
     * may be null so that paths are written directly. containerId may be null or empty so that a
     * playlist is created rather than extended.
     */
    public FolderPathsTask create(String selectionCat,
                                  String folderId,
                                  String containerId,
                                  String parentPath,
                                  String[] paths,
                                  ListQueryDto query,
                                  Map<String, String> params,
                                  Map<String, String> extraParams,
                                  TaskResultCallback<String[]> callback) {
        // Four adjacent String parameters (selectionCat, folderId, containerId, parentPath) follow
        // the resolved collaborators in the task constructor. Reordering them here still compiles
        // but silently swaps their meaning.
        return new FolderPathsTask(loggerProvider.get(), handlerProvider.get(),
                itemWriterProvider.get(), queryBuilderProvider.get(), queryExecutorProvider.get(),
                selectionManagerProvider.get(), selectionCat, folderId, containerId, parentPath,
                paths, query, params, extraParams, callback);
    }
}
