package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.minonia.android.logging.Logger;
import app.compat.CompatItemH;

/**
 * Builds LocalDocumentsTask instances for a ListResultCallback of Boolean.
 */
public class FolderPathsTaskFactory {

    private final f.a.a<Logger> contextProvider;

    private final f.a.a<CompatItemH> handlerProvider;

    private final f.a.a<LocalDocumentsHandler> localDescriptionProvider;

    public FolderPathsTaskFactory(
            f.a.a<Logger> context,
            f.a.a<CompatItemH> handler,
            f.a.a<LocalDocumentsHandler> localDescriptionProvider) {

        this.contextProvider = context;
        this.handlerProvider = handler;
        this.localDescriptionProvider = localDescriptionProvider;
    }

    /**
     * get() is called on all three stored fields on every create call, not once at construction.
     */
    public LocalDocumentsTask create(ListResultCallback<Boolean> callback) {
        return new LocalDocumentsTask(contextProvider.get(), handlerProvider.get(), localDescriptionProvider.get(), callback);
    }
}
