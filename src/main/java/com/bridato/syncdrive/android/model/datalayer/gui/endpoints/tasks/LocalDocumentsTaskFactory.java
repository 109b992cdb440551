/*
 * Creates LocalDocumentsTask instances, pulling a logger, a LooperUtils and a
 * LocalDocumentsHandler from injected providers on every create call and pairing them with the
 * caller's callback.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class LocalDocumentsTaskFactory {

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<LooperUtils> handlerProvider;

    private final javax.inject.Provider<LocalDocumentsHandler> localDescriptionProvider;

    public LocalDocumentsTaskFactory(
            javax.inject.Provider<Logger> logger,
            javax.inject.Provider<LooperUtils> handler,
            javax.inject.Provider<LocalDocumentsHandler> localDescriptionProvider) {

        this.loggerProvider = logger;
        this.handlerProvider = handler;
        this.localDescriptionProvider = localDescriptionProvider;
    }

    /**
     * Resolves all three providers on each call. Two tasks share a collaborator only if its
     * provider returns the same instance.
     */
    public LocalDocumentsTask create(ListResultCallback<Boolean> callback) {
        return new LocalDocumentsTask(loggerProvider.get(), handlerProvider.get(), localDescriptionProvider.get(), callback);
    }
}
