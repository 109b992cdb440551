/*
 * Builds upload runnables, pairing each set of files, its callback and its repository location
 * with an uploader drawn from an injected provider.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryFileUploader;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import javax.inject.Provider;

public class RecoveryUploadRunnableFactory {
    private final Provider<RecoveryFileUploader> uploaderProvider;

    public RecoveryUploadRunnableFactory(Provider<RecoveryFileUploader> uploaderProvider) {
        this.uploaderProvider = uploaderProvider;
    }

    /**
     * The provider is asked once per call, so whether runnables share an uploader depends on how
     * that provider is bound. The runnable is only created here, not started.
     */
    public RecoveryUploadRunnable createRunnable(Files files, RecoveryCallback callback, RepositoryLocation repositoryLocation) {
        return new RecoveryUploadRunnable(
                uploaderProvider.get(),
                files,
                callback, repositoryLocation
        );
    }

}
