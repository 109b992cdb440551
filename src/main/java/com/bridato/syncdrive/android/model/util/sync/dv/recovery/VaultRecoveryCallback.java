/*
 * Drains vault.db for one repository in batches. loadNextBatch reads a batch through
 * getFilesAndCleanUp and submits it as one upload on this object's own single-thread executor,
 * with this object as the callback. A successful upload deletes each returned node's row and loads
 * the next batch. A failed upload is passed whole to RecoveryUploader, which works through its own
 * executor; its single completion call arrives here as onSuccess(null), which skips the deletes
 * and loads the next batch.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import app.common.CommonHelpers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VaultRecoveryCallback implements RecoveryCallback {

    public static final String TAG = CommonHelpers.newBuilder("Recovery").append(VaultRecoveryCallback.class.getSimpleName()).toString();
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    private final RecoveryUploader recoveryUploader;
    private final RecoveryDatabaseHelper vaultDatabaseHelper;

    public final Logger logger;
    RecoveryCallback listener;
    RecoveryUploadRunnableFactory runnableFactory;
    RepositoryLocation repositoryLocation;
    /**
     * Holds the batch in flight, so onError can hand the same nodes to the one-at-a-time fallback.
     */
    Files files;

    public VaultRecoveryCallback(RecoveryUploadRunnableFactory runnableFactory, Logger logger,
            RecoveryDatabaseHelper vaultDatabaseHelper, RecoveryUploader recoveryUploader) {
        this.runnableFactory = runnableFactory;
        this.recoveryUploader = recoveryUploader;
        this.vaultDatabaseHelper = vaultDatabaseHelper;
        this.logger = logger;
    }

    @Override
    public void onSuccess(List<FileNode> result) {
        // A null result comes from the fallback uploader, which has already deleted each node's
        // row itself as it went.
        if (result != null) {
            logger.debug(TAG, "onSuccess: %d", result.size());
            SQLiteDatabase sqLiteDatabase = vaultDatabaseHelper.openRecoveryDatabase("vault.db");
            for (FileNode fileNode : result) {
                vaultDatabaseHelper.deleteFileFromDatabase(sqLiteDatabase, fileNode);
            }
            vaultDatabaseHelper.closeDatabase(sqLiteDatabase);
        }
        loadNextBatch();
    }

    /**
     * repositoryLocation must be set before this runs. A missing or empty batch ends the loop, and the
     * listener, if one is set, receives onSuccess(null).
     */
    void loadNextBatch() {
        files = vaultDatabaseHelper.getFilesAndCleanUp("vault.db", repositoryLocation.getRepositoryName());
        boolean stop = false;
        if (files == null || files.getFileList() == null || files.getFileList().isEmpty()) {
            stop = true;
            // Shutting down lets the idle worker thread end once the loop has no more work.
            executor.shutdown();
            if (listener != null) {
                listener.onSuccess(null);
            }
        }
        if (stop) return;
        // A finished loop leaves the executor shut down, so a later call to loadNextBatch gets a
        // fresh executor instead of having execute reject the task.
        if (executor.isShutdown()) executor = Executors.newSingleThreadExecutor();
        executor.execute(runnableFactory.createRunnable(files, this, repositoryLocation));
    }

    // A failed batch is handed over to be uploaded one file at a time
    @Override
    public void onError(Throwable throwable) {
        logger.error(TAG, "onError: ", throwable);
        // The fallback reports back to this object, so when it finishes, onSuccess(null) here
        // loads the next batch.
        recoveryUploader.startUpload(files, repositoryLocation, this);
    }
}
