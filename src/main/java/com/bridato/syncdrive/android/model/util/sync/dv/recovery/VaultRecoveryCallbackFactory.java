package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.minonia.android.logging.Logger;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VaultRecoveryCallbackFactory implements Factory {
    private final Provider<RecoveryUploadRunnableFactory> runnableFactoryProvider;
    private final Provider<Logger> settingsProvider;
    private final Provider<RecoveryDatabaseHelper> vaultDatabaseHelperProvider;
    private final Provider<RecoveryUploader> retryCallbackProvider;

    public VaultRecoveryCallbackFactory(Provider<RecoveryUploadRunnableFactory> runnableFactoryProvider,
            Provider<Logger> settingsProvider, Provider<RecoveryDatabaseHelper> vaultDatabaseHelperProvider,
            Provider<RecoveryUploader> retryCallbackProvider) {
        this.runnableFactoryProvider = runnableFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.retryCallbackProvider = retryCallbackProvider;
    }

    /**
     * Each call builds a new VaultRecoveryCallback with its own executor. uploadRequest starts
     * null and must be set before loadNextBatch runs, while listener may stay null.
     */
    @Override
    public Object get() {
        return new VaultRecoveryCallback(runnableFactoryProvider.get(),
                settingsProvider.get(),
                vaultDatabaseHelperProvider.get(),
                retryCallbackProvider.get());
    }
}
