/*
 * Dagger factory for VaultRecoveryCallback that resolves its four dependencies each time get is
 * called. It passes them in the constructor's order: runnable factory, logger, database helper,
 * uploader.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.minonia.android.logging.Logger;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VaultRecoveryCallbackFactory implements Factory {
    private final Provider<RecoveryUploadRunnableFactory> runnableFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<RecoveryDatabaseHelper> recoveryDatabaseHelperProvider;
    /**
     * Whether callbacks built here share one RecoveryUploader, and so one upload queue and its
     * per-node state, depends on how this provider is bound.
     */
    private final Provider<RecoveryUploader> recoveryUploaderProvider;

    public VaultRecoveryCallbackFactory(Provider<RecoveryUploadRunnableFactory> runnableFactoryProvider,
            Provider<Logger> loggerProvider, Provider<RecoveryDatabaseHelper> recoveryDatabaseHelperProvider,
            Provider<RecoveryUploader> recoveryUploaderProvider) {
        this.runnableFactoryProvider = runnableFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.recoveryDatabaseHelperProvider = recoveryDatabaseHelperProvider;
        this.recoveryUploaderProvider = recoveryUploaderProvider;
    }

    /**
     * Each call builds a new VaultRecoveryCallback with its own executor. repositoryLocation starts
     * null and must be set before loadNextBatch runs, while listener may stay null.
     */
    @Override
    public Object get() {
        // Dependencies are fixed when the callback is built, so a later change in a binding does
        // not reach a callback that already exists.
        return new VaultRecoveryCallback(runnableFactoryProvider.get(),
                loggerProvider.get(),
                recoveryDatabaseHelperProvider.get(),
                recoveryUploaderProvider.get());
    }
}
