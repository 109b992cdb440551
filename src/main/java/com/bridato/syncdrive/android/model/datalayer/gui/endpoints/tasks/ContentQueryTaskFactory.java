/*
 * Builds ContentQueryTask instances from injected providers plus the per-request arguments. Each
 * create call pulls a value from every provider at that moment, so the providers' scoping decides
 * whether tasks share a logger, hasher, database helper or controller. The factory keeps no other
 * state and does not run the task.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import javax.inject.Provider;

public class ContentQueryTaskFactory {

    /**
     * Providers are stored rather than resolved here, so dependencies are fetched lazily, once per
     * created task.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<FileHasher> fileHasherProvider;
    private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final Provider<FileTransferController> fileTransferControllerProvider;

    public ContentQueryTaskFactory(Provider<Logger> loggerProvider,
                                   Provider<LooperUtils> looperUtilsProvider,
                                   Provider<FileHasher> fileHasherProvider,
                                   Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
                                   Provider<FileTransferController> fileTransferControllerProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.fileHasherProvider = fileHasherProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.fileTransferControllerProvider = fileTransferControllerProvider;
    }

    /**
     * Argument order must match the ContentQueryTask constructor: logger, looper utilities,
     * hasher, database helper and controller, then the caller's query parameters, description
     * item, callback and local-only flag. The returned task is not started.
     */
    public ContentQueryTask create(FileDetailQueryParameters queryParameters, DescriptionItem descriptionItem,
                                       TaskResultCallback<ContentQueryResponse> callback, boolean localOnly) {
        return new ContentQueryTask(loggerProvider.get(), looperUtilsProvider.get(),
                fileHasherProvider.get(), vaultDatabaseHelperProvider.get(), fileTransferControllerProvider.get(),
                queryParameters, descriptionItem, callback, localOnly);
    }
}
