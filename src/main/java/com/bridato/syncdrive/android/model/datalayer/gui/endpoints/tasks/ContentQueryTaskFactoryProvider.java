package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that returns a new ContentQueryTaskFactory on each get(). The providers pass
 * through unresolved, so nothing is instantiated until a task is created. The argument order must
 * match ContentQueryTaskFactory: logger, task support, hasher, database helper, transfer
 * controller.
 */
public final class ContentQueryTaskFactoryProvider implements Factory<ContentQueryTaskFactory> {

    private final Provider<Logger> contextProvider;
    private final Provider<LooperUtils> serviceProvider;
    private final Provider<FileHasher> localFileHelperProvider;
    private final Provider<VaultDatabaseHelper> syncProviderProvider;
    private final Provider<FileTransferController> queryProvider;

    public ContentQueryTaskFactoryProvider(Provider<Logger> contextProvider,
                                    Provider<LooperUtils> serviceProvider,
                                    Provider<FileHasher> localFileHelperProvider,
                                    Provider<VaultDatabaseHelper> syncProviderProvider,
                                    Provider<FileTransferController> queryProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
        this.localFileHelperProvider = localFileHelperProvider;
        this.syncProviderProvider = syncProviderProvider;
        this.queryProvider = queryProvider;
    }

    @Override
    public ContentQueryTaskFactory get() {
        return new ContentQueryTaskFactory(contextProvider, serviceProvider,
                localFileHelperProvider, syncProviderProvider, queryProvider);
    }
}
