/*
 * Supplies ContentQueryTaskFactory through Dagger's Factory interface by holding the five
 * dependency providers and passing them through unchanged. Each get call constructs a new factory.
 * Because only providers are passed, the actual dependencies are resolved later, when the
 * factory's create is called.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentQueryTaskFactoryProvider implements Factory<ContentQueryTaskFactory> {

    private final Provider<Logger> loggerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<FileHasher> fileHasherProvider;
    private final Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final Provider<FileTransferController> fileTransferControllerProvider;

    /**
     * Field and parameter order mirror the factory's constructor, so get can forward them
     * directly.
     */
    public ContentQueryTaskFactoryProvider(Provider<Logger> loggerProvider,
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

    @Override
    public ContentQueryTaskFactory get() {
        return new ContentQueryTaskFactory(loggerProvider, looperUtilsProvider,
                fileHasherProvider, vaultDatabaseHelperProvider, fileTransferControllerProvider);
    }
}
