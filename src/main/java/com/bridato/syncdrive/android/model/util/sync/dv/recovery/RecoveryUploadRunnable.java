/*
 * Runs one upload of a set of file nodes on whatever thread executes it, and acts as that upload's
 * callback, relaying each result unchanged to the callback it was built with. run hands this
 * object, not the outer callback, to uploadFileCreate, so results pass through onSuccess and
 * onError here before they reach the caller.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryFileUploader;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import app.common.CommonHelpers;

import java.util.List;

public class RecoveryUploadRunnable implements Runnable, RecoveryCallback {

    public final String tag = CommonHelpers.newBuilder("Recovery").append(RecoveryUploadRunnable.class.getSimpleName()).toString();

    RecoveryFileUploader uploader;
    RecoveryCallback callback;
    Files files;
    RepositoryLocation repositoryLocation;

    RecoveryUploadRunnable(RecoveryFileUploader uploader, Files files,
            RecoveryCallback callback, RepositoryLocation repositoryLocation) {
        this.uploader = uploader;
        this.callback = callback;
        this.files = files;
        this.repositoryLocation = repositoryLocation;
    }

    @Override
    public void onSuccess(List<FileNode> result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable throwable) {
        callback.onError(throwable);
    }

    @Override
    public void run() {
        try {
            uploader.uploadFileCreate(files, this, repositoryLocation);
        } catch (Throwable e) {
            callback.onError(e);
        }
    }
}
