/*
 * Turns transport events for the upload in flight into updates on the shared UploadQueue. Each
 * handler peeks at the head of pendingItems as the current item, marks it failed, sets its
 * progress or marks it uploaded, and then passes the event on to the queue's transferCallback when
 * one is set. onChunkReceived saves chunk state so the upload can resume, then runs queued actions
 * under pauseLock. onSuccess settles the checksum before calling finishCurrentItem. Handlers here
 * only peek and never remove items, so the item in flight must stay at the head of pendingItems
 * while its events arrive.
 */
package com.bridato.syncdrive.android.model.transport;

import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractUploadCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

/**
 * Keeps no state of its own beyond the queue reference. The logger passed in goes to the
 * superclass, while these handlers log through uploadQueue.logger.
 */
class UploadQueueCallback extends AbstractUploadCallback<List<FileNode>> {

    final UploadQueue uploadQueue;

    UploadQueueCallback(UploadQueue uploadQueue, Logger log) {
        super(log);
        this.uploadQueue = uploadQueue;
    }

    @Override
    public boolean onFailure(Exception exception) {
        uploadQueue.logger.error("UploadQueueCallBack", "Upload fail: onError(%s)", exception, new Object[0]);
        boolean isNotified = false;
        // Only the head of the pending queue counts as failed. A null exception or an empty queue
        // skips the count and finishCurrentItem, but the transfer callback is still told.
        DescriptionItem element = uploadQueue.pendingItems.peek();
        if (null != exception && null != element) {
            element.setFailed();
            ++uploadQueue.failedCount;
            uploadQueue.finishCurrentItem(element.getChecksum(), false);
        }
        if (null != uploadQueue.transferCallback) {
            isNotified = uploadQueue.transferCallback.onFailure(exception);
        }
        return isNotified;
    }

    @Override
    public void cancel() {
        uploadQueue.logger.debug("UploadQueueCallBack", "> cancel()");
        if (null != uploadQueue.fileTask) {
            uploadQueue.fileTask.cancel();
        }
        super.cancel();
        if (!uploadQueue.pendingItems.isEmpty()) {
            DescriptionItem item = uploadQueue.pendingItems.peek();
            item.setFailed();
        }
        // The transfer callback is cancelled only on a requested cancel-all or when exactly one
        // failure has been counted. With 0 or 2 counted failures and no cancel-all, it is not
        // told. Resetting cancelAllRequested keeps one request from cancelling a later transfer.
        if (null != uploadQueue.transferCallback
                && (uploadQueue.cancelAllRequested
                || 1 == uploadQueue.getFailedCount())) {
            uploadQueue.transferCallback.cancel();
            uploadQueue.cancelAllRequested = false;
        }
        // Adds the task's endTime divided by 1000 (5000 gives 5), or 0 when there is no file task.
        uploadQueue.sessionTransferData.addIdleTime(null != uploadQueue.fileTask ? uploadQueue.fileTask.endTime / 1000 : 0);
        uploadQueue.logger.debug("UploadQueueCallBack", "< cancel()");
    }

    @Override
    public void onComplete(DvApiService.TransferProgress progress) {
        long curr = progress.getBytesTransferred();
        long total = progress.getRangeOffset();
        uploadQueue.logger.debug("UploadQueueCallBack", "> onProgressChange(currentBytes=%d, totalBytes=%d", curr, total);
        if (0 > total) {
            onFailure(new ModelException("err_io"));
        } else if (0 < total) {
            if (uploadQueue.isUploading()) {
                // The multiply happens in long before the int cast, so 300 of 1200 bytes gives
                // 100*300/1200 = 25; dividing first would give 0.
                int progressValue = (int) (100 * curr / total);
                // The current file's bytes feed the queue's progress getters.
                uploadQueue.currentFileUploadedSize = curr;
                DescriptionItem element = uploadQueue.pendingItems.peek();
                if (element != null) {
                    element.setProgress(progressValue);
                } else {
                    uploadQueue.logger.error("UploadQueueCallBack", "element = null");
                }
                if (null != uploadQueue.transferCallback) {
                    // Sends both this file's bytes and queue-wide totals, so a listener can show
                    // file and overall progress from one call.
                    uploadQueue.transferCallback.onProgressChange(curr, total, uploadQueue.getUploadedBytes(),
                            uploadQueue.totalSize, uploadQueue.finishedCount, uploadQueue.totalCount);
                } else {
                    uploadQueue.logger.warn("UploadQueueCallBack", "mCallbackTransfer = null");
                }
            }
        }
        uploadQueue.logger.debug("UploadQueueCallBack", "< onProgressChange()");
    }

