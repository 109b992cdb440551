/*
 * Updates the UploadFileAction after items were queued. An empty queue cancels the upload;
 * otherwise, if no pause reason is set, it calls onUploadPaused and reports the queue's current
 * totals to the callback.
 */
package com.bridato.syncdrive.android.model.actions;

class UploadUiRunnable implements Runnable {
    final UploadFileAction action;

    UploadUiRunnable(UploadFileAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.logger.debug("UploadFileAction", "> startProperUpload() update UI");
        // A queue size of 0 means nothing is left to upload, so the upload is cancelled.
        if (this.action.uploadQueue.getQueueSize() == 0) {
            this.action.logger.debug("UploadFileAction", "No items could be added to the queue, canceling upload.");
            this.action.cancelUpload();
        } else if (this.action.pauseReason == 0) {
            this.action.onUploadPaused();
            if (this.action.uploadCallback != null) {
                UploadFileAction.UploadFileUploadCallback uploadCallback = this.action.uploadCallback;
                uploadCallback.reportProgress(this.action.uploadQueue.getUploadedBytes(), this.action.uploadQueue.getTotalSize(), this.action.uploadQueue.getUploadedBytes(), this.action.uploadQueue.getTotalSize(), this.action.uploadQueue.getFinishedCount(), this.action.uploadQueue.getTotalCount(), true);
            }
            this.action.logger.debug("UploadFileAction", "< startProperUpload() update UI");
        }
    }
}
