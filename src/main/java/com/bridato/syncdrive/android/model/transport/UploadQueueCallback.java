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

import java.io.IOException;
import java.util.List;

/**
 * Relays upload results into the shared UploadQueue state. Every handler acts on the head of
 * pendingItems, so it assumes that head is the upload in progress.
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
        // skips the count and finishItem, but the transfer callback is still told.
        DescriptionItem element = uploadQueue.pendingItems.peek();
        if (null != exception && null != element) {
            // The item is flagged failed only when the queue already reports failures.
            // failureCount and finishItem apply either way.
            if (uploadQueue.getFailedCount() > 0) {
                element.setFailed();
            }
            ++uploadQueue.failureCount;
            uploadQueue.finishItem(element.getChecksum(), false);
        }
        // Returns false when no transfer callback is set.
        if (null != uploadQueue.callbackTransfer) {
            isNotified = uploadQueue.callbackTransfer.onFailure(exception);
        }
        return isNotified;
    }

    @Override
    public void cancel() {
        uploadQueue.logger.debug("UploadQueueCallBack", "> cancel()");
        // The running task is stopped before the base cancel runs and before the head item is
        // flagged failed.
        if (null != uploadQueue.currentTask) {
            uploadQueue.currentTask.cancel();
        }
        super.cancel();
        if (!uploadQueue.pendingItems.isEmpty()) {
            DescriptionItem item = uploadQueue.pendingItems.peek();
            item.setFailed();
        }
        // Cancel is forwarded only for a requested cancel or exactly one failure. The request flag
        // is then cleared so a later cancel needs a new request.
        if (null != uploadQueue.callbackTransfer
                && (uploadQueue.cancelRequested
                || 1 == uploadQueue.getFailedCount())) {
            uploadQueue.callbackTransfer.cancel();
            uploadQueue.cancelRequested = false;
        }
        // Idle time is added on every cancel, whether or not it was forwarded.
        uploadQueue.sessionTransferData.addIdleTime(uploadQueue.computeIdleTime());
        uploadQueue.logger.debug("UploadQueueCallBack", "< cancel()");
    }

    @Override
    public void onComplete(DvApiService.TransferProgress progress) {
        long curr = progress.getBytesTransferred();
        // The range offset serves as the total for progress.
        long total = progress.getRangeOffset();
        uploadQueue.logger.debug("UploadQueueCallBack", "> onProgressChange(currentBytes=%d, totalBytes=%d", curr, total);
        // A negative total is reported as an I/O failure. A zero total is skipped, which also
        // avoids dividing by zero.
        if (0 > total) {
            onFailure(new ModelException("err_io"));
        } else if (0 < total) {
            if (uploadQueue.isUploadActive()) {
                // The multiplication happens in long before the cast. For example, 512 of 2048
                // bytes gives 25.
                int progressValue = (int) (100 * curr / total);
                // The restart count resets only when more bytes have gone through than at the
                // previous report.
                if (uploadQueue.lastBytesTransferred < curr) {
                    uploadQueue.logger.debug("UploadQueueCallBack", "mRestartCount -> 0");
                    uploadQueue.restartCount = 0;
                }
                uploadQueue.lastBytesTransferred = curr;
                DescriptionItem element = uploadQueue.pendingItems.peek();
                if (element != null) {
                    element.setProgress(progressValue);
                } else {
                    uploadQueue.logger.error("UploadQueueCallBack", "element = null");
                }
                if (null != uploadQueue.callbackTransfer) {
                    uploadQueue.callbackTransfer.onProgressChange(curr, total, uploadQueue.getTransferStart(),
                            uploadQueue.currentIndex, uploadQueue.totalItems, uploadQueue.failedItems);
                } else {
                    uploadQueue.logger.warn("UploadQueueCallBack", "mCallbackTransfer = null");
                }
            }
        }
        uploadQueue.logger.debug("UploadQueueCallBack", "< onProgressChange()");
    }

    @Override
    public void onErrorCode(int errorCode) {
        uploadQueue.handleError(errorCode);
    }

    @Override
    public void onChunkReceived(TransportCallback.ChunkRef chunkReference) {
        uploadQueue.logger.debug("UploadQueueCallBack", "onChunkStep()");
        // Chunk state is saved only when there is a chunk reference and persistence is on.
        // Otherwise the next upload is scheduled directly.
        if (chunkReference != null && uploadQueue.persistChunks) {
            try {
                ((DvUserFileUploader.UploadStatus) uploadQueue.chunkUploadState).setRangeEnd(uploadQueue.chunkRangeEnd);
                UploadQueue.persistChunkRef(uploadQueue, (DvUserFileUploader.UploadStatus) uploadQueue.chunkUploadState,
                        chunkReference);
            } catch (IOException e) {
                uploadQueue.logger.error("UploadQueueCallBack", "onChunkStep: Could not persist status and chunkref", e,
                        new Object[0]);
            }
        }
        uploadQueue.scheduleNextUpload();
    }

    @Override
    public void onSuccess(List<FileNode> response) {
        uploadQueue.logger.debug("UploadQueueCallBack", "onSuccess()");
        // Byte counters reset before the active check, so they clear even when the rest of the
        // result is ignored.
        uploadQueue.lastBytesTransferred = 0;
        uploadQueue.pendingBytes = 0;

        if (uploadQueue.isUploadActive()) {
            DescriptionItem item = uploadQueue.pendingItems.peek();
            if (null != item) {
                item.setUploaded();
                // Checksum order is the first returned node first, then a local hash when a file
                // path exists and content checks apply. Otherwise the item keeps its previous
                // checksum.
                if ((response != null) && !response.isEmpty() && !TextUtils.isEmpty(response.get(0).getChecksum())) {
                    item.setChecksum(response.get(0).getChecksum());
                    UploadQueue.updateChecksum(uploadQueue, item, response.get(0).getChecksum(), uploadQueue.fileIndex);
                } else if (!TextUtils.isEmpty(item.getLocalFilePath()) && uploadQueue.isContentCheckRequired()) {
                    String b64 = uploadQueue.fileHasher.hashToHex(item.getLocalFilePath(), Uri.parse(item.getIdPathFile()));
                    item.setChecksum(b64);
                    UploadQueue.updateChecksum(uploadQueue, item, b64, uploadQueue.fileIndex);
                } else {
                    uploadQueue.logger.warn("UploadQueueCallBack", "can't find checksum won't index");
                    uploadQueue.logger.debug("UploadQueueCallBack", "response: %s", new ObjectArray<>(response));
                }
                // Duplicate reporting and node recording require a non-empty response.
                if ((response != null) && !response.isEmpty()) {
                    final boolean dup = uploadQueue.duplicateChecker.isDuplicate(item);
                    if (uploadQueue.itemListener != null) {
                        uploadQueue.itemListener.onItemResult(item, dup);
                    }
                    UploadQueue.recordNode(uploadQueue, response.get(0), item);
                } else {
                    uploadQueue.logger.warn("UploadQueueCallBack", "onSuccess() - potential error, response returned empty!");
                }
                ++uploadQueue.successCount;
                // finishItem receives the checksum as updated above, which may be the old one.
                uploadQueue.finishItem(item.getChecksum(), true);
            } else {
                uploadQueue.logger.warn("UploadQueueCallBack", "Couldn't handle response properly, got null when retrieving pending item from queue.");
            }
            // The transfer callback hears of success even when no pending item was found, but only
            // while the upload is active.
            if (uploadQueue.callbackTransfer != null) {
                uploadQueue.logger.warn("UploadQueueCallBack", "onSuccess() mCallbackTransfer: %s", uploadQueue.callbackTransfer.getClass().getName());
                uploadQueue.callbackTransfer.onSuccess(response);
            }
        }
    }
}
