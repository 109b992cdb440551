/*
 * Dagger factory holding one Provider per RemoteDataEndPointImpl constructor argument; each get()
 * draws a value from every provider and builds a fresh endpoint. A fresh endpoint has its own
 * RequestsQueue and CachedDescriptionTask, so queued work and concurrency limits are not shared
 * between endpoints from separate get() calls. The result is a raw Object that callers cast.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileDetailTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SavePlaylistsTaskFactory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.minonia.android.logging.Logger;

public final class RemoteDataEndPointImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<DescriptionQueryService> dataSourceProvider;
    private final javax.inject.Provider<LooperUtils> executorProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<SavePlaylistsTaskFactory> playlistTaskProvider;
    private final javax.inject.Provider<FileDetailTaskFactory> spaceCheckTaskProvider;
    /**
     * Supplies the SelectionHandler that the endpoint forwards to its task runner as util.
     */
    private final javax.inject.Provider<SelectionHandler> selectionHandlerProvider;
    /**
     * Supplies the VaultSyncManager, which the endpoint passes only to its task runner and does
     * not keep.
     */
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;

    /**
     * Arguments arrive in a different order than the fields are declared, but each is stored by
     * name, so field order has no effect.
     */
    public RemoteDataEndPointImplFactory(javax.inject.Provider<DescriptionQueryService> dataSourceProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SellaLio> sellaLioProvider, javax.inject.Provider<LooperUtils> executorProvider, javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider, javax.inject.Provider<SavePlaylistsTaskFactory> playlistTaskProvider, javax.inject.Provider<FileDetailTaskFactory> spaceCheckTaskProvider, javax.inject.Provider<SelectionHandler> selectionHandlerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.loggerProvider = loggerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.executorProvider = executorProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.playlistTaskProvider = playlistTaskProvider;
        this.spaceCheckTaskProvider = spaceCheckTaskProvider;
        this.selectionHandlerProvider = selectionHandlerProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the RemoteDataEndPointImpl constructor: dataSource,
        // logger, sellaLio, executor, vaultSyncManager, playlistTask, spaceCheckTask, util.
        return new RemoteDataEndPointImpl(this.dataSourceProvider.get(), this.loggerProvider.get(), this.sellaLioProvider.get(), this.executorProvider.get(), this.vaultSyncManagerProvider.get(), this.playlistTaskProvider.get(), this.spaceCheckTaskProvider.get(), this.selectionHandlerProvider.get());
    }
}
