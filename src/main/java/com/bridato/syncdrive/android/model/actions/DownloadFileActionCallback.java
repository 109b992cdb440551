/*
 * Receives the transport events of one download started by a DownloadFileAction and turns them
 * into updates on that owner: its description item state, transport manager flags, download queue,
 * progress display, restore report and thumbnail cache. Progress events from both onProgressChange
 * and onComplete share one throttle, shouldUpdateProgress, and one stored percent,
 * lastProgressPercent. As a result the display changes at most once a second unless the percent
 * moves. Failure and cancel both signal an action error, release the owner's storage helper and
 * may cancel the owner's item in the transport manager. Success and skipped-file events instead
 * record the item state and queue a thumbnail save.
 */
package com.bridato.syncdrive.android.model.actions;

import android.annotation.SuppressLint;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractDownloadCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.HashMap;

class DownloadFileActionCallback  extends AbstractDownloadCallback<Path>{

    /**
     * Starts at -1 so the first computed percent always differs and forces an update; it then
     * holds the last percent handed on, which onComplete clamps to 99.
     */
    private int lastProgressPercent = -1;
    /**
     * Time in ms of the last allowed update; starting at 0 lets the first check pass on elapsed
     * time alone.
     */
    private long lastProgressUpdate;
    final DownloadFileAction owner;

    DownloadFileActionCallback(DownloadFileAction downloadFileAction, Logger logger) {
        super(logger);
        this.owner = downloadFileAction;
    }

