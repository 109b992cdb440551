/*
 * Uploads a queue of file nodes one at a time on a background thread and reports to the caller
 * once the queue is empty. startUpload stores the queue, location and callback. uploadNextBatch
 * wraps the head node in its own Files and submits a runnable whose result comes back to onSuccess
 * or onError here. Every outcome except a full-folder retry deletes the node's row from vault.db,
 * drops the head of the list and moves on to the next node. folderIndex, baseFolderPath and
 * currentFileNode describe only the node in flight and are reset when it is dropped.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import app.common.CommonHelpers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecoveryUploader implements RecoveryCallback {

    public final String tag = CommonHelpers.newBuilder("Recovery").append(RecoveryUploader.class.getSimpleName()).toString();

    /**
     * With one worker thread, at most one upload runs at a time and submissions run in the order
     * given.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();
    private final RecoveryUploadRunnableFactory uploadRunnableFactory;
    private final RecoveryDatabaseHelper vaultDatabaseHelper;
    /**
     * Counts the full-folder retries made for the current node and is checked against
     * getMaxUploadFolderIndex before each further retry.
     */
    private int folderIndex;
    /**
     * Holds the parent path as it was before the first retry, so suffixes replace each other
     * rather than stack: retries give "docs_1" then "docs_2", not "docs_1_2".
     */
    private String baseFolderPath;
    private ApiConfigManager apiConfigManager;
    private RecoveryCallback callback;

    Files pendingFiles;
    RepositoryLocation repositoryLocation;
    FileNode currentFileNode;

    private final Logger logger;

    RecoveryUploader(Logger settingStore, RecoveryDatabaseHelper vaultDatabaseHelper,
            RecoveryUploadRunnableFactory uploadRunnableFactory, ApiConfigManager apiConfigManager) {
        this.uploadRunnableFactory = uploadRunnableFactory;
        this.vaultDatabaseHelper = vaultDatabaseHelper;
        this.logger = settingStore;
        this.apiConfigManager = apiConfigManager;
    }

    @Override
    public void onSuccess(List<FileNode> result) {
        logger.debug(tag, "onSuccess: ");
        removeFirstFileAndContinue();
    }

    void removeFirstFileAndContinue() {
        folderIndex = 0;
        baseFolderPath = null;
        FileNode fileNodeToBeDeleted = currentFileNode;
        // If vault.db cannot be opened the row stays, but the node is still dropped from the queue
        // below.
        SQLiteDatabase sqLiteDatabase = vaultDatabaseHelper.openRecoveryDatabase("vault.db");
        if (sqLiteDatabase != null) {
            vaultDatabaseHelper.deleteFileFromDatabase(sqLiteDatabase, fileNodeToBeDeleted);
            sqLiteDatabase.close();
        }
        if (pendingFiles.getFileList() != null) {
            // The head is the node just handled, because uploadNextBatch took currentFileNode from
            // index 0.
            pendingFiles.getFileList().remove(0);
        }
        uploadNextBatch();
    }

    public void startUpload(Files pendingFiles, RepositoryLocation repositoryLocation, RecoveryCallback callback) {
        this.callback = callback;
        this.pendingFiles = pendingFiles;
        this.repositoryLocation = repositoryLocation;
        uploadNextBatch();
    }

    // Uploads the first pending file on its own; reports completion once none are left
    void uploadNextBatch() {
        Files file = null;
        if (pendingFiles != null && pendingFiles.getFileList() != null && !pendingFiles.getFileList().isEmpty()) {
            logger.debug(tag, "batch size: %d", pendingFiles.getFileList().size());
            currentFileNode = pendingFiles.getFileList().get(0);
            logger.debug(tag, "current file: %s", currentFileNode.getName());
            file = new Files();
            file.addFileNode(currentFileNode);
        }

        // When the queue is missing or empty, the caller gets onSuccess(null) and the callback is
        // cleared, so startUpload must set a callback again before another run.
        boolean stop = false;

        if (file == null || (file.getFileList() == null) || file.getFileList().isEmpty()) {
            callback.onSuccess(null);
            callback = null;
            stop = true;
        }
        if (stop) return;
        executor.execute(uploadRunnableFactory.createRunnable(file, this, repositoryLocation));
    }

    @Override
    public void onError(Throwable throwable) {
        logger.error(tag, "onError: ", throwable);
        if (throwable instanceof ModelException) {
            // A full folder is retried in the next numbered folder, up to the configured limit
            if ("err_folder_full".equals(((ModelException) throwable).getCode())) {
                int maxAttempts = apiConfigManager.getMaxUploadFolderIndex();
                // With a limit of 2 and parent "docs", the first two full-folder errors resend the
                // node under "docs_1" and then "docs_2". On the third, 2 > 2 is false, so it falls
                // through to the vault deletion below and the node is skipped.
                if (maxAttempts > folderIndex) {
                    ++folderIndex;
                    if (baseFolderPath == null) {
                        baseFolderPath = currentFileNode.getParentPath().getPath();
                    }
                    // Without a parent path no suffixed folder can be built, so the node is
                    // dropped instead of retried.
                    if (baseFolderPath != null) {
                        String path = new StringBuilder(baseFolderPath).append('_').append(folderIndex).toString();
                        currentFileNode.setParentPath(new Path(path));
                        logger.debug(tag, "incrementUploadFolderIndex: %s", path);
                        Files file = new Files();
                        file.addFileNode(currentFileNode);
                        // The retry resends currentFileNode with its changed parent path and
                        // bypasses uploadNextBatch, so the queue's head stays in place until the
                        // retry ends.
                        executor.execute(uploadRunnableFactory.createRunnable(file, this, repositoryLocation));
                    } else {
                        removeFirstFileAndContinue();
                    }
                    return;
                }
            }
            // Any other ModelException, or a full folder past the limit, also removes the node
            // from the vault. Throwables of other types only lose the database row below.
            vaultDatabaseHelper.deleteNodeFromVault(currentFileNode, "vault.db");
        }
        removeFirstFileAndContinue();
    }
}