    @Override
    public void onError2(int errorCode) {
        uploadQueue.logger.error("UploadQueueCallBack", "onError(0x%x)", errorCode);
    }

    @Override
    public void onChunkReceived(TransportCallback.ChunkRef chunkReference) {
        uploadQueue.logger.debug("UploadQueueCallBack", "onChunkStep()");
        // Chunk state is saved only when there is a chunk reference and a chunked upload state.
        // Either way, actions queued meanwhile are run next.
        if (chunkReference != null && uploadQueue.currentTransfer instanceof DvUserFileUploader.UploadState) {
            // A sent chunk counts toward the mobile limit; the range end records the file's bytes
            // sent, which a resumed upload counts again (startProperUpload).
            uploadQueue.addMobileUploadBytes(chunkReference.getSize());
            ((DvUserFileUploader.UploadState) uploadQueue.currentTransfer).setRangeEnd(uploadQueue.currentFileUploadedSize);
            UploadQueue.persistChunkProgress(uploadQueue, (DvUserFileUploader.UploadState) uploadQueue.currentTransfer,
                    chunkReference);
        }
        // tryLock does not wait. If another thread holds pauseLock, queued actions stay for a
        // later chunk, so a chunk callback never blocks behind a pause. The finally releases the
        // lock even if processing throws.
        if (uploadQueue.pauseLock.tryLock()) {
            try {
                uploadQueue.processActionQueue();
            } finally {
                uploadQueue.pauseLock.unlock();
            }
        }
    }

    @Override
    public void onSuccess(List<FileNode> response) {
        uploadQueue.logger.debug("UploadQueueCallBack", "onSuccess()");
        uploadQueue.currentFileUploadedSize = 0;

        if (uploadQueue.isUploading()) {
            DescriptionItem item = uploadQueue.pendingItems.peek();
            if (null != item) {
                item.setUploaded();
                // The server's first returned node supplies the checksum when it has a non-empty
                // one. Otherwise the local file is hashed, unless there is no local path or
                // duplicate checking is disabled; in that case the item keeps its previous
                // checksum and is not recached.
                if ((response != null) && !response.isEmpty() && !TextUtils.isEmpty(response.get(0).getChecksum())) {
                    item.setChecksum(response.get(0).getChecksum());
                    UploadQueue.recacheItem(uploadQueue, item, response.get(0).getChecksum(), uploadQueue.repositoryLocation);
                } else if (!TextUtils.isEmpty(item.getLocalFilePath()) && !uploadQueue.isDuplicateCheckDisabled()) {
                    String b64 = uploadQueue.fileHasher.hashToHex(item.getLocalFilePath(), Uri.parse(item.getIdPathFile()));
                    item.setChecksum(b64);
                    UploadQueue.recacheItem(uploadQueue, item, b64, uploadQueue.repositoryLocation);
                } else {
                    uploadQueue.logger.warn("UploadQueueCallBack", "can't find checksum won't index");
                    uploadQueue.logger.debug("UploadQueueCallBack", "response: %s", new ObjectArray<>(response));
                }
                if ((response != null) && !response.isEmpty()) {
                    // The boolean from remove tells onMediaUploaded whether the item was present
                    // in the file-path hash cache.
                    final boolean removed = uploadQueue.filePathHashCache.remove(item);
                    if (uploadQueue.itemCallback != null) {
                        uploadQueue.itemCallback.onMediaUploaded(item, removed);
                    }
                    UploadQueue.populateItemDetails(uploadQueue, response.get(0), item);
                } else {
                    uploadQueue.logger.warn("UploadQueueCallBack", "onSuccess() - potential error, response returned empty!");
                }
                // finishCurrentItem receives the checksum as updated above, which may be the old one.
                uploadQueue.finishCurrentItem(item.getChecksum(), true);
            } else {
                uploadQueue.logger.warn("UploadQueueCallBack", "Couldn't handle response properly, got null when retrieving pending item from queue.");
            }
            // Runs even when no pending item was found, so the listener still gets the response.
            if (uploadQueue.transferCallback != null) {
                uploadQueue.logger.warn("UploadQueueCallBack", "onSuccess() mCallbackTransfer: %s", uploadQueue.transferCallback.getClass().getName());
                uploadQueue.transferCallback.onSuccess(response);
            }
        }
    }
}