    /**
     * Releases the owner's storage helper; called after failure, cancel and success.
     */
    private void cleanUp() {
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "cleanUp[0x%h]", this);
        this.owner.storageHelper.cleanUp();
    }

    /**
     * Queues a SAVE request in the thumbnail cache for the downloaded file. The key comes from the
     * owner's description item, else from the itemUid argument. Nothing is queued without a key, a
     * path, or an extension that Path.retrieveExtension can find, and the extension picks the
     * value type.
     */
    private void saveThumbnail(String path, long fileSize) {
        String contentToken;
        if (this.owner.descriptionItem != null) {
            contentToken = this.owner.descriptionItem.getItemUid();
        } else {
            contentToken = this.owner.arguments.getString("itemUid");
        }
        if (contentToken == null) {
            this.logger.warn("gui.dialogs.fileactions.DownloadFileAction.callback", "onSuccess, contentToken is null");
        } else if (path != null) {
            String extension = Path.retrieveExtension(path);
            if (extension != null) {
                this.owner.thumbnailCacheProvider.get().enqueue(new ThumbnailCacheManagerImpl.ValueLoadRequest(contentToken, this.owner.actionUtils.getValueType(extension), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, path, fileSize, this.owner.thumbnailCacheListener, this.owner.privateFolder));
            }
        }
    }

    /**
     * Throttles progress updates: returns true and stamps the time when forced, or when at least
     * 1000 ms have passed since the last true result. Example: last update at 5000 and now 5600,
     * not forced, gives false; now 6000 gives true.
     */
    private boolean shouldUpdateProgress(boolean forceUpdate) {
        long now = System.currentTimeMillis();
        boolean shouldUpdate = forceUpdate || 1000 <= now - this.lastProgressUpdate;
        if (shouldUpdate) {
            this.lastProgressUpdate = now;
            this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "shouldUpdateProgress: Progress needs to be updated: forceUpdate=%b", Boolean.valueOf(forceUpdate));
        }
        return shouldUpdate;
    }

    @Override
    public boolean onFailure(Exception e) {
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "> onError(%s)", e);
        boolean isOutOfSpaceError;
        boolean showError = true;
        // Each flag is true only for a ModelException with that exact code, so any other exception
        // leaves all four false.
        boolean isNoSpaceLeftOnDeviceError = (e instanceof ModelException) && "err_no_space_on_device".equals(((ModelException) e).getCode());
        boolean isFileDownloadFailed = (e instanceof ModelException) && "err_file_could_not_be_downloaded".equals(((ModelException) e).getCode());
        boolean isErrorNoWriteExternalStorage = (e instanceof ModelException) && "err_no_permission_granted".equals(((ModelException) e).getCode());
        boolean isAMApiPermissionError = (e instanceof ModelException) && "no_all_files_access".equals(((ModelException) e).getCode());
        // Any of the four codes counts here: the transfer is cancelled through the base class and
        // the item is cancelled in the transport manager instead of being marked failed.
        if (isFileDownloadFailed || isNoSpaceLeftOnDeviceError || isErrorNoWriteExternalStorage || isAMApiPermissionError) {
            isOutOfSpaceError = true;
        } else {
            isOutOfSpaceError = false;
        }
        if (isOutOfSpaceError) {
            super.cancel();
        }
        if (this.owner.descriptionItem != null) {
            if (isOutOfSpaceError) {
                this.owner.transportManager.setFinished(true);
                this.owner.transportManager.cancelItem(this.owner.descriptionItem);
            } else {
                this.owner.descriptionItem.setFailed();
            }
        }
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onError after2");
        // The error is shown only when the transport manager holds exactly one item, or for the
        // no-space, no-write-permission and all-files-access codes at any item count. Example:
        // three items failing with err_file_could_not_be_downloaded show no error.
        if (1 != this.owner.transportManager.getItems().size() && !isNoSpaceLeftOnDeviceError && !isErrorNoWriteExternalStorage && !isAMApiPermissionError) {
            showError = false;
        }
        // Exceptions that are not ModelException never reach triggerDownloadFailError.
        if ((e instanceof ModelException) && showError) {
            this.owner.triggerDownloadFailError((ModelException) e);
        }
        DownloadFileAction.signalActionError(this.owner);
        cleanUp();
        // After the owner is signalled, cleaned up and flagged failed, every error path returns
        // false.
        this.owner.transportManager.setFailed(true);
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "< onError()");
        return false;
    }

    /**
     * Handles a file that was skipped: it marks the owner's item SKIPPED. When more items are
     * queued, it applies pause flag 8 to the queue only if arguments exist and batch_item_count is
     * below 2. The second argument reaches saveThumbnail as the file size.
     */
    @Override
    public void onStatusChange(String filePath, long duration) {
        boolean notifyUiAboutBatchDone = true;
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onDuplicate()");
        if (this.owner.descriptionItem != null) {
            this.owner.descriptionItem.setState(DescriptionItem.DescriptionItemState.SKIPPED);
            if (this.owner.downloadQueue.hasQueuedItems()) {
                boolean isAutoDownload;
                // Missing arguments or a count of 2 or more count as a batch, which leaves the
                // queue's flags untouched.
                if (this.owner.arguments == null || 2 <= this.owner.arguments.getInt("batch_item_count", 0)) {
                    isAutoDownload = false;
                } else {
                    isAutoDownload = true;
                }
                if (!isAutoDownload) {
                    notifyUiAboutBatchDone = false;
                }
                if (notifyUiAboutBatchDone) {
                    this.owner.downloadQueue.applyPauseFlags(8);
                }
            }
        }
        if (filePath != null) {
            saveThumbnail(filePath, duration);
        }
    }

    /**
     * Reports the end of a transfer. correctFileCount starts at fileCount and loses one for each
     * transport-manager item that is neither DOWNLOADED nor SKIPPED. With fileCount 3 and items
     * DOWNLOADED, FAILED, SKIPPED it ends at 2, so the restore report says Failed, 1 failed file,
     * 3 total. RESTORE feedback is sent only when the counts match, and the report only while the
     * owner's transport is active and fileCount is positive.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void onFinished(boolean singleFile, long duration, int fileCount) {
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onFinished[0x%h](singleFile=%b, size=%d, fileCount=%d)", this, Boolean.valueOf(singleFile), Long.valueOf(duration), Integer.valueOf(fileCount));
        int correctFileCount = fileCount;
        for (DescriptionItem descriptionItem : this.owner.transportManager.getItems()) {
            DescriptionItem.DescriptionItemState symbiosisState = descriptionItem.getState();
            if (!(DescriptionItem.DescriptionItemState.DOWNLOADED == symbiosisState || DescriptionItem.DescriptionItemState.SKIPPED == symbiosisState)) {
                correctFileCount--;
            }
        }
        if (this.owner.isTransportActive() && fileCount > 0) {
            HashMap<String, String> message = new HashMap();
            if (correctFileCount != fileCount) {
                message.put("Status", "Failed");
                message.put("Failed Files", String.valueOf(fileCount - correctFileCount));
            } else {
                message.put("Failed Files", String.valueOf(0));
                message.put("Status", "Succeeded");
                this.owner.appFeedbackManager.sendFeedback("RESTORE");
            }
            message.put("Total Files", String.valueOf(fileCount));
            this.owner.itemRepository.reportRestoreComplete(message);
        }
        // For a single file, a finished or failed transport manager marks the item FAILED and
        // leaves the in-progress preference as it is; otherwise the preference is cleared. For
        // other counts it is cleared unless the manager is finished.
        if (1 == fileCount) {
            if (this.owner.transportManager.isFinished() || this.owner.transportManager.isFailed()) {
                if (this.owner.descriptionItem != null) {
                    this.owner.descriptionItem.setState(DescriptionItem.DescriptionItemState.FAILED);
                }
            } else {
                this.owner.preferenceStore.putBoolean("is_download_in_progress_key", false);
            }
        } else if (!this.owner.transportManager.isFinished()) {
            this.owner.preferenceStore.putBoolean("is_download_in_progress_key", false);
        }
        // The owner hears the outcome before the transport manager is told the download finished.
        this.owner.onTransferStateChanged(isCancelled(), fileCount, correctFileCount, duration);
        this.owner.transportManager.onDownloadFinished();
    }

    /**
     * The body runs at most once: super.cancel() sets isCancelled and the method is synchronized,
     * so repeated or concurrent calls do nothing. With a description item, the manager is marked
     * finished and the item cancelled. Without one, the queue entry for the path argument is
     * cancelled if that argument is present.
     */
    @Override
    public synchronized void cancel() {
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "> cancel()");
        if (!isCancelled()) {
            super.cancel();
            this.owner.onComplete();
            cleanUp();
            if (this.owner.descriptionItem != null) {
                this.owner.transportManager.setFinished(true);
                this.owner.transportManager.cancelItem(this.owner.descriptionItem);
            } else if (this.owner.arguments != null) {
                String path = this.owner.arguments.getString("path");
                if (path != null) {
                    this.owner.downloadQueue.cancelPath(path);
                }
            }
            DownloadFileAction.signalActionError(this.owner);
            this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "< cancel()");
        }
    }

    /**
     * Turns a TransferProgress into a percent of bytes transferred over range offset. Both values
     * zero is ignored. A non-positive offset with nonzero bytes is reported as err_io instead of
     * being divided by. Example: 512 of 2048 gives 25, and a full transfer gives 100, which is
     * shown as 99.
     */
    @Override
    public void onComplete(DvApiService.TransferProgress statistics) {
        long currently = statistics.getBytesTransferred();
        long rangeOffset = statistics.getRangeOffset();
        this.logger.verbose("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(currently=%d, avaliable=%d)", Long.valueOf(currently), Long.valueOf(rangeOffset));
        if (0 == currently && 0 == rangeOffset) {
            return;
        } else if (0 >= rangeOffset) {
            onFailure(new ModelException("err_io"));
        } else {
            int progress = (int) ((currently * 100) / rangeOffset);
            boolean shouldUpdate = shouldUpdateProgress(progress != this.lastProgressPercent);
            if (shouldUpdate) {
                int updatedProgress = progress < 99 ? progress : 99;
                // Nothing is forwarded once the owner's path callback is cancelled, but the
                // percent is still recorded so the throttle sees it.
                if (!this.owner.pathCallback.isCancelled()) {
                    this.owner.updateProgress(updatedProgress, null);
                    DownloadFileAction.signalActionProgress(this.owner, updatedProgress);
                    if (0 < currently) {
                        this.owner.onProgress(currently, rangeOffset);
                    }
                }
                this.lastProgressPercent = updatedProgress;
            }
        }
    }

    /**
     * When more items are queued and the download is not part of a batch (arguments present,
     * batch_item_count below 2), the owner's first item triggers onBatchDone.
     */
    @Override
    public void onStarted() {
        boolean isAutoDownload = false;
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onNotDuplicate()");
        if (this.owner.downloadQueue.hasQueuedItems()) {
            if (!(this.owner.arguments == null || 2 <= this.owner.arguments.getInt("batch_item_count", 0))) {
                isAutoDownload = true;
            }
            if (isAutoDownload && this.owner.isFirstItem()) {
                this.owner.onBatchDone();
            }
        }
    }

    @Override
    public void onOutOfSpace() {
    }

    /**
     * The overall percent, currently over rangeOffset, feeds the throttle, the item's progress and
     * lastProgressPercent. With one file the shown byte counts are the overall ones; otherwise
     * they are the current file's bytes over totalFileSize.
     */
    @Override
    public void onProgressChange(long currently, long rangeOffset, long currentlyBytesTransferredCurrentFile, long totalFileSize, int index, int total) {
        long progressCheckCurrent;
        long progressCheckTotal;
        if (0 == currently && 0 == rangeOffset) {
            return;
        } else if (0 >= rangeOffset) {
            onFailure(new ModelException("err_io"));
        } else {
            int progress = (int) ((100 * currently) / rangeOffset);
            if (shouldUpdateProgress(progress != this.lastProgressPercent)) {
                this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(): shouldUpdate==true, beg");
                if (this.owner.descriptionItem != null) {
                    this.owner.descriptionItem.setProgress(progress);
                }
                if (1 == total) {
                    progressCheckCurrent = currently;
                    progressCheckTotal = rangeOffset;
                } else {
                    progressCheckCurrent = currentlyBytesTransferredCurrentFile;
                    progressCheckTotal = totalFileSize;
                }
                if (0 < currently) {
                    if (1 == total) {
                        this.owner.currentFileName = this.owner.downloadFileName;
                        this.owner.onProgress(progressCheckCurrent, progressCheckTotal);
                    } else if (1 < total) {
                        this.owner.getProgressText(index, progressCheckCurrent, currentlyBytesTransferredCurrentFile, progressCheckTotal, total, totalFileSize);
                    }
                }
                // Display updates need an uncancelled path callback and a queue state of 0. For
                // several files the bar shows the current file's percent, for example 300 of 1200
                // bytes gives 25, falling back to the overall percent when totalFileSize is not
                // positive, and the label comes from getProgressText.
                if (!(this.owner.pathCallback.isCancelled() || this.owner.downloadQueue.getState() != 0)) {
                    int updatedProgress;
                    if (1 == total) {
                        this.owner.currentFileName = this.owner.downloadFileName;
                        this.owner.onProgress(progressCheckCurrent, progressCheckTotal);
                        updatedProgress = progress;
                    } else {
                        updatedProgress = totalFileSize > 0 ? (int) ((100 * currentlyBytesTransferredCurrentFile) / totalFileSize) : progress;
                        this.owner.currentFileName = this.owner.getProgressText(index, progressCheckCurrent, currentlyBytesTransferredCurrentFile, progressCheckTotal, total, totalFileSize);
                    }
                    this.owner.updateProgress(updatedProgress, this.owner.currentFileName);
                    DownloadFileAction.signalActionProgress(this.owner, updatedProgress);
                }
                this.lastProgressPercent = progress;
                this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(): shouldUpdate==true, end");
            }
            // Resets the storage checker's retry count on every valid progress event, whether or
            // not it was throttled.
            this.owner.storageSpaceChecker.setRetryCount(0);
        }
    }

    @Override
    public void onChunkReceived(TransportCallback.ChunkRef refs) {
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "onChunkStep()");
    }

    /**
     * Stores the local path in the arguments before signalling, so the path is already there when
     * signalActionPerformed runs; this expects arguments to be non-null. Then it marks the item
     * downloaded, queues the thumbnail save and releases storage.
     */
    @Override
    public void onSuccess(Path result) {
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "> onSuccess()");
        this.owner.arguments.putString("localPath", result.getPath());
        DownloadFileAction.signalActionPerformed(this.owner);
        if (this.owner.descriptionItem != null) {
            this.owner.descriptionItem.setDownloaded();
        }
        saveThumbnail(result.getPath(), result.getSize());
        cleanUp();
        this.logger.debug("gui.dialogs.fileactions.DownloadFileAction.callback", "< onSuccess()");
    }
}
